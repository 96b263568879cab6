/*
 * Connects FensDetailActivity's view fields to views found by id under a root view and attaches
 * its back, favour and comment click handlers. Each lookup fails with an exception naming the
 * field if the view is missing or has the wrong type. unbind nulls every bound field and removes
 * the three listeners; calling it a second time throws IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class FensDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FensDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackHeaderView;

  private View llFavourView;

  private View llCommentView;

  @UiThread
  public FensDetailActivity_ViewBinding(FensDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FensDetailActivity_ViewBinding(final FensDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped first and cast afterwards, because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the click to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Fields without a click handler are resolved in a single typed lookup.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivHeaderActFensDetail = Utils.findRequiredViewAsType(source, R.id.iv_header_act_fens_detail, "field 'ivHeaderActFensDetail'", ImageView.class);
    target.tvNameActFensDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_act_fens_detail, "field 'tvNameActFensDetail'", TextView.class);
    target.tvTimeActFensDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_act_fens_detail, "field 'tvTimeActFensDetail'", TextView.class);
    target.tvContentActFensDetail = Utils.findRequiredViewAsType(source, R.id.tv_content_act_fens_detail, "field 'tvContentActFensDetail'", TextView.class);
    target.rvActFensDetail = Utils.findRequiredViewAsType(source, R.id.rv_act_fens_detail, "field 'rvActFensDetail'", RecyclerView.class);
    target.ivFavourActFensDetail = Utils.findRequiredViewAsType(source, R.id.iv_favour_act_fens_detail, "field 'ivFavourActFensDetail'", ImageView.class);
    target.tvFavourActFensDetail = Utils.findRequiredViewAsType(source, R.id.tv_favour_act_fens_detail, "field 'tvFavourActFensDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favour_act_fens_detail, "field 'llFavourActFensDetail' and method 'favour'");
    target.llFavourActFensDetail = Utils.castView(view, R.id.ll_favour_act_fens_detail, "field 'llFavourActFensDetail'", LinearLayout.class);
    llFavourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favour();
      }
    });
    target.ivCommentActFensDetail = Utils.findRequiredViewAsType(source, R.id.iv_comment_act_fens_detail, "field 'ivCommentActFensDetail'", ImageView.class);
    target.tvCommentActFensDetail = Utils.findRequiredViewAsType(source, R.id.tv_comment_act_fens_detail, "field 'tvCommentActFensDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_act_fens_detail, "field 'llCommentActFensDetail' and method 'comment'");
    target.llCommentActFensDetail = Utils.castView(view, R.id.ll_comment_act_fens_detail, "field 'llCommentActFensDetail'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.rvImgActFensDetail = Utils.findRequiredViewAsType(source, R.id.rv_img_act_fens_detail, "field 'rvImgActFensDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FensDetailActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.ivHeaderActFensDetail = null;
    target.tvNameActFensDetail = null;
    target.tvTimeActFensDetail = null;
    target.tvContentActFensDetail = null;
    target.rvActFensDetail = null;
    target.ivFavourActFensDetail = null;
    target.tvFavourActFensDetail = null;
    target.llFavourActFensDetail = null;
    target.ivCommentActFensDetail = null;
    target.tvCommentActFensDetail = null;
    target.llCommentActFensDetail = null;
    target.rvImgActFensDetail = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    llFavourView.setOnClickListener(null);
    llFavourView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
