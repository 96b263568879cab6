/*
 * Binds FensCircleActivity's six view fields to views under a root view and sends clicks on the
 * back icon to back() and on the header icon to fabu(). unbind clears the fields and both
 * listeners, and it throws if called a second time.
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

public class FensCircleActivity_ViewBinding implements Unbinder {
  private FensCircleActivity target;

  /**
   * Keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131296631;

  private View view2131296644;

  public FensCircleActivity_ViewBinding(FensCircleActivity target) {
    // Searches from the window's decor view, so all six ids must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FensCircleActivity_ViewBinding(final FensCircleActivity target, View source) {
    this.target = target;

    View view;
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
    // The header icon that onCreate sets to the publish image is the view wired to fabu() here.
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'fabu'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabu();
      }
    });
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // The list and refresh views have no click binding, so they are only looked up and cast.
    target.rvActFensCircle = Utils.findRequiredViewAsType(source, R.id.rv_act_fens_circle, "field 'rvActFensCircle'", RecyclerView.class);
    target.srActFensCircle = Utils.findRequiredViewAsType(source, R.id.sr_act_fens_circle, "field 'srActFensCircle'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FensCircleActivity target = this.target;
    // Clearing target first means any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActFensCircle = null;
    target.srActFensCircle = null;

    // Removing listeners drops each view's link back to the listener that captured the activity.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
