/*
 * Binds IntegralShop's header back icon, title, search icon, list and refresh layout from a root
 * view. Clicks on the back and search icons go to the screen's onViewClicked through debouncing
 * listeners. All lookups happen once in the constructor, and unbind clears the fields and detaches
 * both listeners. unbind may run only once.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class IntegralShop_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, and a later unbind call then throws.
   */
  private IntegralShop target;

  /**
   * The two views below are kept only so that unbind can remove their click listeners.
   */
  private View view7f090177;

  private View view7f090184;

  public IntegralShop_ViewBinding(IntegralShop target) {
    // Uses the window's decor view as the root, so this must run after setContentView, as
    // IntegralShop does.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShop_ViewBinding(final IntegralShop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swf = Utils.findRequiredViewAsType(source, R.id.swf, "field 'swf'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'onViewClicked'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv = null;
    target.swf = null;
    target.ivCollectHeader = null;

    // Detaching the listeners drops their references to the screen from the views.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
