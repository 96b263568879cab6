/*
 * Wires ApologyLetter's header, list and refresh-layout fields to views found by id, and sends
 * back-header clicks to onViewClicked(). Each required view must exist with the expected type or
 * binding throws at once. unbind() nulls the fields, detaches the listener, and may be called only
 * once.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ApologyLetter_ViewBinding implements Unbinder {
  private ApologyLetter target;

  /**
   * Held only so unbind() can detach its click listener.
   */
  private View viewIvBackHeader;

  @UiThread
  public ApologyLetter_ViewBinding(ApologyLetter target) {
    // Defaults the root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApologyLetter_ViewBinding(final ApologyLetter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    viewIvBackHeader = view;
    // Clicks go through ButterKnife's debouncing wrapper before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApologyLetter target = this.target;
    // Clearing target first makes any repeated unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv = null;
    target.swf = null;

    // Listener removal comes after the fields are cleared and uses the saved view reference.
    viewIvBackHeader.setOnClickListener(null);
    viewIvBackHeader = null;
  }
}
