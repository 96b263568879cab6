/*
 * ButterKnife binding for `ShopCarActivity`. The constructor looks up each annotated view by id in
 * the source view (the window's decor view by default), casts it to the field's type, and stores
 * it on the activity. It attaches debouncing click listeners to the back and pay views that call
 * `onViewClicked`. `unbind` clears the fields and listeners and may run only once.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View ivBackHeaderView;

  private View tvGoPayView;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // With no source given, views are searched from the activity's whole window, so
    // `setContentView` must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws with the quoted description if the id is absent from the layout,
    // so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // Kept so that `unbind` can detach the listener from the same view.
    ivBackHeaderView = view;
    // `DebouncingOnClickListener` suppresses rapid repeat clicks before forwarding to
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvMainPrices = Utils.findRequiredViewAsType(source, R.id.tv_main_prices, "field 'tvMainPrices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second `unbind` fails fast because the target reference was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv = null;
    target.cbAllCheck = null;
    target.tvAll = null;
    target.tvMainPrices = null;
    target.tvGoPay = null;
    target.llBottom = null;

    // Removing listeners stops the views from holding references back to the activity after
    // unbinding.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
