/*
 * Binds LineQueryActivity's header views and station list from the layout onto the activity's
 * fields, and sends back-button clicks to its back method. unbind later clears those fields and
 * detaches the listener, and it may run only once per binding.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class LineQueryActivity_ViewBinding implements Unbinder {
  private LineQueryActivity target;

  /**
   * Keeps the back-button view so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131296631;

  public LineQueryActivity_ViewBinding(LineQueryActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public LineQueryActivity_ViewBinding(final LineQueryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    // The debouncing listener drops rapid repeat taps before they reach back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rvActStationQuery = Utils.findRequiredViewAsType(source, R.id.rv_act_station_query, "field 'rvActStationQuery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LineQueryActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActStationQuery = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
