/*
 * Assigns TransferDetailActivity's two text views and its list view from a source view by id.
 * unbind nulls those fields and the target, and a second call throws IllegalStateException because
 * the target is already null.
 */
package com.valrivia.hfmetro.activity.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class TransferDetailActivity_ViewBinding<T extends TransferDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransferDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail immediately when a view is missing or has another type.
    target.tvQiDian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQiDian'", TextView.class);
    target.tvZhongDian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongDian'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQiDian = null;
    target.tvZhongDian = null;
    target.listview = null;

    this.target = null;
  }
}
