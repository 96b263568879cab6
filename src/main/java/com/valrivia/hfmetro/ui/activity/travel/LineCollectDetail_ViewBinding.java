/*
 * Binds a LineCollectDetail activity to its header, the departure and summary texts, and the
 * segment list. Both the back icon and the collect icon get listeners that call
 * target.onViewClicked(View), where the view id chooses between leaving and removing the route.
 * unbind() clears the seven fields, then detaches the two listeners through the views kept in this
 * object. It throws if run twice.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class LineCollectDetail_ViewBinding implements Unbinder {
  private LineCollectDetail target;

  private View view2131296631;

  private View view2131296644;

  @UiThread
  public LineCollectDetail_ViewBinding(LineCollectDetail target) {
    // Searches from the decor view, so the activity must have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineCollectDetail_ViewBinding(final LineCollectDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // Reuses the local view variable; the earlier view is already saved in its own field, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.iv_collect_header, "field 'ivCollectHeader' and method 'onViewClicked'");
    target.ivCollectHeader = Utils.castView(view, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The RecyclerView cast fails if the layout places a different view type under this id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineCollectDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvTime = null;
    target.tv1 = null;
    target.tv2 = null;
    target.rv = null;

    // Listener removal comes after the target's fields are nulled, which is why the views are held
    // here and not read from the target.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
