/*
 * Binds the reminder screen's header, list and refresh views into OverTravelRemind's fields and
 * sends clicks on the back header to its back method. Only the back view gets a listener, and it
 * is kept in view2131296669 so that unbind can detach it. unbind clears the fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class OverTravelRemind_ViewBinding implements Unbinder {
  private OverTravelRemind target;

  private View view2131296669;

  /**
   * Searches from the window's decor view, so setContentView must have run before this binding is
   * made.
   */
  @UiThread
  public OverTravelRemind_ViewBinding(OverTravelRemind target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverTravelRemind_ViewBinding(final OverTravelRemind target, View source) {
    this.target = target;

    View view;
    // The back view is fetched untyped and cast to ImageView for the field. Its listener calls
    // target.back directly, not a shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining views are bound to fields only. A missing id or a wrong view type throws when
    // the binding is made.
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rvActTravelRemind = Utils.findRequiredViewAsType(source, R.id.rv_act_travel_remind, "field 'rvActTravelRemind'", RecyclerView.class);
    target.srActTravelRemind = Utils.findRequiredViewAsType(source, R.id.sr_act_travel_remind, "field 'srActTravelRemind'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls target first so that a repeated call fails at once. It then removes the back listener,
   * which holds the activity, before nulling the stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    OverTravelRemind target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActTravelRemind = null;
    target.srActTravelRemind = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
  }
}
