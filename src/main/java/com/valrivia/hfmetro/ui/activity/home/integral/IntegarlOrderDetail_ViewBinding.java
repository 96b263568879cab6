/*
 * Connects IntegarlOrderDetail's annotated fields to views in its layout and sends clicks on the
 * back icon to onViewClicked. A constructor looks up each id under a source view, casts it to the
 * field's type and writes it straight into the activity's field. unbind undoes this by nulling
 * those fields and removing the click listener. The activity reference is kept only so unbind can
 * clear it, and a second unbind throws.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegarlOrderDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind finds null and throws.
   */
  private IntegarlOrderDetail target;

  /**
   * Held separately so unbind can remove the listener from this view after the activity's fields
   * are nulled.
   */
  private View ivBackHeaderView;

  /**
   * Uses the window's decor view as the search root, so it finds views placed by setContentView;
   * calling it before setContentView makes the required lookups throw.
   */
  public IntegarlOrderDetail_ViewBinding(IntegarlOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegarlOrderDetail_ViewBinding(final IntegarlOrderDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the tree; the text names the field and
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession; this happens before
    // onViewClicked applies its own antiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Combines lookup and cast; a missing view, or one of another type, throws an error naming the
    // field.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.tvTransportMessage = Utils.findRequiredViewAsType(source, R.id.tv_transport_message, "field 'tvTransportMessage'", TextView.class);
    target.tvTransportTime = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'tvTransportTime'", TextView.class);
    target.llTransportInformation = Utils.findRequiredViewAsType(source, R.id.ll_transport_information, "field 'llTransportInformation'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSaleMessage = Utils.findRequiredViewAsType(source, R.id.tv_sale_message, "field 'tvSaleMessage'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tv_orderID, "field 'tvOrderID'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llTransportDetailCreate = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_create, "field 'llTransportDetailCreate'", LinearLayout.class);
    target.tvPayOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel, "field 'tvPayOrCancel'", TextView.class);
    target.tvPayOrCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel_time, "field 'tvPayOrCancelTime'", TextView.class);
    target.llPayOrCancel = Utils.findRequiredViewAsType(source, R.id.ll_pay_or_cancel, "field 'llPayOrCancel'", LinearLayout.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.llTransportDetailConfirm = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_confirm, "field 'llTransportDetailConfirm'", LinearLayout.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.llTransportDetailDeliver = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_deliver, "field 'llTransportDetailDeliver'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvCommitCancel = Utils.findRequiredViewAsType(source, R.id.tv_commit_cancel, "field 'tvCommitCancel'", TextView.class);
    target.tvCommitOrder = Utils.findRequiredViewAsType(source, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegarlOrderDetail target = this.target;
    // Guards against a double unbind, which would otherwise reach ivBackHeaderView after it was
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so nothing should touch
    // them after unbind.
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvTransportMessage = null;
    target.tvTransportTime = null;
    target.llTransportInformation = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.image = null;
    target.tvName1 = null;
    target.tvPrices = null;
    target.tvCount = null;
    target.tvFee = null;
    target.tvSaleMessage = null;
    target.tvMoney = null;
    target.tvOrderID = null;
    target.tv_order = null;
    target.tvCreateTime = null;
    target.llTransportDetailCreate = null;
    target.tvPayOrCancel = null;
    target.tvPayOrCancelTime = null;
    target.llPayOrCancel = null;
    target.tvConfirmTime = null;
    target.llTransportDetailConfirm = null;
    target.tvDeliverTime = null;
    target.llTransportDetailDeliver = null;
    target.tvTotal = null;
    target.llTotal = null;
    target.tvCommitCancel = null;
    target.tvCommitOrder = null;
    target.llBottom = null;

    // The anonymous listener captures the activity, so removing it ends the view's hold on that
    // activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
