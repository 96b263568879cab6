/*
 * Binds IntegralShopSearch's search field, search icon, search layout, list and refresh layout
 * from a root view. Clicks on the search icon and the back icon go to the screen's onViewClicked
 * through debouncing listeners. The back icon gets a listener but no field. The constructor binds
 * everything once, and unbind clears the fields and detaches both listeners.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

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

public class IntegralShopSearch_ViewBinding implements Unbinder {
  /**
   * Screen being bound; nulling it in unbind marks the binding as cleared, so a second call
   * throws.
   */
  private IntegralShopSearch target;

  /**
   * The two views below are held only so that unbind can detach their click listeners.
   */
  private View view7f0901af;

  private View view7f090177;

  public IntegralShopSearch_ViewBinding(IntegralShopSearch target) {
    // Looks views up from the window's decor view, so the screen's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopSearch_ViewBinding(final IntegralShopSearch target, View source) {
    this.target = target;

    View view;
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
    // Only the listener is attached here; the screen declares no field for this id, so nothing is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "method 'onViewClicked'");
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed1 = null;
    target.ivSearch = null;
    target.laySearch = null;
    target.rv = null;
    target.swf = null;

    // Removing the listeners drops their references to the screen from views that may outlive it.
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
