/*
 * Binds the views of SafeGuardDetailActivity's layout into the activity's fields by id and routes
 * debounced taps on the back icon to back(). The constructor does all lookups at once and fails
 * fast if a required view is missing or has the wrong type. unbind() reverses this, nulls the
 * fields and detaches the click listener, and may be called only once.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SafeGuardDetailActivity_ViewBinding implements Unbinder {

  private SafeGuardDetailActivity target;

  /**
   * Keeps the back-icon view so unbind() can remove its click listener; it is the only view here
   * with a listener.
   */
  private View view2131296631;

  public SafeGuardDetailActivity_ViewBinding(SafeGuardDetailActivity target) {
    // With only the activity given, lookups start from the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SafeGuardDetailActivity_ViewBinding(final SafeGuardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rvActGuardDetail = Utils.findRequiredViewAsType(source, R.id.rv_act_guard_detail, "field 'rvActGuardDetail'", RecyclerView.class);
    target.srActGuardDetail = Utils.findRequiredViewAsType(source, R.id.sr_act_guard_detail, "field 'srActGuardDetail'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SafeGuardDetailActivity target = this.target;
    // A second unbind() throws here instead of silently passing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActGuardDetail = null;
    target.srActGuardDetail = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference
    // to the activity.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
