/*
 * Connects a ShopActivity to its layout views. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field, and attaches debounced click listeners that
 * forward to the activity's onViewClicked. unbind undoes this once: it clears the activity's
 * fields and detaches the listeners from the four views held in this object.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.stx.xhb.androidx.XBanner;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after the activity's references are cleared.
   */
  private View ivBackHeaderView;

  private View laySearchView;

  private View ivCollectHeaderView;

  private View layMoreView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's current content
    // view; findRequiredView throws when an id is absent rather than leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "field 'laySearch' and method 'onViewClicked'");
    target.laySearch = Utils.castView(view, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    laySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'onViewClicked'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    ivCollectHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The banner and rv get no click handler, so no view is kept for them and unbind only nulls
    // the activity fields.
    target.bannerAdFraPage1 = Utils.findRequiredViewAsType(source, R.id.banner_ad_fra_page1, "field 'bannerAdFraPage1'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.lay_more, "field 'layMore' and method 'onViewClicked'");
    target.layMore = Utils.castView(view, R.id.lay_more, "field 'layMore'", LinearLayout.class);
    layMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.laySearch = null;
    target.ivCollectHeader = null;
    target.bannerAdFraPage1 = null;
    target.layMore = null;
    target.rv = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    laySearchView.setOnClickListener(null);
    laySearchView = null;
    ivCollectHeaderView.setOnClickListener(null);
    ivCollectHeaderView = null;
    layMoreView.setOnClickListener(null);
    layMoreView = null;
  }
}
