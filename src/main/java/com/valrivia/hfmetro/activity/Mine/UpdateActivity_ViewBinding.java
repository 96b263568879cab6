package com.valrivia.hfmetro.activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

/** Binds the views of a UpdateActivity to its fields and sends clicks to onClick. */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View view_iv_l;
  private View view_btn_download;
  private View view_btn_install;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_l, "field 'ivL' and method 'onClick'");
    target.ivL = Utils.castView(view, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvOldversion = Utils.findRequiredViewAsType(source, R.id.tv_oldversion, "field 'tvOldversion'", TextView.class);
    target.tvNewversion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'tvNewversion'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llUpdating = Utils.findRequiredViewAsType(source, R.id.ll_updating, "field 'llUpdating'", LinearLayout.class);
    target.tvBestNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_bestNewVersion, "field 'tvBestNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onClick'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    view = source.findViewById(R.id.iv_l);
    view_iv_l = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findViewById(R.id.btn_download);
    view_btn_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findViewById(R.id.btn_install);
    view_btn_install = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.ivL = null;
    target.tvR = null;
    target.ivR = null;
    target.tvTitle = null;
    target.ivTop = null;
    target.tvOldversion = null;
    target.tvNewversion = null;
    target.tvCopyright = null;
    target.llBefore = null;
    target.btnDownload = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.llUpdating = null;
    target.tvBestNewVersion = null;
    target.btnInstall = null;
    target.llAfter = null;

    view_iv_l.setOnClickListener(null);
    view_iv_l = null;
    view_btn_download.setOnClickListener(null);
    view_btn_download = null;
    view_btn_install.setOnClickListener(null);
    view_btn_install = null;
  }
}
