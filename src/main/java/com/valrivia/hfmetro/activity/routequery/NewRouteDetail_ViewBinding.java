/*
 * Binds NewRouteDetail's view fields to its layout and routes clicks on three of those views to
 * the activity's onClick. The constructor keeps references to the clickable views, so unbind can
 * remove their listeners as well as null the fields and the target. unbind may run only once.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class NewRouteDetail_ViewBinding<T extends NewRouteDetail> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View tvBasicView;

  private View tvChartView;

  private View layRView;

  @UiThread
  public NewRouteDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click source, the view is found once, cast to the
    // field type, stored, and given a listener. The description string names both uses in any
    // lookup error.
    view = Utils.findRequiredView(source, R.id.tv_basic, "field 'tvBasic' and method 'onClick'");
    target.tvBasic = Utils.castView(view, R.id.tv_basic, "field 'tvBasic'", TextView.class);
    tvBasicView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession and
    // forwards the rest to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onClick'");
    target.tvChart = Utils.castView(view, R.id.tv_chart, "field 'tvChart'", TextView.class);
    tvChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
    target.ivJiao2 = Utils.findRequiredViewAsType(source, R.id.iv_jiao2, "field 'ivJiao2'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    target.tvHuan = Utils.findRequiredViewAsType(source, R.id.tv_huan, "field 'tvHuan'", TextView.class);
    target.chartList = Utils.findRequiredViewAsType(source, R.id.chart_list, "field 'chartList'", ListView.class);
    target.scroll1 = Utils.findRequiredViewAsType(source, R.id.scroll1, "field 'scroll1'", ScrollView.class);
    // The field ivR is bound to the view with id iv_r1.
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r1, "field 'ivR'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_r, "field 'layR' and method 'onClick'");
    target.layR = Utils.castView(view, R.id.lay_r, "field 'layR'", LinearLayout.class);
    layRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBasic = null;
    target.tvChart = null;
    target.ivJiao = null;
    target.ivJiao2 = null;
    target.tvContent = null;
    target.listview = null;
    target.tvHuan = null;
    target.chartList = null;
    target.scroll1 = null;
    target.ivR = null;
    target.layR = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the target, after unbind.
    tvBasicView.setOnClickListener(null);
    tvBasicView = null;
    tvChartView.setOnClickListener(null);
    tvChartView = null;
    layRView.setOnClickListener(null);
    layRView = null;

    this.target = null;
  }
}
