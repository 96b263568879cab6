/*
 * Connects SubjectDetailActivity's fields to views found under a root view. Clicks on the back and
 * upload views go through DebouncingOnClickListener to back() and upload(). The one-argument
 * constructor uses the window's decor view as that root. unbind() reverses the work once: it nulls
 * the fields, detaches both listeners and throws if called again.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  private SubjectDetailActivity target;

  /**
   * Holds the back view only so unbind() can detach its click listener; the upload view is held
   * the same way below.
   */
  private View view2131296631;

  private View view2131297456;

  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.flContentActSubject = Utils.findRequiredViewAsType(source, R.id.fl_content_act_subject, "field 'flContentActSubject'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_act_subject_detail, "field 'tvUploadActSubjectDetail' and method 'upload'");
    target.tvUploadActSubjectDetail = Utils.castView(view, R.id.tv_upload_act_subject_detail, "field 'tvUploadActSubjectDetail'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SubjectDetailActivity target = this.target;
    // Because target is cleared first, a second unbind() stops at this check instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.flContentActSubject = null;
    target.tvUploadActSubjectDetail = null;
    target.mWebView = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
