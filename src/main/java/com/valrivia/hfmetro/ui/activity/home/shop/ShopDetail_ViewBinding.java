/*
 * Connects a ShopDetail's view fields to the views in its layout and also undoes that link. The
 * constructors look up each required id under a source view and cast it into the matching target
 * field. For the back, add and buy views they also install a debouncing listener that forwards to
 * onViewClicked. Those three views are kept so that unbind can clear their listeners; unbind then
 * nulls every bound field and works only once.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.stx.xhb.androidx.XBanner;

public class ShopDetail_ViewBinding implements Unbinder {
  private ShopDetail target;

  private View ivBackHeaderView;

  private View tvAddView;

  private View tvNowView;

  /**
   * Without an explicit source, ids are searched under the activity window's decor view.
   */
  public ShopDetail_ViewBinding(ShopDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetail_ViewBinding(final ShopDetail target, View source) {
    this.target = target;

    View view;
    // A missing id fails right away, with a message that names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // The debouncing listener suppresses rapid repeat clicks before onViewClicked applies its own
    // anti-shake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerAdFraPage1 = Utils.findRequiredViewAsType(source, R.id.banner_ad_fra_page1, "field 'bannerAdFraPage1'", XBanner.class);
  }

  @Override
  public void unbind() {
    ShopDetail target = this.target;
    // target is nulled first, so a second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvName = null;
    target.tvFee = null;
    target.tvSale = null;
    target.mWebView = null;
    target.tvAdd = null;
    target.tvNow = null;
    target.bannerAdFraPage1 = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvNowView.setOnClickListener(null);
    tvNowView = null;
  }
}
