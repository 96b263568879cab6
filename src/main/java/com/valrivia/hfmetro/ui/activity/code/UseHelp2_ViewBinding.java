/*
 * Connects UseHelp2's annotated fields and back-arrow handler to views in its layout, and releases
 * them in unbind. The constructor finds each required view by id under the window's decor view, or
 * under a given root. It assigns the views to the target's fields and sets a click listener on the
 * back arrow that calls onViewClicked. unbind nulls those fields, removes the listener and may run
 * only once.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valrivia.hfmetro.R;

public class UseHelp2_ViewBinding implements Unbinder {
  private UseHelp2 target;

  private View ivBackHeaderView;

  public UseHelp2_ViewBinding(UseHelp2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseHelp2_ViewBinding(UseHelp2 target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with this field-and-method description, so a
    // layout without the back arrow fails at binding time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = butterknife.internal.Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // The back view is kept here so unbind can still remove its listener after the target's field
    // is cleared.
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.rv1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UseHelp2 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.rv1 = null;
    target.rv2 = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
