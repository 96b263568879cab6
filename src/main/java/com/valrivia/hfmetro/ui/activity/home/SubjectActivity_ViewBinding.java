/*
 * Wires SubjectActivity to its layout. It finds six views by id in the source view and stores them
 * in the activity's fields. It routes clicks on the back button to back(). unbind nulls those
 * fields and detaches that single listener, and a second unbind throws.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SubjectActivity_ViewBinding implements Unbinder {
    private SubjectActivity target;

    /**
     * The only view given a click listener, kept so that unbind can detach it.
     */
    private View view7f090177;

    public SubjectActivity_ViewBinding(SubjectActivity target) {
        // Uses the window's decor view, so it needs to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing from the layout; the description string names the field and
        // the method in that failure.
        view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
        target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
        view7f090177 = view;
        // Clicks pass through DebouncingOnClickListener before back() is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
        target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        // The list and the refresh layout are bound by type only; the activity sets their
        // listeners itself.
        target.rvActSubject = Utils.findRequiredViewAsType(source, R.id.rv_act_subject, "field 'rvActSubject'", RecyclerView.class);
        target.srActSubject = Utils.findRequiredViewAsType(source, R.id.sr_act_subject, "field 'srActSubject'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SubjectActivity target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackHeader = null;
        target.tvTittleHeader = null;
        target.ivCollectHeader = null;
        target.tvR = null;
        target.rvActSubject = null;
        target.srActSubject = null;

        view7f090177.setOnClickListener(null);
        view7f090177 = null;
    }
}
