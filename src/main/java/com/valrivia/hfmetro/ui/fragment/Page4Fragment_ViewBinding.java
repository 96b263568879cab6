/*
 * Binds the views of a Page4Fragment layout to the fragment's fields and wires one click handler,
 * then undoes both on unbind. The constructor finds each view by id in the source view, casts it
 * to the field's type, and sends clicks on the cancel layout to the fragment's onViewClicked.
 * unbind is meant to run once after construction; it clears the fragment's fields and removes that
 * listener.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;
import com.stx.xhb.androidx.XBanner;

public class Page4Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds null here and throws.
   */
  private Page4Fragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's layCancel field
   * has been cleared.
   */
  private View layCancelView;

  public Page4Fragment_ViewBinding(final Page4Fragment target, View source) {
    this.target = target;

    target.bannerAdFraPage1 = Utils.findRequiredViewAsType(source, R.id.banner_ad_fra_page1, "field 'bannerAdFraPage1'", XBanner.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // The same view fills the layCancel field and carries the click handler, so it is found once
    // and then cast.
    View view = Utils.findRequiredView(source, R.id.lay_cancel, "field 'layCancel' and method 'onViewClicked'");
    target.layCancel = Utils.castView(view, R.id.lay_cancel, "field 'layCancel'", LinearLayout.class);
    layCancelView = view;
    // The debouncing listener drops clicks that come in quick succession, so a burst of taps
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Page4Fragment target = this.target;
    // Stops a second unbind before it reaches layCancelView, which is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAdFraPage1 = null;
    target.ivSearch = null;
    target.ed1 = null;
    target.ivCancel = null;
    target.layCancel = null;
    target.laySearch = null;
    target.rv1 = null;
    target.rv = null;
    target.swf = null;

    // Removing the listener frees the anonymous class, which holds a reference to the fragment.
    layCancelView.setOnClickListener(null);
    layCancelView = null;
  }
}
