/*
 * Binds Kuaidiinfo's web view, back arrow and title to views under a root view, and sends
 * back-arrow taps to its no-argument onViewClicked. unbind clears all three fields and the
 * listener.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class Kuaidiinfo_ViewBinding implements Unbinder {
  private Kuaidiinfo target;

  private View ivBackHeaderView;

  public Kuaidiinfo_ViewBinding(Kuaidiinfo target) {
    // Searches from the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Kuaidiinfo_ViewBinding(final Kuaidiinfo target, View source) {
    this.target = target;

    View view;
    // All three lookups are required; a missing id or a wrong view class throws here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    Kuaidiinfo target = this.target;
    // Rejects a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBackHeader = null;
    target.tvTittleHeader = null;

    // Detaching the listener removes the view's reference to the activity.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
