/*
 * Fills the five view fields of the points-shop holder by id and clears them on unbind, which may
 * run only once.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegralShopAdapter$HoldView_ViewBinding implements Unbinder {
  private IntegralShopAdapter.HoldView target;

  public IntegralShopAdapter$HoldView_ViewBinding(IntegralShopAdapter.HoldView target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    // In the item layout, lay must be a FrameLayout and lay1 a LinearLayout, or the lookup throws.
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntegralShopAdapter.HoldView target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.lay1 = null;
    target.lay = null;
  }
}
