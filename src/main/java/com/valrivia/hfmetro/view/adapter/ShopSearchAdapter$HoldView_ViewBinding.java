/*
 * Connects the eight view fields of a ShopSearchAdapter.HoldView to views found by id in the row
 * view, and clears them again. The constructor must run before the holder's fields are used.
 * unbind may be called only once per binding.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ShopSearchAdapter$HoldView_ViewBinding implements Unbinder {
  private ShopSearchAdapter.HoldView target;

  @UiThread
  public ShopSearchAdapter$HoldView_ViewBinding(ShopSearchAdapter.HoldView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another type; the quoted field name goes into that message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.lay_shouc = Utils.findRequiredViewAsType(source, R.id.lay_shouc, "field 'lay_shouc'", LinearLayout.class);
    target.lay_cart = Utils.findRequiredViewAsType(source, R.id.lay_cart, "field 'lay_cart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchAdapter.HoldView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivShoucang = null;
    target.ivCart = null;
    target.lay1 = null;
    target.lay_shouc = null;
    target.lay_cart = null;
  }
}
