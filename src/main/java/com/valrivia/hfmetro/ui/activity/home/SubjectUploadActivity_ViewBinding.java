/*
 * Connects SubjectUploadActivity's fields and click handlers to the views under a given root, and
 * undoes that in unbind. The constructor looks up each required view by id, casts it into the
 * matching field, and wires three debounced click listeners to back, vdieo and upload. The three
 * clickable views are also kept in fields so unbind can detach their listeners. unbind works once:
 * it clears the target, nulls all ten bound fields and drops the listeners, and a second call
 * throws IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SubjectUploadActivity_ViewBinding implements Unbinder {
  private SubjectUploadActivity target;

  private View view7f090177;

  private View view7f0901ba;

  private View view7f090087;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  public SubjectUploadActivity_ViewBinding(SubjectUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectUploadActivity_ViewBinding(final SubjectUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view7f090177 = view;
    // The debouncing listener drops a click that follows another too closely, on top of the
    // activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.etActSubjectUpload = Utils.findRequiredViewAsType(source, R.id.et_act_subject_upload, "field 'etActSubjectUpload'", EditText.class);
    target.tvPicActSubjectUpload = Utils.findRequiredViewAsType(source, R.id.tv_pic_act_subject_upload, "field 'tvPicActSubjectUpload'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic_act_subject_upload, "field 'mRecyclerView'", RecyclerView.class);
    target.tvVideoActSubjectUpload = Utils.findRequiredViewAsType(source, R.id.tv_video_act_subject_upload, "field 'tvVideoActSubjectUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_act_subject_upload, "field 'ivVideoActSubjectUpload' and method 'vdieo'");
    target.ivVideoActSubjectUpload = Utils.castView(view, R.id.iv_video_act_subject_upload, "field 'ivVideoActSubjectUpload'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vdieo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload_act_subject_upload, "field 'btUploadActSubjectUpload' and method 'upload'");
    target.btUploadActSubjectUpload = Utils.castView(view, R.id.bt_upload_act_subject_upload, "field 'btUploadActSubjectUpload'", Button.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectUploadActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.tvR = null;
    target.etActSubjectUpload = null;
    target.tvPicActSubjectUpload = null;
    target.mRecyclerView = null;
    target.tvVideoActSubjectUpload = null;
    target.ivVideoActSubjectUpload = null;
    target.btUploadActSubjectUpload = null;

    // Listeners are detached so the views no longer call into the activity.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
