/*
 * Binds the required frameLayout view onto a WebActivity after the parent binding runs, and clears
 * that field again on unbind.
 */
package com.valrivia.hfmetro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.valrivia.hfmetro.activity.yixsCom.YiActivity_ViewBinding;

public class WebActivity_ViewBinding<T extends WebActivity> extends YiActivity_ViewBinding<T> {
  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so this class can still clear its own field
    // afterwards.
    T target = this.target;

    super.unbind();

    target.frameLayout = null;
  }
}
