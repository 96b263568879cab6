/*
 * Connects UseHelpActivity's back arrow and title fields to its layout, and releases them. The
 * constructor resolves both required views under the window's decor view, or a given root. It
 * routes back-arrow clicks to onViewClicked. unbind clears the fields and the listener and may
 * only be called once.
 */
package com.valrivia.hfmetro.ui.activity.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valrivia.hfmetro.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  private View ivBackHeaderView;

  public UseHelpActivity_ViewBinding(UseHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = butterknife.internal.Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // The back view is held separately so unbind can detach its click listener after the target's
    // field is nulled.
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTittleHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    UseHelpActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
