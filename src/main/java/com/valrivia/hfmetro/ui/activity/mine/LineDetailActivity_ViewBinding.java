/*
 * Looks up the views of a line-detail layout and stores them in a LineDetailActivity's fields. It
 * also routes clicks on the back-header image to the activity's back method through a debouncing
 * listener. The one-argument constructor passes the window's decor view as the lookup root, so the
 * activity's content view must already be set when it runs. unbind nulls every bound field and
 * detaches the listener. It works only once: the second call finds target null and throws
 * IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class LineDetailActivity_ViewBinding implements Unbinder {
  private LineDetailActivity target;

  /**
   * Holds the clickable view on its own so that unbind can remove its listener after the target's
   * fields have been cleared.
   */
  private View ivBackHeaderClickView;

  public LineDetailActivity_ViewBinding(LineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineDetailActivity_ViewBinding(final LineDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws, and the description string names
    // the field and method in the error. Every id used in this constructor must therefore exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvTimeStartActLineDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_start_act_line_detail, "field 'tvTimeStartActLineDetail'", TextView.class);
    target.tvPathActLineDetail = Utils.findRequiredViewAsType(source, R.id.tv_path_act_line_detail, "field 'tvPathActLineDetail'", TextView.class);
    target.tvDetailActLineDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_act_line_detail, "field 'tvDetailActLineDetail'", TextView.class);
    target.rvActLineDetail = Utils.findRequiredViewAsType(source, R.id.rv_act_line_detail, "field 'rvActLineDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LineDetailActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind call fail fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.tvTimeStartActLineDetail = null;
    target.tvPathActLineDetail = null;
    target.tvDetailActLineDetail = null;
    target.rvActLineDetail = null;

    // Removing the listener stops the anonymous class, which captures target, from calling back()
    // after unbinding.
    ivBackHeaderClickView.setOnClickListener(null);
    ivBackHeaderClickView = null;
  }
}
