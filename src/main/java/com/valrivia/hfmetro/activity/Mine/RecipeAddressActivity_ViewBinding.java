/*
 * Connects the views of RecipeAddressActivity's layout to its fields and its add-address click to
 * onViewClicked, and unbind undoes all of it. The constructor looks up each required view by id,
 * and a missing view fails with a message naming the field. The clicked view is kept so that
 * unbind can remove its listener later.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RecipeAddressActivity_ViewBinding<T extends RecipeAddressActivity> implements Unbinder {
    protected T target;

    private View ivAddAddressView;

    @UiThread
    public RecipeAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add_address, "field 'ivAddAddress' and method 'onViewClicked'");
        target.ivAddAddress = Utils.castView(view, R.id.iv_add_address, "field 'ivAddAddress'", ImageView.class);
        ivAddAddressView = view;
        // The debouncing listener forwards a click to onViewClicked and ignores quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        target.srfAddress = Utils.findRequiredViewAsType(source, R.id.srf_address, "field 'srfAddress'", SwipeRefreshLayout.class);
        target.lay11 = Utils.findRequiredViewAsType(source, R.id.lay11, "field 'lay11'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAddAddress = null;
        target.rvAddress = null;
        target.srfAddress = null;
        target.lay11 = null;

        // Removing the listener drops its reference to target along with the view reference.
        ivAddAddressView.setOnClickListener(null);
        ivAddAddressView = null;

        this.target = null;
    }
}
