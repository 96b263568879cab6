/*
 * Binds the IntegralOrderSucess screen's back icon, title text and two buttons from a root view
 * into the screen's fields. It sends clicks on the back icon and both buttons to the screen's
 * onViewClicked through debouncing listeners. The constructor finds and assigns every view once,
 * and unbind later clears those fields and detaches the listeners. unbind may run only once per
 * binding instance.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegralOrderSucess_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private IntegralOrderSucess target;

  /**
   * The three views below are kept only so that unbind can remove the click listeners attached to
   * them.
   */
  private View view7f090177;

  private View view7f090089;

  private View view7f09008a;

  public IntegralOrderSucess_ViewBinding(IntegralOrderSucess target) {
    // Uses the window's decor view as the lookup root, so the screen's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderSucess_ViewBinding(final IntegralOrderSucess target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root, and the description string
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralOrderSucess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.btn1 = null;
    target.btn2 = null;

    // Detaching the listeners drops the anonymous listeners, which each hold a reference to the
    // screen, from views that may outlive it.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
