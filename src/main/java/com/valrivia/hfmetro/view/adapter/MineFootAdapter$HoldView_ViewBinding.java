/*
 * ButterKnife binding for MineFootAdapter.HoldView. The constructor finds three TextViews by id in
 * the row view and stores them in the holder's fields. unbind clears those same fields.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MineFootAdapter$HoldView_ViewBinding implements Unbinder {
    private MineFootAdapter.HoldView target;

    public MineFootAdapter$HoldView_ViewBinding(MineFootAdapter.HoldView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type; the quoted field
        // name appears in that error.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFootAdapter.HoldView target = this.target;
        // The first unbind sets target to null, so a second unbind throws here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
    }
}
