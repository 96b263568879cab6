/*
 * Binds PayMathodActivity's views for ButterKnife. The constructor finds each required view by id
 * in the source view and stores it in the activity's fields. It gives the back icon, both payment
 * rows and the pay button a debouncing listener that forwards to onViewClicked(View). unbind
 * clears the activity fields, then detaches those four listeners.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class PayMathodActivity_ViewBinding implements Unbinder {
  private PayMathodActivity target;

  /**
   * The clickable views are held here because unbind nulls the activity's fields before it removes
   * these listeners.
   */
  private View ivBackHeaderView;
  private View layWeixinView;
  private View layZhifubaoView;
  private View btnView;

  public PayMathodActivity_ViewBinding(PayMathodActivity target) {
    // Without an explicit source, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayMathodActivity_ViewBinding(final PayMathodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method it was needed for.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, in addition to
    // the activity's own antiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onViewClicked'");
    target.layWeixin = Utils.castView(view, R.id.lay_weixin, "field 'layWeixin'", LinearLayout.class);
    layWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_zhifubao, "field 'layZhifubao' and method 'onViewClicked'");
    target.layZhifubao = Utils.castView(view, R.id.lay_zhifubao, "field 'layZhifubao'", LinearLayout.class);
    layZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMathodActivity target = this.target;
    // A second unbind throws instead of running over fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tv_time = null;
    target.ivWeixin = null;
    target.layWeixin = null;
    target.ivZhifubao = null;
    target.layZhifubao = null;
    target.btn = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    layWeixinView.setOnClickListener(null);
    layWeixinView = null;
    layZhifubaoView.setOnClickListener(null);
    layZhifubaoView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
