/*
 * ButterKnife binding for MineOrderAdapter.HoldView. The constructor finds six views by id in an
 * order row (labels, item container, fee, two buttons, bottom bar, outer layout) and assigns them
 * to the holder. unbind sets every field back to null.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MineOrderAdapter$HoldView_ViewBinding implements Unbinder {
    private MineOrderAdapter.HoldView target;

    /**
     * Each lookup throws if its id is missing or has the wrong view type, so a layout mismatch
     * fails when the holder is built.
     */
    public MineOrderAdapter$HoldView_ViewBinding(MineOrderAdapter.HoldView target, View source) {
        this.target = target;

        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
        // The field llBottom is bound to the id lay_bottom. The field name and the id differ here.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'llBottom'", LinearLayout.class);
        // lay is the outer layout that MineOrderAdapter makes tappable for the whole-order action.
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled. A
        // repeated call sees null and throws.
        MineOrderAdapter.HoldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvStatus = null;
        target.layItem = null;
        target.tvFee = null;
        target.btn1 = null;
        target.btn2 = null;
        target.llBottom = null;
        target.lay = null;
    }
}
