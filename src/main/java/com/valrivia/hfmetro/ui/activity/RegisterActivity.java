/*
 * Registers an account by phone in up to three network steps. Pressing the code button posts the
 * number to /user/sendRegMsg and, on code 0, starts a one-second Timer whose ticks pass through
 * handle to the main thread to show a countdown on btCode. Pressing next checks the form locally,
 * then posts phone, password and verification code to /user/reg. On code 0 the reply's data string
 * is kept in userid, and jPush posts it with the push value to /user/modify. Whatever that last
 * call answers, the screen closes with RESULT_OK and a success toast.
 */
package com.valrivia.hfmetro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_code)
    Button btCode;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ed_pass1)
    EditText pass1;
    @BindView(R.id.pass2)
    EditText pass2;
    /**
     * Set from the phone box each time a code is requested.
     */
    String phone="";
    /**
     * Empty until /user/reg answers code 0; it then holds that reply's data string, which jPush
     * and getUserInfo send as the token parameter.
     */
    String userid = "";


    /**
     * One Timer per code request: a new request cancels the old one before scheduling, and
     * onDestroy cancels whatever is left.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown, written on the Timer thread and read by handle on the main
     * thread; 60 is both the starting value and the value it resets to.
     */
    private int second = 60;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * btCode. The Timer posts an empty Message each tick instead of setting the text itself.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At 0 the button gets its original label back and becomes clickable. Any positive
            // value shows text such as "59s后重新获取" and keeps the button unclickable, so a second
            // request can't start mid-count.
            if (second <= 0) {
                btCode.setText("发送验证码");
                btCode.setClickable(true);
            } else {
                btCode.setText(second + "s后重新获取");
                btCode.setClickable(false);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the Timer and dropping queued messages keeps ticks from reaching btCode after
        // the views are gone. timer is null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back_header, R.id.iv_remove, R.id.bt_next, R.id.bt_code, R.id.iv_remove_newpass,R.id.iv_remove_oldpass,R.id.tv_1})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_header:
                finish();
                break;
            case R.id.iv_remove:
                etPhone.setText("");
                break;
            // Checks run in order: empty code, empty first password, then the two passwords
            // differing. Only the first failing check is toasted, and reg runs only when all pass.
            case R.id.bt_next: //注册
                if ("".equals(etCode.getText().toString())) {
                    showToast("请输入验证码");
                } else if ("".equals(pass1.getText().toString())) {
                    showToast("请输入密码");
                } else if (!pass1.getText().toString().equals(pass2.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    reg();
                }
                break;
            case R.id.bt_code:
                // Only emptiness is checked; the number goes out as typed.
                if (etPhone.getText().toString().equals("")){
                    showToast("请输入手机号");
                }else {
                    phone = etPhone.getText().toString();
                    SendVertifyCode();
                }
                break;
            case R.id.iv_remove_newpass:
                pass1.setText("");
                break;
            case R.id.iv_remove_oldpass:
                pass2.setText("");
                break;
            case R.id.tv_1:
                // Passes the extra type=3 for WebViewActivity to read.
                intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
        }
    }

    /*获取验证码*/
    private void SendVertifyCode() {
        // Every callback below dismisses the dialog, so it cannot stay up after the request ends.
        showProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        // Reads the box again rather than the phone field; when called from onClick, both hold the
        // same text.
        params.put("mobile", etPhone.getText().toString());

        System.out.println(AppHttpUrl.NORMAL_URL2+"/user/sendRegMsg?"+ params.toString());
        MyEasyHttp.getInstance().doPostAsync(activity, AppHttpUrl.NORMAL_URL2 + "/user/sendRegMsg", params, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code is read as a string and then parsed, so both 0 and "0" in the reply
                    // count as success.
                    int status = Integer.parseInt(jsonObject.getString("code"));

                    switch (status) {
                        case 0:
                            // Cancelling an earlier timer and resetting second means each
                            // successful request counts down from 60 again. On the first request
                            // timer is null and second still holds its starting 60.
                            if (timer != null) {
                                timer.cancel();
                                second = 60;
                            }
                            timer = new Timer();
                            // Fires at once, then every 1000 ms. Starting from 60, the first tick
                            // shows 59 and the 60th tick shows 0 and re-enables the button. The
                            // 61st tick takes second to -1, resets it to 60 and cancels the timer
                            // without posting.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    second--;
                                    if (second < 0) {
                                        second = 60;
                                        timer.cancel();
                                    } else {
                                        handle.sendMessage(new Message());
                                    }
                                }
                            }, 0, 1000);
                            break;
                        default:
                            // Any nonzero code shows the server's msg and starts no countdown, so
                            // the button stays clickable.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON, or that lacks code or msg, ends here with no toast.
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
            @Override
            public void onFailure(ApiException e) {
                // onFailure shows the library's message, while onError only closes the dialog.
                dismissProgressDialog();
                showToast(e.getMessage());
            }
            @Override
            public void onError(String errorResponse) {
                dismissProgressDialog();
            }
        });
    }

    private void reg() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        params.put("password", pass1.getText().toString());
        params.put("verifyCode", etCode.getText().toString());
        // the parameters hold the password, so only the address is logged
        System.out.println(AppHttpUrl.NORMAL_URL2+"/user/reg");

        MyEasyHttp.getInstance().doPostAsync(activity, AppHttpUrl.NORMAL_URL2+"/user/reg", params, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));

                    switch (status) {
                        case 0:
                            // data is read as a string and kept in userid for jPush; getString
                            // turns a numeric value into its text as well.
                            userid = jsonObject.getString("data");
                            //上传极光推送
                            jPush(userid);
                            break;
                        default:
                            // A nonzero code shows msg and keeps the screen open, so the user can
                            // correct the form and press next again.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }
            @Override
            public void onError(String errorResponse) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 绑定极光Token
     *
     * @param userid
     */
    private void jPush(String userid) {
        // The value is sent exactly as Tools.getJPushToken returns it.
        String jPushToken = Tools.getJPushToken(this);
        HashMap<String, String> params = new HashMap<>();
        // The token parameter carries userid, the data string from /user/reg, while the push value
        // goes in pushToken.
        params.put("token", userid);
        params.put("pushToken", jPushToken);

        // No progress dialog is shown here, because reg's dialog was already dismissed when its
        // reply arrived.
        MyEasyHttp.getInstance().doPostAsync(activity, AppHttpUrl.NORMAL_URL2+"/user/modify", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Failure, error, a nonzero code and bad JSON all end in finishRegistered, so the
                // screen closes with RESULT_OK however /user/modify answers.
                showToast(e.getMessage());
                finishRegistered();
            }

            @Override
            public void onError(String errorResponse) {
                finishRegistered();
            }

            @Override
            public void onResponse(String t) {
                try {
                    JSONObject json = new JSONObject(t);
                    // Read with getInt here; org.json also coerces a numeric string, so both "0"
                    // and 0 match case 0.
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            showToast("注册成功");
                            // Case 0 does the same as finishRegistered, with an Intent that
                            // carries no extras.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        default:
                            finishRegistered();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishRegistered();
                }
            }
        });
    }

    /**
     * Toasts success, returns RESULT_OK with an empty Intent and closes the screen, so the caller
     * sees the same result on every path through jPush.
     */
    private void finishRegistered() {
        showToast("注册成功");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Posts op=getUserInfo with userid as token to the bare NORMAL_URL2 address. On status 0
        // it stores userName and name from data, then brings MainActivity forward.
        showProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "getUserInfo");
        params.put("token", userid);

        System.out.println(AppHttpUrl.NORMAL_URL2+"?" + params.toString());
        MyEasyHttp.getInstance().doPostAsync(activity, AppHttpUrl.NORMAL_URL2, params, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Both values go to MySharedPreference under the keys userName and
                            // name. A missing key throws JSONException before the navigation,
                            // which the catch below swallows.
                            MySharedPreference.save("userName", data.getString("userName"), getApplicationContext());
                            MySharedPreference.save("name", data.getString("name"), getApplicationContext());

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // CLEAR_TOP closes any screens above an existing MainActivity, and
                            // SINGLE_TOP reuses that instance instead of making a new one, so the
                            // back stack returns to the main screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //关键的一句，将新的activity置为栈顶
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }
            @Override
            public void onError(String errorResponse) {
                dismissProgressDialog();
            }
        });
    }

}
