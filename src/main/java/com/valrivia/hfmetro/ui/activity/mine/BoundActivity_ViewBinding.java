/*
 * Binds BoundActivity's header, list and three account-type layouts to views by id, and routes all
 * four clickable views to the same onViewClicked(View). The clicked view is passed through, so the
 * activity can tell which one fired by its id. Every lookup throws if its id is missing or of the
 * wrong type. unbind() clears the six fields and all four listeners and works only once.
 */
package com.valrivia.hfmetro.ui.activity.mine;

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
import com.valrivia.hfmetro.view.deleterv.DeleteRecyclerView;

public class BoundActivity_ViewBinding implements Unbinder {
  private BoundActivity target;

  /**
   * One saved reference per clickable view, so unbind() can remove each listener.
   */
  private View viewIvBackHeader;

  private View viewLayAlipay;

  private View viewLayWeixin;

  private View viewLayBank;

  @UiThread
  public BoundActivity_ViewBinding(BoundActivity target) {
    // With no root given, the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundActivity_ViewBinding(final BoundActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view; its value is copied into a field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    viewIvBackHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler switch on the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // DeleteRecyclerView is bound as a field only, with no click handling here.
    target.deleteRv = Utils.findRequiredViewAsType(source, R.id.deleteRv, "field 'deleteRv'", DeleteRecyclerView.class);
    // The Alipay, WeChat and bank layouts use the same find, cast, save and listen sequence as the
    // back button.
    view = Utils.findRequiredView(source, R.id.lay_alipay, "field 'layAlipay' and method 'onViewClicked'");
    target.layAlipay = Utils.castView(view, R.id.lay_alipay, "field 'layAlipay'", LinearLayout.class);
    viewLayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onViewClicked'");
    target.layWeixin = Utils.castView(view, R.id.lay_weixin, "field 'layWeixin'", LinearLayout.class);
    viewLayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank, "field 'layBank' and method 'onViewClicked'");
    target.layBank = Utils.castView(view, R.id.lay_bank, "field 'layBank'", LinearLayout.class);
    viewLayBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.deleteRv = null;
    target.layAlipay = null;
    target.layWeixin = null;
    target.layBank = null;

    // Each saved view's listener is removed before its reference is dropped.
    viewIvBackHeader.setOnClickListener(null);
    viewIvBackHeader = null;
    viewLayAlipay.setOnClickListener(null);
    viewLayAlipay = null;
    viewLayWeixin.setOnClickListener(null);
    viewLayWeixin = null;
    viewLayBank.setOnClickListener(null);
    viewLayBank = null;
  }
}
