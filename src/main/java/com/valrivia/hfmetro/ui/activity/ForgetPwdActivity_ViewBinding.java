/*
 * Connects ForgetPwdActivity's layout to its fields and click methods. The constructor finds each
 * required view by id and casts it into the activity's field. It gives the back icon, the get-code
 * text and the confirm button debouncing click listeners that call back(), getCode() and
 * register(). Those three views are also kept here so unbind() can detach their listeners and
 * clear all references. unbind() works once, and a second call throws IllegalStateException.
 */
package com.valrivia.hfmetro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is also how a repeated unbind is detected.
   */
  private ForgetPwdActivity target;

  /**
   * Views carrying click listeners, held only so unbind() can remove the listeners again.
   */
  private View view2131296631;

  private View view2131297294;

  private View view2131296389;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes ButterKnife fail with the given description naming the field and
    // method. The same view is then cast and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "field 'ivBackHeader' and method 'back'");
    target.ivBackHeader = Utils.castView(view, R.id.iv_back_header, "field 'ivBackHeader'", ImageView.class);
    view2131296631 = view;
    // ButterKnife's debouncing listener forwards the click to the activity's back() method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTittleHeader = Utils.findRequiredViewAsType(source, R.id.tv_tittle_header, "field 'tvTittleHeader'", TextView.class);
    target.ivCollectHeader = Utils.findRequiredViewAsType(source, R.id.iv_collect_header, "field 'ivCollectHeader'", ImageView.class);
    target.etPhoneActForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_act_forget_pwd, "field 'etPhoneActForgetPwd'", EditText.class);
    target.etGetCodeActForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_get_code_act_forget_pwd, "field 'etGetCodeActForgetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code_act_forget_pwd, "field 'btCode' and method 'getCode'");
    target.btCode = Utils.castView(view, R.id.tv_get_code_act_forget_pwd, "field 'btCode'", TextView.class);
    view2131297294 = view;
    // Taps on the get-code text go to getCode(), which checks the phone and opens the captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etPwdActForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_act_forget_pwd, "field 'etPwdActForgetPwd'", EditText.class);
    target.etPwdAgainActForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_again_act_forget_pwd, "field 'etPwdAgainActForgetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_act_forget_pwd, "field 'btSure' and method 'register'");
    target.btSure = Utils.castView(view, R.id.bt_sure_act_forget_pwd, "field 'btSure'", Button.class);
    view2131296389 = view;
    // The confirm button calls register(), which runs the form checks and the password-change
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Unbinding twice is rejected instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackHeader = null;
    target.tvTittleHeader = null;
    target.ivCollectHeader = null;
    target.etPhoneActForgetPwd = null;
    target.etGetCodeActForgetPwd = null;
    target.btCode = null;
    target.etPwdActForgetPwd = null;
    target.etPwdAgainActForgetPwd = null;
    target.btSure = null;

    // Clearing listeners breaks the reference from the views to the anonymous listeners, which
    // hold the activity.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
