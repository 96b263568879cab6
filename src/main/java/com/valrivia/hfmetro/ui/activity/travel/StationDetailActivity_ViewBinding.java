/*
 * Connects StationDetailActivity's annotated view fields and click handlers to the views in its
 * layout. The constructor looks up each view by id under a root view, which by default is the
 * window's decor view. It casts each view to its field's type and assigns it on the target. The
 * four clickable views also get a debouncing click listener that calls back(), collect(),
 * baseInfo() or station(). unbind() reverses all of this: it nulls every field on the target,
 * removes the four listeners, and can run once per binding.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already released.
   */
  private StationDetailActivity target;

  /**
   * These four fields keep the clickable views so unbind() can detach their listeners after the
   * target's fields are cleared.
   */
  private View view7f090177;

  private View view7f090184;

  private View view7f0902e1;

  private View view7f0902e7;

  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // Searching from the decor view finds any id in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or has the wrong
    // type, naming the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // The debouncing listener drops clicks that come in quick succession before forwarding to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'collect'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_info_act_station_detail, "field 'rlBaseInfoActStationDetail' and method 'baseInfo'");
    target.rlBaseInfoActStationDetail = Utils.castView(view, R.id.rl_base_info_act_station_detail, "field 'rlBaseInfoActStationDetail'", RelativeLayout.class);
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_station_act_station_detail, "field 'rlStationActStationDetail' and method 'station'");
    target.rlStationActStationDetail = Utils.castView(view, R.id.rl_station_act_station_detail, "field 'rlStationActStationDetail'", RelativeLayout.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.station();
      }
    });
    target.flContainerActStationDetail = Utils.findRequiredViewAsType(source, R.id.fl_container_act_station_detail, "field 'flContainerActStationDetail'", FrameLayout.class);
    target.tvBaseInfoActStationDetail = Utils.findRequiredViewAsType(source, R.id.tv_base_info_act_station_detail, "field 'tvBaseInfoActStationDetail'", TextView.class);
    target.ivBaseInfoActStationDetail = Utils.findRequiredViewAsType(source, R.id.iv_base_info_act_station_detail, "field 'ivBaseInfoActStationDetail'", ImageView.class);
    target.tvStationActStationDetail = Utils.findRequiredViewAsType(source, R.id.tv_station_act_station_detail, "field 'tvStationActStationDetail'", TextView.class);
    target.ivStationActStationDetail = Utils.findRequiredViewAsType(source, R.id.iv_station_act_station_detail, "field 'ivStationActStationDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    StationDetailActivity target = this.target;
    // A second unbind() fails here rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.rlBaseInfoActStationDetail = null;
    target.rlStationActStationDetail = null;
    target.flContainerActStationDetail = null;
    target.tvBaseInfoActStationDetail = null;
    target.ivBaseInfoActStationDetail = null;
    target.tvStationActStationDetail = null;
    target.ivStationActStationDetail = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through target.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
  }
}
