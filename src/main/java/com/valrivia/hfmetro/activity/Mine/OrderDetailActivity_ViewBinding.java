/*
 * Connects OrderDetailActivity's view fields to the views in its layout and routes two buttons to
 * its onClick. The constructor looks up each id in source and writes the view into the matching
 * target field. It keeps the two clickable views so unbind can detach their listeners. unbind
 * nulls every field, clears both listeners and drops the target, so it is meant to be called once
 * after the views are no longer needed; a second call throws.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view; the target's own field for it is
   * nulled separately.
   */
  private View viewTvCommitCancel;

  private View viewTvCommitOrder;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
   * absent from source or the view has the wrong type, and the message includes the quoted field
   * text.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv_sure_order = Utils.findRequiredViewAsType(source, R.id.rv_sure_order, "field 'rv_sure_order'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_transport_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'tv_transport_time'", TextView.class);
    target.tv_sale_message = Utils.findRequiredViewAsType(source, R.id.tv_sale_message, "field 'tv_sale_message'", TextView.class);
    target.tv_orderID = Utils.findRequiredViewAsType(source, R.id.tv_orderID, "field 'tv_orderID'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_rest_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_pay_time, "field 'tv_rest_pay_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_rest_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_rest_pay_time, "field 'll_rest_pay_time'", LinearLayout.class);
    target.ll_transport_information = Utils.findRequiredViewAsType(source, R.id.ll_transport_information, "field 'll_transport_information'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    // Reused for both clickable views: the raw view is found first, then cast into the typed
    // field, and the same object receives the listener.
    View view;
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_commit_cancel, "field 'tv_commit_cancel' and method 'onClick'");
    target.tv_commit_cancel = Utils.castView(view, R.id.tv_commit_cancel, "field 'tv_commit_cancel'", TextView.class);
    viewTvCommitCancel = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // its reset, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        
        // Passes the clicked view, so the activity's onClick can tell the two buttons apart by id.
        target.onClick(p0);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tv_commit_order' and method 'onClick'");
    target.tv_commit_order = Utils.castView(view, R.id.tv_commit_order, "field 'tv_commit_order'", TextView.class);
    viewTvCommitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        
        target.onClick(p0);
        
      }
    });
    target.ll_transport_detail_create = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_create, "field 'll_transport_detail_create'", LinearLayout.class);
    target.ll_pay_or_cancel = Utils.findRequiredViewAsType(source, R.id.ll_pay_or_cancel, "field 'll_pay_or_cancel'", LinearLayout.class);
    target.ll_transport_detail_confirm = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_confirm, "field 'll_transport_detail_confirm'", LinearLayout.class);
    target.ll_transport_detail_deliver = Utils.findRequiredViewAsType(source, R.id.ll_transport_detail_deliver, "field 'll_transport_detail_deliver'", LinearLayout.class);
    // Bound as plain View with no cast, so any view type at these ids is accepted.
    target.line_bottom_create = Utils.findRequiredView(source, R.id.line_bottom_create, "field 'line_bottom_create'");
    target.line_top_pay_or_cancel = Utils.findRequiredView(source, R.id.line_top_pay_or_cancel, "field 'line_top_pay_or_cancel'");
    target.line_bottom_pay_or_cancel = Utils.findRequiredView(source, R.id.line_bottom_pay_or_cancel, "field 'line_bottom_pay_or_cancel'");
    target.line_top_confirm = Utils.findRequiredView(source, R.id.line_top_confirm, "field 'line_top_confirm'");
    target.line_bottom_confirm = Utils.findRequiredView(source, R.id.line_bottom_confirm, "field 'line_bottom_confirm'");
    target.line_top_deliver = Utils.findRequiredView(source, R.id.line_top_deliver, "field 'line_top_deliver'");
    target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_or_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel_time, "field 'tv_pay_or_cancel_time'", TextView.class);
    target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
    target.tv_deliver_time = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tv_deliver_time'", TextView.class);
    target.tv_pay_or_cancel = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel, "field 'tv_pay_or_cancel'", TextView.class);
    target.tvTransportMessage = Utils.findRequiredViewAsType(source, R.id.tv_transport_message, "field 'tvTransportMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views even while the activity
    // object itself is still alive.
    target.rv_sure_order = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_fee = null;
    target.tv_transport_time = null;
    target.tv_sale_message = null;
    target.tv_orderID = null;
    target.tv_money = null;
    target.tv_rest_pay_time = null;
    target.tv_title = null;
    target.ll_rest_pay_time = null;
    target.ll_transport_information = null;
    target.ll_bottom = null;
    target.tv_total = null;
    target.ll_total = null;
    target.tv_commit_cancel = null;
    target.tv_commit_order = null;
    target.ll_transport_detail_create = null;
    target.ll_pay_or_cancel = null;
    target.ll_transport_detail_confirm = null;
    target.ll_transport_detail_deliver = null;
    target.line_bottom_create = null;
    target.line_top_pay_or_cancel = null;
    target.line_bottom_pay_or_cancel = null;
    target.line_top_confirm = null;
    target.line_bottom_confirm = null;
    target.line_top_deliver = null;
    target.v_bottom_line = null;
    target.tv_create_time = null;
    target.tv_pay_or_cancel_time = null;
    target.tv_confirm_time = null;
    target.tv_deliver_time = null;
    target.tv_pay_or_cancel = null;
    target.tvTransportMessage = null;

    // Listeners are cleared through the saved views, because the target's fields for these buttons
    // were already nulled above.
    viewTvCommitCancel.setOnClickListener(null);
    viewTvCommitCancel = null;
    viewTvCommitOrder.setOnClickListener(null);
    viewTvCommitOrder = null;

    // Cleared last; this null is what the guard above checks on a later call.
    this.target = null;
  }
}
