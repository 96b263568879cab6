/*
 * Wires a MineInvoice activity. It stores the header image and the two text views in fields, and
 * attaches debounced listeners to four views. Every listener calls onViewClicked with the clicked
 * view, so the activity tells the buttons apart by id. unbind clears the fields, detaches all four
 * listeners and throws IllegalStateException if it runs again.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class MineInvoice_ViewBinding implements Unbinder {
  private MineInvoice target;

  private View ivBackHeaderClickView;

  private View tvRClickView;

  /**
   * lay1 and lay2 are bound only for clicks: the activity has no field for them, so only these
   * references keep them reachable for unbind.
   */
  private View lay1ClickView;

  private View lay2ClickView;

  public MineInvoice_ViewBinding(MineInvoice target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInvoice_ViewBinding(final MineInvoice target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method because no field is assigned from this view.
    view = Utils.findRequiredView(source, R.id.lay1, "method 'onViewClicked'");
    lay1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "method 'onViewClicked'");
    lay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInvoice target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;

    // All four listeners capture target, so each must be cleared for the activity to be released.
    ivBackHeaderClickView.setOnClickListener(null);
    ivBackHeaderClickView = null;
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    lay1ClickView.setOnClickListener(null);
    lay1ClickView = null;
    lay2ClickView.setOnClickListener(null);
    lay2ClickView = null;
  }
}
