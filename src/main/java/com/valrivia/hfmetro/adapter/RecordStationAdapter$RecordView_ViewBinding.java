/*
 * Fills five TextView fields of a RecordStationAdapter.RecordView from child views of its row,
 * matched by id, and clears them again on unbind. unbind can run only once after construction: the
 * second call finds target null and throws.
 */
package com.valrivia.hfmetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RecordStationAdapter$RecordView_ViewBinding<T extends RecordStationAdapter.RecordView> implements Unbinder {
  protected T target;

  @UiThread
  public RecordStationAdapter$RecordView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.tvItemStart = Utils.findRequiredViewAsType(source, R.id.tv_item_start, "field 'tvItemStart'", TextView.class);
    target.tvItemEnd = Utils.findRequiredViewAsType(source, R.id.tv_item_end, "field 'tvItemEnd'", TextView.class);
    target.tvItemData = Utils.findRequiredViewAsType(source, R.id.tv_item_data, "field 'tvItemData'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemStart = null;
    target.tvItemEnd = null;
    target.tvItemData = null;
    target.tvItemTime = null;
    target.tvItemPrice = null;

    // Clearing target here is what makes a second unbind throw.
    this.target = null;
  }
}
