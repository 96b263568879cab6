/*
 * Connects ZhuXiaoFour's annotated fields to views in its layout and routes clicks on the back
 * icon, the get-code label, btn1, btn2 and lay2 to onViewClicked. The constructor looks up each
 * view, assigns the activity's fields and attaches a DebouncingOnClickListener to each clickable
 * one. It keeps those clickable views in private fields. unbind reverses this once: it nulls the
 * activity's fields and detaches every listener, and a second call throws.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ZhuXiaoFour_ViewBinding implements Unbinder {
  private ZhuXiaoFour target;

  private View ivBackHeaderView;
  private View tvGetCodeActRegisterView;
  private View btn1View;
  private View btn2View;
  private View lay2View;

  /**
   * Binding an activity searches its window's decor view, so setContentView must already have run.
   */
  public ZhuXiaoFour_ViewBinding(ZhuXiaoFour target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuXiaoFour_ViewBinding(final ZhuXiaoFour target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // Rapid repeat clicks are filtered by DebouncingOnClickListener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the code input take no clicks, so they are only looked up and type-checked.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.etGetCodeActRegister = Utils.findRequiredViewAsType(source, R.id.et_get_code_act_register, "field 'etGetCodeActRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code_act_register, "field 'tvGetCodeActRegister' and method 'onViewClicked'");
    target.tvGetCodeActRegister = Utils.castView(view, R.id.tv_get_code_act_register, "field 'tvGetCodeActRegister'", TextView.class);
    tvGetCodeActRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuXiaoFour target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.etGetCodeActRegister = null;
    target.tvGetCodeActRegister = null;
    target.btn1 = null;
    target.lay1 = null;
    target.btn2 = null;
    target.lay2 = null;

    // Listeners are removed so the detached views no longer call back into the activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvGetCodeActRegisterView.setOnClickListener(null);
    tvGetCodeActRegisterView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    lay2View.setOnClickListener(null);
    lay2View = null;
  }
}
