/*
 * Lets a user reset their password through SMS verification. Tapping "get code" first shows a
 * captcha dialog. On a passing result, its ticket and randstr go to the SMS endpoint. A successful
 * send starts a one-second Timer that counts the shared field second down from 60. The Timer posts
 * to a main-thread Handler, which updates and locks the code button. Submitting validates the
 * phone, code and both passwords, then posts them to modifyPassword and opens LoginActivity on
 * code 0. onDestroy stops the dialog, the timer and any pending handler messages.
 */
package com.valrivia.hfmetro.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.ui.activity.mine.PassSet;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.RegexUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Header and form views are injected by ForgetPwdActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate.
     */
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.et_phone_act_forget_pwd)
    EditText etPhoneActForgetPwd;
    @BindView(R.id.et_get_code_act_forget_pwd)
    EditText etGetCodeActForgetPwd;
    @BindView(R.id.tv_get_code_act_forget_pwd)
    TextView btCode;
    @BindView(R.id.et_pwd_act_forget_pwd)
    EditText etPwdActForgetPwd;
    @BindView(R.id.et_pwd_again_act_forget_pwd)
    EditText etPwdAgainActForgetPwd;
    @BindView(R.id.bt_sure_act_forget_pwd)
    Button btSure;
    /**
     * The captcha dialog now showing. Each getCaptchaImage call replaces it, and onDestroy
     * dismisses it.
     */
    private TCaptchaDialog dialog;
    /**
     * Seconds left in the resend countdown. The Timer thread writes it and the Handler reads it on
     * the main thread. It goes back to 60 when the countdown ends or a new send starts.
     */
    private int second = 60;
    /**
     * Drives the countdown and is recreated on every successful code send.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        tvTittleHeader.setText("忘记密码");
        ivBackHeader.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_get_code_act_forget_pwd)
    public void getCode() {
        // Only emptiness is checked here, not the number format. Any non-blank phone opens the
        // captcha.
        if (TextUtils.isEmpty(etPhoneActForgetPwd.getText().toString().trim())) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        getCaptchaImage();

    }

    @OnClick(R.id.bt_sure_act_forget_pwd)
    public void register() {
        // When AntiShake reports a repeated tap, the submit is ignored.
        if(new AntiShake().check()) {
            return;
        }
        String phone = etPhoneActForgetPwd.getText().toString().trim();
        String code = etGetCodeActForgetPwd.getText().toString().trim();
        String pwd = etPwdActForgetPwd.getText().toString().trim();
        String pwdAgain = etPwdAgainActForgetPwd.getText().toString().trim();

        // Checks run in order and stop at the first failure with a toast. The order is phone,
        // code, password present, password pattern, confirmation present, then equality.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, R.string.tips_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, R.string.tips_vertify_code_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(activity, R.string.tips_pwd_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtils.isPwd(pwd)) {
            Toast.makeText(activity, R.string.tips_pwd_not_match, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            Toast.makeText(activity, R.string.tips_pwd_again_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            Toast.makeText(activity, R.string.tips_pwd_not_equal, Toast.LENGTH_SHORT).show();
            return;
        }
        // pwd is sent as both password and repass. This holds the same value as pwdAgain because
        // equality was checked above.
        EasyHttp.post("https://app.metro.example/metro-app-interface/user/modifyPassword")
                .params("mobile", phone)
                .params("verifyCode", code)
                .params("password", pwd)
                .params("repass", pwd)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Network errors are logged and shown to the user.
                        XLog.e("注册  error " + e.getMessage());
                        Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed into SimpleBean. Code 0 means success, and any other
                        // code shows the server's msg when it is non-empty.
                        SimpleBean bean = new Gson().fromJson(response, SimpleBean.class);
                        if (bean.getCode() == 0) {
                            Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                          // LoginActivity receives tag "gomain". This activity is not finished, so
                          // it stays on the back stack.
                          intent.putExtra("tag","gomain");
                           startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }


    /**
     * 发送验证码
     *
     * @param ticket
     * @param randstr
     */
    private void SendVertifyCode(String ticket, String randstr) {
        // The trimmed mobile is saved under "mobile" before the request, so it is stored even if
        // the send fails.
        MySharedPreference.save("mobile", etPhoneActForgetPwd.getText().toString().trim(), MyApplication.getInstance());

        EasyHttp.post("https://sms.metro.example/metro-sms/sms/sendResetPasswordMsgV2")
                .params("mobile", etPhoneActForgetPwd.getText().toString().trim())
                .params("Ticket", ticket + "")
                .params("Randstr", randstr + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        XLog.e("error " + e.getMessage());
                        Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        SimpleBean bean = new Gson().fromJson(response, SimpleBean.class);
                        if (bean.getCode() == 0) {

                            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                            // Cancelling the old timer and resetting second to 60 makes a resend
                            // restart the countdown instead of running two timers against one
                            // counter.
                            if (timer != null) {
                                timer.cancel();
                                second = 60;
                            }
                            timer = new Timer();
                            // The first tick comes with no delay. Ticks take second from 60 to 59,
                            // 58 and onward, showing "重发(59秒)" first. At tick 60, second reaches 0
                            // and the handler re-enables the button. Tick 61 sees -1, resets to 60
                            // and cancels the timer.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    second--;
                                    if (second < 0) {
                                        second = 60;
                                        timer.cancel();
                                    } else {
                                        handle.sendMessage(new Message()); //发送请求消息
                                    }
                                }
                            }, 0, 1000);
                        } else if (bean.getCode() == 2000) {
                            Intent intent = new Intent(activity, PassSet.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }

    /**
     * Created on the main thread without a Looper argument, so it handles messages there. Each
     * message redraws the button from the current value of second, clickable only at 0 or below.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (second <= 0) {
                btCode.setText("发送验证码");
                btCode.setClickable(true);
            } else {
                btCode.setText("重发(" + second + "秒)");
                btCode.setClickable(false);
            }

        }
    };

    /**
     * 取消事件
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        // Closing the captcha without passing only shows a toast, and no code is requested.
        public void onCancel(DialogInterface dialog) {
            Toast.makeText(ForgetPwdActivity.this, " 关闭验证码未验证成功", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 验证结果回调
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        // Each captcha result is forwarded to handleCallback, which decides whether to request the
        // SMS code.
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    /**
     * Any previous dialog is dismissed first, so only one captcha shows at a time. The captcha app
     * id comes from R.string.sliding_id. Exceptions are printed and swallowed, leaving no dialog.
     */
    private void getCaptchaImage() {

        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new TCaptchaDialog(this, true, cancelListener, getResources().getString(R.string.sliding_id), captchaVerifyListener, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理结果
     *
     * @param jsonObject
     */
    private void handleCallback(JSONObject jsonObject) {
        try {
            // Only ret 0 sends the SMS request, and other values are logged and ignored. A missing
            // field throws and is caught below.
            int ret = jsonObject.getInt("ret");
            XLog.d("ret = " + ret + "    jsonObject= " + jsonObject.toString());
            if (ret == 0) {
                String ticket = jsonObject.getString("ticket");
                String randStr = jsonObject.getString("randstr");
                XLog.d("ticket=" + ticket + "   randstr=" + randStr);
                SendVertifyCode(ticket, randStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The timer is cancelled before the queue is cleared, so no new tick can post after the
        // clearing.
        if (timer != null) {
            timer.cancel();
        }
        // Removing every pending message stops a queued countdown update from touching views after
        // destruction.
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
