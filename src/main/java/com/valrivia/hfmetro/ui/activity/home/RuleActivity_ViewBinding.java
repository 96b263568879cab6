/*
 * Binds RuleActivity's header views and its two rule rows from a root view. It wires debouncing
 * click listeners that call back(), subwayRule() and passengerRule(). The three clickable views
 * are also stored in this binder so unbind can detach their listeners after nulling the activity's
 * fields. A second unbind throws.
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

public class RuleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and treats an existing null as a repeated call.
   */
  private RuleActivity target;

  /**
   * Keeps the back icon for listener removal. view2131296817 and view2131296804 do the same for
   * the subway and passenger rows.
   */
  private View view2131296631;

  private View view2131296817;

  private View view2131296804;

  public RuleActivity_ViewBinding(RuleActivity target) {
    // Searches the decor view, so the activity must already have a content view or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up by id under source. A missing id or a wrong view class throws at once
   * instead of leaving a field null.
   */
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // Each clickable row is found, cast into the activity field and kept here, all using the same
    // View instance.
    view = Utils.findRequiredView(source, R.id.ll_subway_act_rule, "field 'llSubwayActRule' and method 'subwayRule'");
    target.llSubwayActRule = Utils.castView(view, R.id.ll_subway_act_rule, "field 'llSubwayActRule'", LinearLayout.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subwayRule();
      }
    });
    // The passenger row follows the same steps as the subway row, but its listener calls
    // passengerRule().
    view = Utils.findRequiredView(source, R.id.ll_passenger_act_rule, "field 'llPassengerActRule' and method 'passengerRule'");
    target.llPassengerActRule = Utils.castView(view, R.id.ll_passenger_act_rule, "field 'llPassengerActRule'", LinearLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passengerRule();
      }
    });
  }

  @Override
  public void unbind() {
    RuleActivity target = this.target;
    // Calling unbind again throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.llSubwayActRule = null;
    target.llPassengerActRule = null;

    // Listeners hold the activity through the captured target, so they are cleared before the
    // stored views are dropped.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
