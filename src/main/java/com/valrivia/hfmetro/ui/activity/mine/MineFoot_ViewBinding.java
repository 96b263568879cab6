/*
 * Binds a MineFoot activity's header, list and swipe-refresh views, and sends debounced
 * back-header clicks to onViewClicked. The decor view is the default lookup root, so the layout
 * must already be inflated. unbind nulls all four fields and the listener, and throws
 * IllegalStateException if called a second time.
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

public class MineFoot_ViewBinding implements Unbinder {
  private MineFoot target;

  /**
   * Saved separately so the listener can be removed in unbind even though the target's field is
   * cleared first.
   */
  private View ivBackHeaderClickView;

  public MineFoot_ViewBinding(MineFoot target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFoot_ViewBinding(final MineFoot target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception that names this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The swipe-refresh view must be present in the layout even though MineFoot sets no refresh
    // listener on it.
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFoot target = this.target;
    // The null check makes unbind a one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv = null;
    target.swf = null;

    // Detaching the listener breaks its captured reference to the activity.
    ivBackHeaderClickView.setOnClickListener(null);
    ivBackHeaderClickView = null;
  }
}
