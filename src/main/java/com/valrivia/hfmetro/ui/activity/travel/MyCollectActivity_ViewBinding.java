/*
 * Binds MyCollectActivity's header, two tab views and fragment container to its fields. It
 * attaches debouncing click listeners that send the back, station tab and line tab views to back,
 * home and company. It keeps those three views so unbind can clear their listeners after nulling
 * the activity's fields. unbind throws if it is called a second time.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * Holds the same view as target.ivBackHeader; it is kept separately because unbind clears the
   * activity's fields before it detaches listeners.
   */
  private View backView;

  private View stationCollectView;

  private View lineCollectView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is the root, so setContentView must run first, as MyCollectActivity.onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout set on the activity, so all seven views must
    // exist there with these types.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_station_collect_act_my_collect, "field 'tvStationCollectActMyCollect' and method 'home'");
    target.tvStationCollectActMyCollect = Utils.castView(view, R.id.tv_station_collect_act_my_collect, "field 'tvStationCollectActMyCollect'", TextView.class);
    stationCollectView = view;
    // The debouncing listener drops rapid repeat taps on its own, separately from the antiShake
    // check that back() also performs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_collect_act_my_collect, "field 'tvLineCollectActMyCollect' and method 'company'");
    target.tvLineCollectActMyCollect = Utils.castView(view, R.id.tv_line_collect_act_my_collect, "field 'tvLineCollectActMyCollect'", TextView.class);
    lineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company();
      }
    });
    target.containerActMyCollect = Utils.findRequiredViewAsType(source, R.id.container_act_my_collect, "field 'containerActMyCollect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind reaches this throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvStationCollectActMyCollect = null;
    target.tvLineCollectActMyCollect = null;
    target.containerActMyCollect = null;

    // Clearing each listener before dropping its view means the views no longer hold the activity
    // through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    stationCollectView.setOnClickListener(null);
    stationCollectView = null;
    lineCollectView.setOnClickListener(null);
    lineCollectView = null;
  }
}
