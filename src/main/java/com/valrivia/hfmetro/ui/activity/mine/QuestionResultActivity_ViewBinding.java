/*
 * Binds QuestionResultActivity's back icon, title and WebView for ButterKnife, and routes
 * back-icon clicks through a debouncing listener to the no-argument onViewClicked. unbind clears
 * the three fields and that listener, and throws if it is called twice.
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

public class QuestionResultActivity_ViewBinding implements Unbinder {
  private QuestionResultActivity target;

  /**
   * Kept so unbind can remove the click listener after the matching field on the activity has been
   * nulled.
   */
  private View ivBackHeaderView;

  public QuestionResultActivity_ViewBinding(QuestionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
    this.target = target;

    View view;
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
    // The WebView and the title get no listener, so the back icon is the only view whose listener
    // unbind has to remove.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    QuestionResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.mWebView = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
