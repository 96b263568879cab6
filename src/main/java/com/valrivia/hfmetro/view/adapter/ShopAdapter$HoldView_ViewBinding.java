/*
 * Looks up the four views of a shop row by id under the item view and stores them in a
 * ShopAdapter.HoldView. unbind nulls them again.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ShopAdapter$HoldView_ViewBinding implements Unbinder {
  private ShopAdapter.HoldView target;

  public ShopAdapter$HoldView_ViewBinding(ShopAdapter.HoldView target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopAdapter.HoldView target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once. Any missing id or wrong view type fails earlier, in the constructor's lookups.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.lay1 = null;
  }
}
