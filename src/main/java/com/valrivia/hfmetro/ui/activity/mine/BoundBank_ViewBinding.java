/*
 * Finds the header, the five input views, the next button, iv1, lay1, tv1, the WebView and lay in
 * BoundBank's layout, stores them in BoundBank's fields and sends clicks on the back arrow, next
 * button and lay1 to its onViewClicked. The ids and view types are the same as those bound for
 * BoundBankTwo, so BoundBank's layout must hold every one of them. unbind reverses this once and
 * throws on a second call.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class BoundBank_ViewBinding implements Unbinder {
  private BoundBank target;

  private View backHeaderView;

  private View nextView;

  private View lay1View;

  /**
   * Roots the lookup at the window's decor view, so this form is only usable once the activity's
   * content view is set.
   */
  public BoundBank_ViewBinding(BoundBank target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoundBank_ViewBinding(final BoundBank target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backHeaderView = view;
    // target is final so the listener can capture it; each listener holds the activity until
    // unbind removes it from its view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", TextView.class);
    target.ed5 = Utils.findRequiredViewAsType(source, R.id.ed5, "field 'ed5'", EditText.class);
    // The shared view local is reused for each clickable id, so each one is copied to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, used for views that need no
    // click listener.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    lay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoundBank target = this.target;
    // Bindings can be cleared only once; calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.ed4 = null;
    target.ed5 = null;
    target.btNext = null;
    target.iv1 = null;
    target.lay1 = null;
    target.tv1 = null;
    target.mWebView = null;
    target.lay = null;

    // Listeners are detached so the views no longer point back to the activity after unbinding.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    lay1View.setOnClickListener(null);
    lay1View = null;
  }
}
