/*
 * Binds MyAddress's views by id. The constructor finds each required view in source, casts it into
 * the activity's field, and gives the back and add icons debounced click listeners that both call
 * onViewClicked. unbind nulls those fields, detaches the two listeners and clears target, so a
 * second call throws.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MyAddress_ViewBinding implements Unbinder {
  private MyAddress target;

  /**
   * These two views are kept so unbind can remove their click listeners.
   */
  private View ivBackHeaderView;
  private View ivCollectHeaderView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set, as in
   * onCreate before ButterKnife.bind.
   */
  public MyAddress_ViewBinding(MyAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddress_ViewBinding(final MyAddress target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'iv_collect_header' and method 'onViewClicked'");
    target.iv_collect_header = Utils.castView(view, R.id.iv_collect_header, "field 'iv_collect_header'", ImageView.class);
    ivCollectHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.noAddress = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'noAddress'", TextView.class);
    target.lay11 = Utils.findRequiredViewAsType(source, R.id.lay11, "field 'lay11'", LinearLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.srfAddress = Utils.findRequiredViewAsType(source, R.id.srf_address, "field 'srfAddress'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAddress target = this.target;
    // A null target means unbind already ran, so repeat calls fail rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.iv_collect_header = null;
    target.tvR = null;
    target.noAddress = null;
    target.lay11 = null;
    target.rvAddress = null;
    target.srfAddress = null;

    // Detaching the listeners stops later clicks from calling into the activity after unbind.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    ivCollectHeaderView.setOnClickListener(null);
    ivCollectHeaderView = null;
  }
}
