/*
 * Assigns UploadRecordActivity's view fields from its layout and connects the back icon to the
 * activity's back() method, then releases them on unbind. Every lookup is required, so a missing
 * id or a view of the wrong type fails at bind time rather than later when the field is used.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class UploadRecordActivity_ViewBinding implements Unbinder {
  private UploadRecordActivity target;

  private View ivBackHeaderView;

  /**
   * Looks views up under the window's decor view, so it must run after setContentView.
   */
  public UploadRecordActivity_ViewBinding(UploadRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadRecordActivity_ViewBinding(final UploadRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    ivBackHeaderView = view;
    // The debouncing listener filters repeated taps before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.rvActUploadRecord = Utils.findRequiredViewAsType(source, R.id.rv_act_upload_record, "field 'rvActUploadRecord'", RecyclerView.class);
    target.srActUploadRecord = Utils.findRequiredViewAsType(source, R.id.sr_act_upload_record, "field 'srActUploadRecord'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a second unbind throws IllegalStateException
    // instead of repeating the work.
    UploadRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.rvActUploadRecord = null;
    target.srActUploadRecord = null;

    // Detaching the listener drops its reference to the activity along with the stored view.
    ivBackHeaderView.setOnClickListener(null);
    ivBackHeaderView = null;
  }
}
