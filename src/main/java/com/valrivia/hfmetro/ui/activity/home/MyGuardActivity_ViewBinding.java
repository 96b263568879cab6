/*
 * Binds a MyGuardActivity's views to its fields and wires its clicks. The constructor looks up
 * each required view under a root view and stores it in the matching activity field. For the back
 * icon and the total, month and week rows, it also installs debouncing click listeners that call
 * back(), total(), month() and week(). Those four views are also kept in fields of this binder so
 * that unbind can remove their listeners. unbind nulls the activity's fields and listeners, and it
 * throws if it is called a second time.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MyGuardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a repeated call.
   */
  private MyGuardActivity target;

  /**
   * Keeps the back icon so unbind can detach its listener. The next three View fields do the same
   * for the total, month and week rows.
   */
  private View view2131296631;

  private View view2131296822;

  private View view2131296801;

  private View view2131296828;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each required lookup throws if the id is missing or
   * the view has the wrong class, so a layout mismatch fails here instead of leaving a null field.
   */
  public MyGuardActivity_ViewBinding(final MyGuardActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    // The debouncing listener lets the library drop a rapid repeat tap before doClick runs. This
    // is in addition to any check inside the activity's own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvDurationTotalActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_duration_total_act_my_guard, "field 'tvDurationTotalActMyGuard'", TextView.class);
    target.tvNumTotalActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_num_total_act_my_guard, "field 'tvNumTotalActMyGuard'", TextView.class);
    // This row is both a field and a click target, so it is found and cast in two steps. That lets
    // the same View be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_total_act_my_guard, "field 'llTotalActMyGuard' and method 'total'");
    target.llTotalActMyGuard = Utils.castView(view, R.id.ll_total_act_my_guard, "field 'llTotalActMyGuard'", LinearLayout.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.total();
      }
    });
    target.tvDurationMonthActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_duration_month_act_my_guard, "field 'tvDurationMonthActMyGuard'", TextView.class);
    target.tvNumMonthActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_num_month_act_my_guard, "field 'tvNumMonthActMyGuard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_act_my_guard, "field 'llMonthActMyGuard' and method 'month'");
    target.llMonthActMyGuard = Utils.castView(view, R.id.ll_month_act_my_guard, "field 'llMonthActMyGuard'", LinearLayout.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    target.tvDurationWeekActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_duration_week_act_my_guard, "field 'tvDurationWeekActMyGuard'", TextView.class);
    target.tvNumWeekActMyGuard = Utils.findRequiredViewAsType(source, R.id.tv_num_week_act_my_guard, "field 'tvNumWeekActMyGuard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_week_act_my_guard, "field 'llWeekActMyGuard' and method 'week'");
    target.llWeekActMyGuard = Utils.castView(view, R.id.ll_week_act_my_guard, "field 'llWeekActMyGuard'", LinearLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
  }

  @Override
  public void unbind() {
    MyGuardActivity target = this.target;
    // A second unbind, or any unbind after the target is cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvDurationTotalActMyGuard = null;
    target.tvNumTotalActMyGuard = null;
    target.llTotalActMyGuard = null;
    target.tvDurationMonthActMyGuard = null;
    target.tvNumMonthActMyGuard = null;
    target.llMonthActMyGuard = null;
    target.tvDurationWeekActMyGuard = null;
    target.tvNumWeekActMyGuard = null;
    target.llWeekActMyGuard = null;

    // Each anonymous listener captures the activity. Clearing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
