/*
 * Binds the five views of a record list row into a RecordAdapter.HoldView and clears them again.
 * The constructor must run before unbind, and unbind may be called only once.
 */
package com.valrivia.hfmetro.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RecordAdapter$HoldView_ViewBinding implements Unbinder {
  private RecordAdapter.HoldView target;

  /**
   * Each lookup throws if the id is missing under source or the view has another type. A row
   * layout lacking any of these five ids therefore fails when the holder is created, not later
   * during binding.
   */
  public RecordAdapter$HoldView_ViewBinding(RecordAdapter.HoldView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordAdapter.HoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tvFee = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.iv1 = null;
  }
}
