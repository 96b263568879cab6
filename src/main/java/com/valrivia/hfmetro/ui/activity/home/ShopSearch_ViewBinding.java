/*
 * Connects a ShopSearch to its layout. The constructor finds each required view by id and stores
 * ten of them in the activity's fields. It gives six views a debounced listener that forwards to
 * onViewClicked. unbind runs once: it nulls those fields and removes the six listeners.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ShopSearch_ViewBinding implements Unbinder {
  private ShopSearch target;

  /**
   * Each clickable view is held here so unbind can detach its listener after the activity fields
   * are cleared.
   */
  private View ivSearchView;

  private View tv1View;

  private View tv2View;

  private View lay2View;

  private View tv3View;

  private View ivBackHeaderView;

  public ShopSearch_ViewBinding(ShopSearch target) {
    // Searches from the window's decor view; a missing id makes findRequiredView throw instead of
    // leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearch_ViewBinding(final ShopSearch target, View source) {
    this.target = target;

    View view;
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    // onViewClicked has no tv2 case, so clicks arriving through this listener end in its default
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
    // iv_back_header is bound only for its click, so the activity gets no field for it, and unbind
    // only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "method 'onViewClicked'");
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSearch target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed1 = null;
    target.ivSearch = null;
    target.laySearch = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.lay2 = null;
    target.tv3 = null;
    target.rv = null;
    target.swf = null;

    // Listeners are detached so the views stop holding the anonymous classes that capture the
    // activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    lay2View.setOnClickListener(null);
    lay2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
