/*
 * Connects ApologyLetterDetail's view fields to views looked up by id in its layout, and routes
 * back-header clicks to its onViewClicked(). Lookups start from the activity's decor view unless
 * another root is passed, and each one throws if a required id is missing or has the wrong type.
 * unbind() clears every field and the click listener and can succeed only once.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ApologyLetterDetail_ViewBinding implements Unbinder {
  private ApologyLetterDetail target;

  /**
   * Kept so unbind() can remove the click listener it installed.
   */
  private View viewIvBackHeader;

  @UiThread
  public ApologyLetterDetail_ViewBinding(ApologyLetterDetail target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApologyLetterDetail_ViewBinding(final ApologyLetterDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    viewIvBackHeader = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApologyLetterDetail target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.mWebView = null;

    viewIvBackHeader.setOnClickListener(null);
    viewIvBackHeader = null;
  }
}
