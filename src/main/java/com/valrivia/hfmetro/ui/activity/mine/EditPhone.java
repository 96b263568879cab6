/*
 * Lets a logged-in user replace their mobile number using two server calls. Tapping the code
 * button opens a Tencent slider captcha. A passing result (ret 0) gives a ticket and randstr,
 * which SendVertifyCode posts with the typed number to request an SMS code; it then starts a
 * 60-second MyCount timer that locks the button. Tapping the submit button runs modifyMobile,
 * which posts the token, the typed code and the number; on success it writes the new number to
 * shared preferences and closes the screen. The dialog and mCount fields carry state between these
 * steps, and onDestroy releases both.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditPhone extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.bt_code)
    Button btCode;

    /**
     * Starts as "" and is overwritten in onCreate with the stored number, which is used only for
     * the masked label.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("修改手机号");

        phone = UserInfoMgr.getMobile();
        // Keeps the first three and last four characters of an 11-digit number, e.g. 12345678901
        // is shown as 123****8901; an empty stored number leaves the label unchanged.
        if(!phone.equals("")){
            tvPhone.setText("当前手机号："+phone.substring(0,3)+"****"+phone.substring(7,11));
        }
    }


    /**
     * Each branch first drops the click when antiShake.check() returns true. Emptiness is judged
     * on trimmed text, but the requests send the untrimmed text.
     */
    @OnClick({R.id.iv_back_header, R.id.btn, R.id.bt_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.btn:
                if (antiShake.check()) {
                    return;
                }
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                modifyMobile();
                break;
            case R.id.bt_code:
                if (antiShake.check()) {
                    return;
                }
                // Requesting a code needs only the phone field; the code field is checked only
                // when submitting.
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCaptchaImage();
                break;

        }

    }

    MyCount mCount;

    /**
     * Drives the code button during the resend wait and keeps it unclickable until onFinish
     * restores the original label and clickability.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btCode.setClickable(true);
            btCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated, e.g. 59400 ms gives 59.
            btCode.setText("重发(" + millisUntilFinished / 1000 + "秒)");
            btCode.setClickable(false);
        }
    }

    private TCaptchaDialog dialog;
    /**
     * Runs when the captcha dialog is dismissed without a result and only shows a toast; no SMS is
     * requested.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            showToast("关闭验证码未验证成功");
        }
    };
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    // 显示验证码
    private void getCaptchaImage() {
        try {
            // Dismisses any earlier captcha dialog so that only one is on screen and the field
            // refers to the visible one.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new TCaptchaDialog(this, true, cancelListener, getResources().getString(R.string.sliding_id), captchaVerifyListener, null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 验证码回调
    private void handleCallback(JSONObject jsonObject) {
        try {
            // A missing or non-numeric "ret" throws here and is caught below, so the user sees
            // nothing.
            int ret = jsonObject.getInt("ret");
            XLog.d("ret = " + ret + "    jsonObject= " + jsonObject.toString());
            // Any non-zero ret ends here silently, and no SMS request is sent.
            if (ret == 0) {// 验证成功
                String ticket = jsonObject.getString("ticket");
                String randstr = jsonObject.getString("randstr");
                XLog.d("ticket=" + ticket + "   randstr=" + randstr);

                SendVertifyCode(ticket, randstr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the captcha proof with the typed number to the SMS endpoint and controls the progress
     * dialog for the duration of the call.
     */
    private void SendVertifyCode(String ticket, String randstr) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("Ticket", ticket);
        map.put("Randstr", randstr);
        map.put("mobile", edPhone.getText().toString());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://sms.transit.example/hfmetro-sms/sms/sendResetMobileMsgV2", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    // "code" is read as a string and parsed, so a non-numeric value throws
                    // NumberFormatException, which the catch below absorbs.
                    int code = Integer.parseInt(jb.getString("code"));
                    if (code == 0) {
                        showToast("验证码已发送");
                        // Cancels a running timer before starting a new one so that two timers
                        // never write to the same button.
                        if (mCount != null) {
                            mCount.cancel();
                        }
                        // 60000 ms at 1000 ms steps gives about one tick per second for a minute.
                        mCount = new MyCount(60 * 1000, 1000);//倒计时60秒
                        mCount.start();
                    } else {
                        showToast(jb.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only hides the progress dialog and shows no message, unlike onFailure.
            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });

    }


    /**
     * Sends the SMS code with the new number and the session token. On success it updates the
     * local copies of the number.
     */
    private void modifyMobile() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("verifyCode", edCode.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/hfmetro-app-interface/user/modifyMobile", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    int code = Integer.parseInt(jb.getString("code"));
                    if (code == 0) {
                        showToast("修改成功");
                        // The new number is saved under both "mobile" and "userName" before the
                        // screen closes.
                        MySharedPreference.save("mobile", edPhone.getText().toString(), getApplicationContext());
                        MySharedPreference.save("userName", edPhone.getText().toString(), getApplicationContext());
                        finish();
                    } else {
                        showToast(jb.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its callbacks no longer update the button of a destroyed screen.
        if (mCount != null) {
            mCount.cancel();
        }
        // Dismissing the captcha dialog and dropping the reference keeps it from outliving the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }


}
