/*
 * Wires EditNameActivity's header, name field and clear icon to its fields and sends clicks on the
 * back arrow, the right-hand header text and the clear icon to onViewClicked. The three clickable
 * views are kept so unbind can remove their listeners after clearing the five fields; a second
 * unbind throws.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View backHeaderView;

  private View tvRView;

  private View removeView;

  /**
   * Searches the whole window from its decor view, so it must run after setContentView.
   */
  public EditNameActivity_ViewBinding(EditNameActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    backHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // tv_r needs both a field and a click route, so it is found with findRequiredView and cast
    // separately instead of in one step.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The clear icon is routed to the same onViewClicked, where its branch empties etName.
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onViewClicked'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;
    target.etName = null;
    target.ivRemove = null;

    // Each kept view's listener is removed so the views stop referring to the activity.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
