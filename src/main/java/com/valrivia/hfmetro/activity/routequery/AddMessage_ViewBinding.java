/*
 * Connects AddMessage's ButterKnife-annotated fields to the views of the inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field of the target. unbind nulls those fields and drops the target reference, and it may run
 * only once.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class AddMessage_ViewBinding<T extends AddMessage> implements Unbinder {
  protected T target;

  @UiThread
  public AddMessage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type, so the layout and the field declarations must stay in step.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", TextView.class);
    target.ivR1 = Utils.findRequiredViewAsType(source, R.id.iv_r1, "field 'ivR1'", ImageView.class);
    target.layR = Utils.findRequiredViewAsType(source, R.id.lay_r, "field 'layR'", LinearLayout.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.et_circle = Utils.findRequiredViewAsType(source, R.id.et_circle, "field 'et_circle'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_photo, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivL = null;
    target.tvTitle = null;
    target.ivR = null;
    target.ivR1 = null;
    target.layR = null;
    target.tvR = null;
    target.rlTop = null;
    target.et_circle = null;
    target.rv = null;

    this.target = null;
  }
}
