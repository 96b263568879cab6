package com.valrivia.hfmetro.activity.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/** Binds the views of a TicketActivity to its fields and sends clicks to onClick. */
public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  private View view_lay_ditu;
  private View view_lay_r;
  private View view_bt_gou;
  private View view_ll_jian;
  private View view_ll_start;
  private View view_ll_huan;
  private View view_ll_jia;
  private View view_lay_zhinan;
  private View view_ll_stop;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartname = Utils.findRequiredViewAsType(source, R.id.tv_startname, "field 'tvStartname'", TextView.class);
    target.tvEndname = Utils.findRequiredViewAsType(source, R.id.tv_endname, "field 'tvEndname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huan, "field 'llHuan' and method 'onClick'");
    target.llHuan = Utils.castView(view, R.id.ll_huan, "field 'llHuan'", LinearLayout.class);
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    target.tvNumGone = Utils.findRequiredViewAsType(source, R.id.tv_num_gone, "field 'tvNumGone'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onClick'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_ditu, "method 'onClick'");
    view_lay_ditu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_r, "method 'onClick'");
    view_lay_r = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gou, "method 'onClick'");
    view_bt_gou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jian, "method 'onClick'");
    view_ll_jian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onClick'");
    view_ll_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findViewById(R.id.ll_huan);
    view_ll_huan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jia, "method 'onClick'");
    view_ll_jia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_zhinan, "method 'onClick'");
    view_lay_zhinan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findViewById(R.id.ll_stop);
    view_ll_stop = view;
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
    TicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartname = null;
    target.tvEndname = null;
    target.llHuan = null;
    target.ivJian = null;
    target.tvNumGone = null;
    target.tvNum = null;
    target.ivJia = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.llStop = null;
    target.llLayout = null;

    view_lay_ditu.setOnClickListener(null);
    view_lay_ditu = null;
    view_lay_r.setOnClickListener(null);
    view_lay_r = null;
    view_bt_gou.setOnClickListener(null);
    view_bt_gou = null;
    view_ll_jian.setOnClickListener(null);
    view_ll_jian = null;
    view_ll_start.setOnClickListener(null);
    view_ll_start = null;
    view_ll_huan.setOnClickListener(null);
    view_ll_huan = null;
    view_ll_jia.setOnClickListener(null);
    view_ll_jia = null;
    view_lay_zhinan.setOnClickListener(null);
    view_lay_zhinan = null;
    view_ll_stop.setOnClickListener(null);
    view_ll_stop = null;
  }
}
