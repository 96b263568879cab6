package com.valrivia.hfmetro.activity.ticket;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/** Binds the views of a TicketOrderList to its fields and sends clicks to onViewClicked. */
public class TicketOrderList_ViewBinding implements Unbinder {
  private TicketOrderList target;

  private View view_tv_basic;
  private View view_tv_chart;

  @UiThread
  public TicketOrderList_ViewBinding(TicketOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderList_ViewBinding(final TicketOrderList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_basic, "field 'tvBasic' and method 'onViewClicked'");
    target.tvBasic = Utils.castView(view, R.id.tv_basic, "field 'tvBasic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onViewClicked'");
    target.tvChart = Utils.castView(view, R.id.tv_chart, "field 'tvChart'", TextView.class);
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
    target.ivJiao2 = Utils.findRequiredViewAsType(source, R.id.iv_jiao2, "field 'ivJiao2'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SwipeRefreshLayout.class);
    view = source.findViewById(R.id.tv_basic);
    view_tv_basic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = source.findViewById(R.id.tv_chart);
    view_tv_chart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasic = null;
    target.tvChart = null;
    target.ivJiao = null;
    target.ivJiao2 = null;
    target.rv = null;
    target.tvTitle = null;
    target.srf = null;

    view_tv_basic.setOnClickListener(null);
    view_tv_basic = null;
    view_tv_chart.setOnClickListener(null);
    view_tv_chart = null;
  }
}
