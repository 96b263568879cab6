/*
 * Connects a TimeTableDetailActivity to its layout. The constructor looks up fourteen views by id,
 * assigns each to its activity field, and wires three click sources to back(), station1() and
 * station2(); unbind() clears every field and detaches the three listeners. Only the views that
 * carry listeners are also kept in private View fields, because unbind() needs them after the
 * activity's fields are nulled. The activity's content view must be set before construction, and
 * unbind() may run only once.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class TimeTableDetailActivity_ViewBinding implements Unbinder {
  private TimeTableDetailActivity target;

  private View view7f090177;

  private View view7f0902e5;

  private View view7f0902e6;

  public TimeTableDetailActivity_ViewBinding(TimeTableDetailActivity target) {
    // The decor view is the search root, so every required id must already exist in the content
    // view that was set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeTableDetailActivity_ViewBinding(final TimeTableDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // Each direction's text and indicator are bound without listeners; a direction is selected by
    // clicking its RelativeLayout row, bound below.
    target.tvStation1ActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_station1_act_time_table_detail, "field 'tvStation1ActTimeTableDetail'", TextView.class);
    target.ivStation1ActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.iv_station1_act_time_table_detail, "field 'ivStation1ActTimeTableDetail'", ImageView.class);
    // The row is found as a View so it can be stored, then cast to RelativeLayout; a view of
    // another type makes the cast fail.
    view = Utils.findRequiredView(source, R.id.rl_station1_act_time_table_detail, "field 'rlStation1ActTimeTableDetail' and method 'station1'");
    target.rlStation1ActTimeTableDetail = Utils.castView(view, R.id.rl_station1_act_time_table_detail, "field 'rlStation1ActTimeTableDetail'", RelativeLayout.class);
    view7f0902e5 = view;
    // Debouncing drops a click that follows too closely on an earlier one, and station1() applies
    // the activity's own guard on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.station1();
      }
    });
    target.tvStation2ActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_station2_act_time_table_detail, "field 'tvStation2ActTimeTableDetail'", TextView.class);
    target.ivStation2ActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.iv_station2_act_time_table_detail, "field 'ivStation2ActTimeTableDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_station2_act_time_table_detail, "field 'rlStation2ActTimeTableDetail' and method 'station2'");
    target.rlStation2ActTimeTableDetail = Utils.castView(view, R.id.rl_station2_act_time_table_detail, "field 'rlStation2ActTimeTableDetail'", RelativeLayout.class);
    view7f0902e6 = view;
    // Routes the second row to station2(), which swaps in the second direction's list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.station2();
      }
    });
    // The remaining views have no click handler; they are only assigned here and nulled in
    // unbind().
    target.tvStationActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_station_act_time_table_detail, "field 'tvStationActTimeTableDetail'", TextView.class);
    target.tvStartTimeActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_time_act_time_table_detail, "field 'tvStartTimeActTimeTableDetail'", TextView.class);
    target.tvEndTimeActTimeTableDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_time_act_time_table_detail, "field 'tvEndTimeActTimeTableDetail'", TextView.class);
    target.rvActTimeTable = Utils.findRequiredViewAsType(source, R.id.rv_act_time_table, "field 'rvActTimeTable'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeTableDetailActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind() throw here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvStation1ActTimeTableDetail = null;
    target.ivStation1ActTimeTableDetail = null;
    target.rlStation1ActTimeTableDetail = null;
    target.tvStation2ActTimeTableDetail = null;
    target.ivStation2ActTimeTableDetail = null;
    target.rlStation2ActTimeTableDetail = null;
    target.tvStationActTimeTableDetail = null;
    target.tvStartTimeActTimeTableDetail = null;
    target.tvEndTimeActTimeTableDetail = null;
    target.rvActTimeTable = null;

    // Listeners are removed through the stored Views because the activity fields that referenced
    // these views were nulled just above.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
  }
}
