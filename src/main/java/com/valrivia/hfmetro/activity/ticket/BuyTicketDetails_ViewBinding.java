/*
 * Binds the views of a BuyTicketDetails screen to that object's fields and sends clicks on five of
 * those views to its onClick, and unbind undoes all of this. The constructor looks up each view by
 * resource id in the source hierarchy and casts it to the field's type. It keeps each clickable
 * view in a private field so that unbind can detach the listener later. Calls have to follow one
 * order: build the binding once on the UI thread, then call unbind once, because a second unbind
 * throws.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class BuyTicketDetails_ViewBinding<T extends BuyTicketDetails> implements Unbinder {
  /**
   * Set by the constructor and set to null at the end of unbind, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Keeps the view that got a listener in the constructor so unbind can remove it; the four view
   * fields below do the same for their own clickable views.
   */
  private View view2131624057;

  private View view2131624070;

  private View view2131624072;

  private View view2131624073;

  private View view2131624212;

  /**
   * Butter Knife reports a failed lookup or cast with the quoted text, which names the field, and
   * the method where there is one, so the layout must contain every id referenced here with a
   * matching view type.
   */
  @UiThread
  public BuyTicketDetails_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBiaoTi = Utils.findRequiredViewAsType(source, R.id.tv_biaoTi, "field 'tvBiaoTi'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.layPiaoJia = Utils.findRequiredViewAsType(source, R.id.lay_piaoJia, "field 'layPiaoJia'", LinearLayout.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.layLuXian = Utils.findRequiredViewAsType(source, R.id.lay_luXian, "field 'layLuXian'", LinearLayout.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the uncast
    // view is also needed, both to attach the listener and to store in view2131624057.
    View view = Utils.findRequiredView(source, R.id.tv_seeZhanDian, "field 'tvSeeZhanDian' and method 'onClick'");
    target.tvSeeZhanDian = Utils.castView(view, R.id.tv_seeZhanDian, "field 'tvSeeZhanDian'", TextView.class);
    view2131624057 = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // fast double tap reaches target.onClick once. Every clickable view passes itself to the same
    // onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPiaoMianMoney = Utils.findRequiredViewAsType(source, R.id.tv_piaoMianMoney, "field 'tvPiaoMianMoney'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTickType = Utils.findRequiredViewAsType(source, R.id.tv_tickType, "field 'tvTickType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buttom1, "field 'tvButtom1' and method 'onClick'");
    target.tvButtom1 = Utils.castView(view, R.id.tv_buttom1, "field 'tvButtom1'", TextView.class);
    view2131624070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View because no narrower type is requested for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_buttom2, "field 'tvButtom2' and method 'onClick'");
    target.tvButtom2 = Utils.castView(view, R.id.tv_buttom2, "field 'tvButtom2'", TextView.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.laySuccess = Utils.findRequiredViewAsType(source, R.id.lay_success, "field 'laySuccess'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.iv_erweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
    target.tv_ticketno = Utils.findRequiredViewAsType(source, R.id.tv_ticketno, "field 'tv_ticketno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_again, "field 'lay_again' and method 'onClick'");
    target.lay_again = Utils.castView(view, R.id.lay_again, "field 'lay_again'", LinearLayout.class);
    view2131624073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
    target.lay_user = Utils.findRequiredViewAsType(source, R.id.lay_user, "field 'lay_user'", LinearLayout.class);
    target.iv_r = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'iv_r'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view2131624212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before it can touch the fields it
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every bound field to null stops the target from holding views once its layout is
    // gone, and any later use of these fields in the target sees null.
    target.tvBiaoTi = null;
    target.tvMoney = null;
    target.layPiaoJia = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.layLuXian = null;
    target.tvSeeZhanDian = null;
    target.tvPiaoMianMoney = null;
    target.tvNum = null;
    target.tvTickType = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.flRoot = null;
    target.tvButtom1 = null;
    target.line = null;
    target.tvButtom2 = null;
    target.laySuccess = null;
    target.tvFail = null;
    target.iv_erweima = null;
    target.tv_ticketno = null;
    target.lay_again = null;
    target.tv_again = null;
    target.lay_user = null;
    target.iv_r = null;
    target.tv_r = null;
    target.tv_reminder = null;

    // The listeners are detached before the references are dropped, because each anonymous
    // listener captures target and would otherwise stay reachable from its view.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;
    view2131624070.setOnClickListener(null);
    view2131624070 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;
    view2131624073.setOnClickListener(null);
    view2131624073 = null;
    view2131624212.setOnClickListener(null);
    view2131624212 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
