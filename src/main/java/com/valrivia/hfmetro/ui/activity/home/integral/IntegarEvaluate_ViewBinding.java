/*
 * Connects IntegarEvaluate's view fields to its layout and routes both the back icon and the
 * right-hand header text to onViewClicked, which tells them apart by view id. Every lookup is
 * required, so a missing id or wrong view type fails during binding. unbind nulls the fields,
 * detaches both listeners and can run only once.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.valrivia.hfmetro.R;

public class IntegarEvaluate_ViewBinding implements Unbinder {
  private IntegarEvaluate target;

  private View ivBackHeaderView;

  private View tvRView;

  public IntegarEvaluate_ViewBinding(IntegarEvaluate target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegarEvaluate_ViewBinding(final IntegarEvaluate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'onViewClicked'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    // The local view is reused here; tvRView keeps this second clickable view so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEvaluateGoods = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_goods, "field 'ivEvaluateGoods'", ImageView.class);
    target.ratingbar1 = Utils.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingbar1'", RatingBar.class);
    target.etConfirmEvaluate = Utils.findRequiredViewAsType(source, R.id.et_confirm_evaluate, "field 'etConfirmEvaluate'", EditText.class);
    target.rvEvaluatePhoto = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_photo, "field 'rvEvaluatePhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegarEvaluate target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.tvR = null;
    target.ivEvaluateGoods = null;
    target.ratingbar1 = null;
    target.etConfirmEvaluate = null;
    target.rvEvaluatePhoto = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
