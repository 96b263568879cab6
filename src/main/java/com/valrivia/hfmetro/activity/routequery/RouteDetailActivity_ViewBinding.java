/*
 * Binds the views of RouteDetailActivity from a source view onto the target's fields. It also
 * routes clicks on tv_basic and tv_chart to the target's single onClick through debouncing
 * listeners. The constructor must run before the activity reads any bound field, and unbind undoes
 * every assignment it made. The two clickable views are kept in fields of their own, so unbind can
 * still detach their listeners after the target's fields have been cleared.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class RouteDetailActivity_ViewBinding<T extends RouteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener after target.tvBasic is nulled; tvChartView
   * does the same for tv_chart.
   */
  private View tvBasicView;

  private View tvChartView;

  @UiThread
  public RouteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout without tv_basic fails
    // here rather than later with a null field; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_basic, "field 'tvBasic' and method 'onClick'");
    target.tvBasic = Utils.castView(view, R.id.tv_basic, "field 'tvBasic'", TextView.class);
    tvBasicView = view;
    // Both views share target.onClick, which receives the tapped view and has to tell tv_basic and
    // tv_chart apart by it.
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
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call sets target to null at its end.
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

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    tvBasicView.setOnClickListener(null);
    tvBasicView = null;
    tvChartView.setOnClickListener(null);
    tvChartView = null;

    this.target = null;
  }
}
