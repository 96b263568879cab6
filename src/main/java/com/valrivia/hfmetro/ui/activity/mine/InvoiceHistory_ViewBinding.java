/*
 * Connects InvoiceHistory's four bound fields to views found under a root view, and routes
 * back-arrow taps to onViewClicked. unbind later clears those fields and the listener. Every
 * lookup is required, so a layout lacking any of the four ids makes the constructor throw.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class InvoiceHistory_ViewBinding implements Unbinder {
  private InvoiceHistory target;

  private View ivBackHeaderView;

  public InvoiceHistory_ViewBinding(InvoiceHistory target) {
    // With only the activity given, the search starts at its window decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceHistory_ViewBinding(final InvoiceHistory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceHistory target = this.target;
    // A second unbind is rejected instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv = null;
    target.swf = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
