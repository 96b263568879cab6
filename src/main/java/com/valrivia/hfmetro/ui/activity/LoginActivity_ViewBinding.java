/*
 * Connects LoginActivity's five view fields and four click handlers to views found by id under a
 * root view, and undoes both on unbind. Each click listener is a DebouncingOnClickListener whose
 * doClick calls the matching method on the target. The view7f… fields keep the clicked views so
 * that unbind can detach their listeners.
 */
package com.valrivia.hfmetro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivia.hfmetro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the four view fields holds a view that got a click listener, kept only so unbind can
   * remove it.
   */
  private View view7f090080;

  private View view7f090082;

  private View view7f09040c;

  private View view7f0901d6;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // For an activity, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested type.
    target.etPhoneActLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_act_login, "field 'etPhoneActLogin'", EditText.class);
    target.etPwdActLogin = Utils.findRequiredViewAsType(source, R.id.et_pwd_act_login, "field 'etPwdActLogin'", EditText.class);
    // The login button is looked up once, and that one view is used for both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_login_act_login, "field 'btLoginActLogin' and method 'login'");
    target.btLoginActLogin = Utils.castView(view, R.id.bt_login_act_login, "field 'btLoginActLogin'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_act_login, "field 'btRegisterActLogin' and method 'register'");
    target.btRegisterActLogin = Utils.castView(view, R.id.bt_register_act_login, "field 'btRegisterActLogin'", Button.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_act_login, "field 'tvForgetPwdActLogin' and method 'forgetPwd'");
    target.tvForgetPwdActLogin = Utils.castView(view, R.id.tv_forget_pwd_act_login, "field 'tvForgetPwdActLogin'", TextView.class);
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    // lay_back has no field on the activity; only its click handler is bound, so this view is
    // referenced only by view7f0901d6.
    view = Utils.findRequiredView(source, R.id.lay_back, "method 'back'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneActLogin = null;
    target.etPwdActLogin = null;
    target.btLoginActLogin = null;
    target.btRegisterActLogin = null;
    target.tvForgetPwdActLogin = null;

    // Removing the listeners stops the views from calling back into an activity that has already
    // been unbound.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
  }
}
