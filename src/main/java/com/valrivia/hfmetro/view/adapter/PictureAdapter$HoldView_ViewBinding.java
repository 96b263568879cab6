/*
 * Binds PictureAdapter.HoldView's image and frame to R.id.iv1 and R.id.lay in the row, and throws
 * if either id is missing or has another view type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class PictureAdapter$HoldView_ViewBinding implements Unbinder {
  private PictureAdapter.HoldView target;

  public PictureAdapter$HoldView_ViewBinding(PictureAdapter.HoldView target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PictureAdapter.HoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.lay = null;
  }
}
