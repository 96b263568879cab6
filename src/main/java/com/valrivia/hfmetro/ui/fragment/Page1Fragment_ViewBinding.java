/*
 * Connects a Page1Fragment to the views of its inflated layout. The constructor looks up each
 * required view in source by id, casts it and stores it in the fragment's fields, then wires a
 * click on the support image to the fragment's safeRail method. unbind may run once after
 * construction: it nulls those fields and removes the click listener so the fragment no longer
 * holds the views.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;

public class Page1Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private Page1Fragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f0901b7;

  public Page1Fragment_ViewBinding(final Page1Fragment target, View source) {
    this.target = target;

    View view;
    target.tvDateFraPage1 = Utils.findRequiredViewAsType(source, R.id.tv_date_fra_page1, "field 'tvDateFraPage1'", TextView.class);
    target.tvWeatherFraPage1 = Utils.findRequiredViewAsType(source, R.id.tv_weather_fra_page1, "field 'tvWeatherFraPage1'", TextView.class);
    target.mvTipsFraPage1 = Utils.findRequiredViewAsType(source, R.id.mv_tips_fra_page1, "field 'mvTipsFraPage1'", MarqueeView.class);
    target.bannerAdFraPage1 = Utils.findRequiredViewAsType(source, R.id.banner_ad_fra_page1, "field 'bannerAdFraPage1'", XBanner.class);
    target.bannerLayoutFraPage1 = Utils.findRequiredViewAsType(source, R.id.banner_layout_fra_page1, "field 'bannerLayoutFraPage1'", XBanner.class);
    target.lay_one = Utils.findRequiredViewAsType(source, R.id.lay_one, "field 'lay_one'", LinearLayout.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
    // Looked up as a plain View first because the same view serves both the field cast below and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_support_fra_page1, "field 'ivSupportFraPage1' and method 'safeRail'");
    target.ivSupportFraPage1 = Utils.castView(view, R.id.iv_support_fra_page1, "field 'ivSupportFraPage1'", ImageView.class);
    view7f0901b7 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so safeRail is not triggered several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safeRail();
      }
    });
  }

  @Override
  public void unbind() {
    Page1Fragment target = this.target;
    // A second unbind fails at once instead of touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateFraPage1 = null;
    target.tvWeatherFraPage1 = null;
    target.mvTipsFraPage1 = null;
    target.bannerAdFraPage1 = null;
    target.bannerLayoutFraPage1 = null;
    target.lay_one = null;
    target.lay_item = null;
    target.ivSupportFraPage1 = null;

    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}
