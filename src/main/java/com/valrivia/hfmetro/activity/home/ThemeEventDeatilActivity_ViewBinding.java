/*
 * Binds the detail page's frame and bottom text views from the inflated layout after the base
 * bindings, and clears them again on unbind.
 */
package com.valrivia.hfmetro.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity_ViewBinding;

public class ThemeEventDeatilActivity_ViewBinding<T extends ThemeEventDeatilActivity> extends YiActivity_ViewBinding<T> {
  @UiThread
  public ThemeEventDeatilActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both views are required; a layout lacking either id makes binding throw an error that quotes
    // the field name.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.text_bottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'text_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.frameLayout = null;
    target.text_bottom = null;
  }
}
