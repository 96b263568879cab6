/*
 * Runs the last step of account cancellation: the user passes a slider captcha, requests an SMS
 * code, types it, and submits it. Tapping the get-code label opens the captcha dialog, and its
 * verify listener feeds handleCallback. On success that calls sendResetMobileMsgV2, and a
 * successful send starts a 60-second MyCount that locks the label. btn1 calls cancellation with
 * the typed code, and a zero response hides lay1 and shows lay2. btn2 then resets stored
 * preferences and opens the login screen, while onDestroy tears down the shared dialog and
 * countdown fields.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注销
 */
public class ZhuXiaoFour extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.et_get_code_act_register)
    EditText etGetCodeActRegister;
    @BindView(R.id.tv_get_code_act_register)
    TextView tvGetCodeActRegister;
    @BindView(R.id.btn1)
    Button btn1;
    /**
     * lay1 holds the code form and lay2 the success panel; cancellation switches from the first to
     * the second on a zero response code.
     */
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    /**
     * Resend countdown; null until the first successful send, and replaced on each later one.
     */
    MyCount mCount;

    /**
     * The open captcha dialog, kept so that a new request or onDestroy can dismiss it.
     */
    private TCaptchaDialog dialog;
    /**
     * Called when the captcha is closed without passing; it only shows a toast and requests
     * nothing.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            showToast("关闭验证码未验证成功");
        }
    };
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener(){
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao_four);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("账号注销");
    }

    /**
     * Each handled case first calls antiShake.check() and drops the click when it returns true.
     */
    @OnClick({R.id.btn1, R.id.iv_back_header, R.id.tv_get_code_act_register, R.id.btn2, R.id.lay2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                if(antiShake.check()){
                    return;
                }
                // An empty code field stops here with a toast, so cancellation always sends a
                // non-empty verifyCode.
                if (etGetCodeActRegister.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                cancellation();
                break;
            case R.id.iv_back_header:
                if(antiShake.check()){
                    return;
                }
                // The header back icon and the hardware back key both call clearAllActivity on the
                // application object before finishing, rather than only closing this screen.
                MyApplication.getInstance().clearAllActivity();
                finish();
                break;
            case R.id.tv_get_code_act_register:
                if(antiShake.check()){
                    return;
                }
                getCaptchaImage();
                break;
            case R.id.btn2:
                if(antiShake.check()){
                    return;
                }
                MyApplication.getInstance().clearAllActivity();
                // userid and Historystartid are reset to empty, tag is set to gomain and ishuan to
                // 1, then the ride code choice is reset before the login screen opens and this one
                // finishes.
                MySharedPreference.save("tag","gomain",getApplicationContext());
                MySharedPreference.save("userid","",getApplicationContext());
                MySharedPreference.save("ishuan","1",getApplicationContext());
                MySharedPreference.save("Historystartid","",getApplicationContext());

                // 清除选择打车下次默认选中哪个地方
                UserInfoMgr.saveSelectRideCode(HFDTType.RideCodeType.hefeiditie);
                startActivity(new Intent(activity,LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 监听返回按钮
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both press and release, so the system never handles it. Only
        // the first press (repeat count 0) runs openQiutDialog, so holding the key does not fire
        // it again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                openQiutDialog();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Closes the activities held by MyApplication and this one straight away; no dialog is shown.
     */
    private void openQiutDialog(){
        MyApplication.getInstance().clearAllActivity();
        finish();
    }

    /**
     * Dismisses any earlier captcha dialog before building a new one, so repeated taps never stack
     * two dialogs. The captcha id comes from the sliding_id string resource, and exceptions are
     * only printed.
     */
    private void getCaptchaImage() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new TCaptchaDialog(this, true, cancelListener, getResources().getString(R.string.sliding_id), captchaVerifyListener,null);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ret 0 continues, forwarding its ticket and randstr to request the code. Any other ret
     * is ignored, and a missing key throws a JSONException that is caught and printed.
     */
    private void handleCallback(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            XLog.d("ret = " + ret + "    jsonObject= " + response.toString());
            if (ret == 0) {
                String ticket = response.getString("ticket");
                String randStr = response.getString("randstr");
                XLog.d("ticket=" + ticket + "   randstr=" + randStr);
                sendResetMobileMsgV2(ticket,randStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick from writing to the label after the activity is gone,
        // and dismissing the dialog releases its window before super.onDestroy().
        if (mCount != null) {
            mCount.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();
    }

    /**
     * 发送注销短信验证码
     */
    void sendResetMobileMsgV2(String ticket,String randstr) {
        // Posts the session token plus the captcha ticket and randstr; the server keys are
        // capitalised as Ticket and Randstr.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("Ticket", ticket);
        params.put("Randstr", randstr);

        MyEasyHttp.getInstance().doPostAsync(activity, "https://sms.metro-app.example/hfmetro-sms/sms/sendCancellationMsgV2", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-zero code shows the server msg and leaves the label clickable. Zero
                    // restarts the countdown, cancelling the old timer first so two timers never
                    // write the same label.
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        showToast("验证码已发送");
                        if (mCount != null)
                            mCount.cancel();
                        mCount = new MyCount(60 * 1000, 1000);
                        mCount.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drives the get-code label: each tick shows the remaining whole seconds and keeps it
     * unclickable, and onFinish restores the original text and clickability.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCodeActRegister.setClickable(true);
            tvGetCodeActRegister.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45600 ms left shows 45 seconds.
            tvGetCodeActRegister.setText("重发(" + millisUntilFinished / 1000 + "秒)");
            tvGetCodeActRegister.setClickable(false);
        }
    }

    /**
     * Shows a progress dialog that each of the three callbacks dismisses, then posts the token and
     * the typed code.
     */
    void cancellation(){
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfoMgr.getToken());
        params.put("verifyCode", etGetCodeActRegister.getText().toString());

        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro-app.example/hfmetro-app-interface/user/cancellation", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onError(String err) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-zero code shows the server msg and keeps the form; zero swaps the form
                    // for the success panel.
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {

                        lay1.setVisibility(View.GONE);
                        lay2.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
