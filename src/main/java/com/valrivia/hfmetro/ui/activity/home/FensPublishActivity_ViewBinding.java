/*
 * Connects FensPublishActivity's annotated fields to the views found by id under a root view. It
 * forwards taps on the back arrow and the publish text to back() and publish(). unbind reverses
 * this by clearing the fields and the two click listeners, and it may run only once per binding.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class FensPublishActivity_ViewBinding implements Unbinder {
  private FensPublishActivity target;

  private View ivBackHeaderView;

  private View tvRView;

  public FensPublishActivity_ViewBinding(FensPublishActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FensPublishActivity_ViewBinding(final FensPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackHeaderView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs. This is in addition to the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'publish'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.etActPublish = Utils.findRequiredViewAsType(source, R.id.et_act_publish, "field 'etActPublish'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_act_publish, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FensPublishActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.etActPublish = null;
    target.mRecyclerView = null;

    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
