/*
 * Fills the order-list holder's view fields by finding each one by id inside the item view, and
 * clears them again on unbind. The constructor binds all eleven fields in one pass. Unbind may run
 * only once; afterwards every field of the holder is null.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegarlOrderAdapter$HoldView_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind to mark the binding as released.
   */
  private IntegarlOrderAdapter.HoldView target;

  public IntegarlOrderAdapter$HoldView_ViewBinding(IntegarlOrderAdapter.HoldView target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the error message
    // names the field, so the item layout must hold all eleven ids.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    // The field llBottom is bound to the view whose id is lay_bottom.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegarlOrderAdapter.HoldView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvStatus = null;
    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.lay = null;
    target.tvFee = null;
    target.btn1 = null;
    target.btn2 = null;
    target.llBottom = null;
  }
}
