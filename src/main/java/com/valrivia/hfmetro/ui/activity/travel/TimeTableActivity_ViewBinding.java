/*
 * Connects a TimeTableActivity to its layout. The constructor assigns the six annotated view
 * fields by id, wires the back icon to back() and the line-map image to showImg(), and unbind()
 * clears the fields and detaches both listeners. The two private View fields hold the clickable
 * views only so their listeners can be removed later. The content view must be set before
 * construction, and unbind() may be called once.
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

public class TimeTableActivity_ViewBinding implements Unbinder {
  private TimeTableActivity target;

  private View view7f090177;

  private View view7f09016f;

  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    // The decor view is searched, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public TimeTableActivity_ViewBinding(final TimeTableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rvActLineQuery = Utils.findRequiredViewAsType(source, R.id.rv_act_line_query, "field 'rvActLineQuery'", RecyclerView.class);
    // The image is both a bound field and a click source, so it is found once, cast, stored for
    // unbind() and routed to showImg().
    view = Utils.findRequiredView(source, R.id.iv_act_line_query, "field 'ivActLineQuery' and method 'showImg'");
    target.ivActLineQuery = Utils.castView(view, R.id.iv_act_line_query, "field 'ivActLineQuery'", ImageView.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg();
      }
    });
  }

  @Override
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second unbind() reaches this throw because the target reference is cleared right after the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActLineQuery = null;
    target.ivActLineQuery = null;

    // The stored Views are used here because the activity fields pointing at the same views were
    // already nulled above.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
  }
}
