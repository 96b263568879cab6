/*
 * Connects a NewsDetail activity to its back icon, title and web view, and routes a back-icon
 * click to the target's no-argument onViewClicked(). Only one view has a listener, so unbind()
 * detaches just that one after nulling the three fields.
 */
package com.valrivia.hfmetro.ui.activity.news;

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

public class NewsDetail_ViewBinding implements Unbinder {
  private NewsDetail target;

  private View view2131296631;

  @UiThread
  public NewsDetail_ViewBinding(NewsDetail target) {
    // Looks up views under the window's decor view, which requires the content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetail_ViewBinding(final NewsDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // Must resolve to a WebView; a view of another type under this id makes the cast fail.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetail target = this.target;
    // Calling unbind() twice throws here rather than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.mWebView = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
