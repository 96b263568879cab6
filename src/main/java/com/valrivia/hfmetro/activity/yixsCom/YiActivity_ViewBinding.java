/*
 * Wires the five header views of a YiActivity from a source view into its fields when constructed,
 * and clears those fields on unbind so the activity no longer holds them. Each binding can be
 * unbound only once.
 */
package com.valrivia.hfmetro.activity.yixsCom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class YiActivity_ViewBinding<T extends YiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'iv_1'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_r = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'iv_r'", ImageView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top = null;
    target.iv_1 = null;
    target.tv_title = null;
    target.iv_r = null;
    target.tv_r = null;

    this.target = null;
  }
}
