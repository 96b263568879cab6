/*
 * Binds an OrderDeatil screen's views into its fields and connects four clickable views to its
 * onClick method, then undoes that wiring. The constructor looks up every view under a root view
 * by resource id, and Utils throws at once if a view is missing or of the wrong type. The four
 * clickable views are also kept in private fields so that unbind can later detach their listeners.
 * unbind may run only once per binding: it clears the target's view fields, removes the listeners
 * and nulls the stored views, and a second call throws IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class OrderDeatil_ViewBinding implements Unbinder {
  /**
   * The bound screen. The constructor sets it and unbind nulls it, and unbind treats null here as
   * the sign that it has already run.
   */
  private OrderDeatil target;

  /**
   * Keeps the bnt_del view so that unbind can remove its click listener.
   */
  private View view2131296308;

  /**
   * Keeps the tv_commit_order view so that unbind can remove its click listener.
   */
  private View view2131296352;

  /**
   * Keeps the iv_back_header view so that unbind can remove its click listener.
   */
  private View view2131296669;

  /**
   * Keeps the tv_commit_cancel view so that unbind can remove its click listener.
   */
  private View view2131296698;

  /**
   * Uses the activity window's decor view as the search root, so the target must already have its
   * content view set, or the required lookups throw.
   */
  @UiThread
  public OrderDeatil_ViewBinding(OrderDeatil target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by id and names the field in the exception if the lookup
   * fails. Each listener captures the final target, so every click reaches target.onClick with the
   * clicked view, and onClick can tell the four views apart by id.
   */
  @UiThread
  public OrderDeatil_ViewBinding(final OrderDeatil target, View source) {
    this.target = target;

    View view;
    target.rv_sure_order = Utils.findRequiredViewAsType(source, R.id.rv_sure_order, "field 'rv_sure_order'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_transport_time = Utils.findRequiredViewAsType(source, R.id.tv_transport_time, "field 'tv_transport_time'", TextView.class);
    // The back header both fills a field and gets a listener, so it is fetched untyped first, then
    // cast, and then stored in view2131296669 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onClick'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296669 = view;
    // ButterKnife's DebouncingOnClickListener passes a click on to doClick only when no other
    // bound click is still pending, so rapid taps do not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.tv_sale_message = Utils.findRequiredViewAsType(source, R.id.tv_sale_message, "field 'tv_sale_message'", TextView.class);
    target.tv_orderID = Utils.findRequiredViewAsType(source, R.id.tv_orderID, "field 'tv_orderID'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_rest_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_pay_time, "field 'tv_rest_pay_time'", TextView.class);
    target.ll_rest_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_rest_pay_time, "field 'll_rest_pay_time'", LinearLayout.class);
    target.ll_transport_information = Utils.findRequiredViewAsType(source, R.id.ll_transport_information, "field 'll_transport_information'", LinearLayout.class);
    // Uses the same fetch, cast, store and listen steps for the delete view, which is typed as a
    // Button.
    view = Utils.findRequiredView(source, R.id.bnt_del, "field 'bnt_del' and method 'onClick'");
    target.bnt_del = Utils.castView(view, R.id.bnt_del, "field 'bnt_del'", Button.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    // tv_commit_cancel is typed as a TextView but is still clickable, and its clicks go to the
    // same shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_commit_cancel, "field 'tv_commit_cancel' and method 'onClick'");
    target.tv_commit_cancel = Utils.castView(view, R.id.tv_commit_cancel, "field 'tv_commit_cancel'", TextView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_commit_order is the last of the four clicked views. All four send their clicks to one
    // handler on the target.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tv_commit_order' and method 'onClick'");
    target.tv_commit_order = Utils.castView(view, R.id.tv_commit_order, "field 'tv_commit_order'", TextView.class);
    view2131296352 = view;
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
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_or_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel_time, "field 'tv_pay_or_cancel_time'", TextView.class);
    target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
    target.tv_deliver_time = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tv_deliver_time'", TextView.class);
    target.tv_pay_or_cancel = Utils.findRequiredViewAsType(source, R.id.tv_pay_or_cancel, "field 'tv_pay_or_cancel'", TextView.class);
    target.tvTransportMessage = Utils.findRequiredViewAsType(source, R.id.tv_transport_message, "field 'tvTransportMessage'", TextView.class);
  }

  /**
   * Reads and nulls this.target before clearing anything, so a repeated call hits the
   * IllegalStateException instead of running the clearing steps a second time. Nulling each field
   * means the target no longer holds references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDeatil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sure_order = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_fee = null;
    target.tv_transport_time = null;
    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tv_sale_message = null;
    target.tv_orderID = null;
    target.tv_order = null;
    target.tv_money = null;
    target.tv_rest_pay_time = null;
    target.ll_rest_pay_time = null;
    target.ll_transport_information = null;
    target.bnt_del = null;
    target.ll_bottom = null;
    target.tv_total = null;
    target.ll_total = null;
    target.tv_commit_cancel = null;
    target.tv_commit_order = null;
    target.ll_transport_detail_create = null;
    target.ll_pay_or_cancel = null;
    target.ll_transport_detail_confirm = null;
    target.ll_transport_detail_deliver = null;
    target.tv_create_time = null;
    target.tv_pay_or_cancel_time = null;
    target.tv_confirm_time = null;
    target.tv_deliver_time = null;
    target.tv_pay_or_cancel = null;
    target.tvTransportMessage = null;

    // The anonymous listeners hold the target, so each one is removed from its stored view before
    // that view field is nulled.
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
