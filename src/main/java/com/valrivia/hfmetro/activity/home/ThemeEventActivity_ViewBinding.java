/*
 * When created, this binding assigns the activity's srf and recyclerView fields from the views
 * with ids srf and rv. unbind runs the parent unbind and then clears both fields.
 */
package com.valrivia.hfmetro.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity_ViewBinding;

public class ThemeEventActivity_ViewBinding<T extends ThemeEventActivity> extends YiActivity_ViewBinding<T> {

  @UiThread
  public ThemeEventActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.srf = null;
    target.recyclerView = null;
  }
}
