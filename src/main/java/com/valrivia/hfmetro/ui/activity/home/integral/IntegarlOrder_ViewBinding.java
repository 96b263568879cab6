/*
 * Wires the views of an IntegarlOrder screen to that object's fields and sends clicks on four of
 * them to its onViewClicked, following the ButterKnife view-binding pattern. The constructor looks
 * up each id in the source view and casts it to the field's type. For each clickable view it
 * attaches a DebouncingOnClickListener and keeps the view in one of the view-typed fields. unbind
 * undoes this by nulling every bound field on the target and detaching the four listeners, and it
 * must run at most once per binding.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegarlOrder_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private IntegarlOrder target;

    /**
     * Held only so unbind can remove the click listener attached in the constructor; the three
     * fields below serve the same purpose.
     */
    private View view7f090177;
    private View view7f0901ca;
    private View view7f0901cb;
    private View view7f0901cc;

    /**
     * Binds against the window's decor view, so the target's content view must already be set or
     * the required lookups below throw.
     */
    public IntegarlOrder_ViewBinding(IntegarlOrder target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegarlOrder_ViewBinding(final IntegarlOrder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error; castView likewise throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
        target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
        view7f090177 = view;
        // Every click-bound view forwards to the same target.onViewClicked, which has to tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call and not kept here, since
        // unbind has no listener to remove from them.
        target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
        target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        view = Utils.findRequiredView(source, R.id.lay3, "field 'lay3' and method 'onViewClicked'");
        target.lay3 = Utils.castView(view, R.id.lay3, "field 'lay3'", LinearLayout.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        view = Utils.findRequiredView(source, R.id.lay4, "field 'lay4' and method 'onViewClicked'");
        target.lay4 = Utils.castView(view, R.id.lay4, "field 'lay4'", LinearLayout.class);
        view7f0901cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegarlOrder target = this.target;
        // A repeated call finds target already null and throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackHeader = null;
        target.tvTittleHeader = null;
        target.view2 = null;
        target.lay2 = null;
        target.tv3 = null;
        target.view3 = null;
        target.lay3 = null;
        target.view4 = null;
        target.lay4 = null;
        target.tv2 = null;
        target.tv4 = null;
        target.rv = null;
        target.swf = null;

        // Listeners are detached from the retained views so those views stop calling into the old
        // target after unbind.
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
    }
}
