/*
 * Connects RemindDetailActivity's annotated fields and click methods to its layout. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the back, modify-time and cancel views it also keeps a reference and installs a
 * DebouncingOnClickListener that calls back(), modifyTime() or cancelRemind(). unbind() reverses
 * this once: it clears the target, nulls every field, and detaches and drops the three click
 * listeners.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RemindDetailActivity_ViewBinding implements Unbinder {
  private RemindDetailActivity target;

  private View backHeaderView;

  private View modifyTimeView;

  private View cancelRemindView;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as it does in
   * onCreate.
   */
  public RemindDetailActivity_ViewBinding(RemindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindDetailActivity_ViewBinding(final RemindDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backHeaderView = view;
    // This debounce comes on top of the activity's own AntiShake check inside back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvPathActRemindDetail = Utils.findRequiredViewAsType(source, R.id.tv_path_act_remind_detail, "field 'tvPathActRemindDetail'", TextView.class);
    target.tvTimeActRemindDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_act_remind_detail, "field 'tvTimeActRemindDetail'", TextView.class);
    target.rvActRemindDetail = Utils.findRequiredViewAsType(source, R.id.rv_act_remind_detail, "field 'rvActRemindDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_time_act_remind_detail, "field 'llModifyTimeActRemindDetail' and method 'modifyTime'");
    target.llModifyTimeActRemindDetail = Utils.castView(view, R.id.ll_modify_time_act_remind_detail, "field 'llModifyTimeActRemindDetail'", LinearLayout.class);
    modifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_act_remind_detail, "field 'llCancelActRemindDetail' and method 'cancelRemind'");
    target.llCancelActRemindDetail = Utils.castView(view, R.id.ll_cancel_act_remind_detail, "field 'llCancelActRemindDetail'", LinearLayout.class);
    cancelRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRemind();
      }
    });
  }

  @Override
  public void unbind() {
    RemindDetailActivity target = this.target;
    // A second unbind() throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvPathActRemindDetail = null;
    target.tvTimeActRemindDetail = null;
    target.rvActRemindDetail = null;
    target.llModifyTimeActRemindDetail = null;
    target.llCancelActRemindDetail = null;

    // Only the three views that received listeners are kept; the other views need nothing beyond
    // nulling their fields.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
    modifyTimeView.setOnClickListener(null);
    modifyTimeView = null;
    cancelRemindView.setOnClickListener(null);
    cancelRemindView = null;
  }
}
