/*
 * Binds ReportActivity's header views, name label, text input and submit button from a root view.
 * It wires debouncing click listeners on the back icon and the submit button to back() and
 * report(). Both clickable views are kept so unbind can remove their listeners. unbind nulls the
 * activity's fields, and it throws if it is called twice.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Keeps the back icon for listener removal. view2131296380 does the same for the submit button.
   */
  private View view2131296631;

  private View view2131296380;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // The search root is the window's decor view, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or has the wrong class, so binding either
   * completes fully or fails at once.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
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
    target.tvNameActReport = Utils.findRequiredViewAsType(source, R.id.tv_name_act_report, "field 'tvNameActReport'", TextView.class);
    target.etActReport = Utils.findRequiredViewAsType(source, R.id.et_act_report, "field 'etActReport'", EditText.class);
    // The submit button is found and cast separately so the same View can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.bt_act_report, "field 'btActReport' and method 'report'");
    target.btActReport = Utils.castView(view, R.id.bt_act_report, "field 'btActReport'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvNameActReport = null;
    target.etActReport = null;
    target.btActReport = null;

    // Clearing the listeners drops their captured reference to the activity.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
