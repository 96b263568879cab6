/*
 * Resets a forgotten password by phone number through three form POSTs to AppHttpUrl.NORMAL_URL,
 * each naming its action in op. The code button calls sendResetVerifyCode; on success a one-second
 * Timer counts the second field down while the handle Handler redraws the button. The next button
 * validates input and calls resetPassword, whose success stores the returned id in userid.
 * getUserInfo then sends that id as its token, saves the profile and opens MainActivity. onDestroy
 * stops the countdown these callbacks share.
 */
package com.valrivia.hfmetro.activity.login;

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

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.MainActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassActivity extends AActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_code)
    Button btCode;
    /**
     * Copy of the number a code was last requested for, set after the request starts;
     * sendResetVerifyCode reads the text field itself.
     */
    String phone = "";
    @BindView(R.id.pass1)
    EditText pass1;
    @BindView(R.id.pass2)
    EditText pass2;

    /**
     * Filled from the data field of a successful resetPassword reply; getUserInfo sends it as its
     * token, so it must be set before that call.
     */
    String userid = "";
    private Timer timer;
    /**
     * Seconds left before another code may be requested; the Timer task decrements it each second
     * and reloads 60 when the countdown ends.
     */
    private int second = 60;
    /**
     * The no-argument Handler binds to the Looper of the thread building this activity, so posts
     * from the Timer thread are handled there and only this code changes the button. Messages
     * carry nothing; the current value of second picks the label.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero or below means the countdown is over: restore the send label and allow clicks;
            // otherwise show the seconds left, such as 45s后重新获取, and block clicks.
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
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        // Expects the starting intent to carry an extras bundle; getExtras returns null when none
        // was added, and this line would then throw.
        etPhone.setText(getIntent().getExtras().getString("phone"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer and dropping queued messages keeps the background task and the
        // Handler from touching the button after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_remove, R.id.bt_next, R.id.bt_code, R.id.iv_remove_newpass, R.id.iv_remove_oldpass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remove:
                etPhone.setText("");
                break;
            case R.id.iv_remove_newpass:
                pass1.setText("");
                break;
            case R.id.iv_remove_oldpass:
                pass2.setText("");
                break;
            // Checks stop at the first failure: code present, new password present, its length,
            // confirmation present. Length must be 6 to 14, so abc12 (5 characters) fails and
            // abc123 passes.
            case R.id.bt_next:
                if ("".equals(etCode.getText().toString())) {
                    showToast("请输入验证码");
                } else if ("".equals(pass1.getText().toString())) {
                    showToast("请输入密码");
                } else if (pass1.getText().toString().length() > 14 || pass1.getText().toString().length() < 6) {
                    showToast("请输入6-14位的有效密码");
                } else if ("".equals(pass2.getText().toString())) {
                    showToast("请输入确认密码");
                } else {
                    resetPassword();
                }
                break;
            case R.id.bt_code:
                if (etPhone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else {
                    sendResetVerifyCode();
                    phone = etPhone.getText().toString();
                }
                break;
        }
    }

    /**
     * 发送验证码接口
     */
    private void sendResetVerifyCode() {
        // Every callback path below dismisses this dialog, on success and on failure.
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // 设置ssl证书
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // The server picks the action from op; userName carries the phone number as typed.
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "sendResetVerifyCode");
        params.addFormDataPart("userName", etPhone.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // status is read as a string and converted; 0 means the code was sent, any
                    // other value shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:

                            // A repeat success cancels the running countdown and restarts it from
                            // 60, so one Timer at a time drives the button.
                            if (timer != null) {
                                timer.cancel();
                                second = 60;
                            }
                            timer = new Timer();
                            // Runs at once and then every 1000 ms on the Timer's own thread, so it
                            // only updates the counter and posts to the Handler. From 60, the
                            // ticks post 59 down to 0, and the 0 message re-enables the button.
                            // The next tick reaches -1, reloads 60 and cancels the Timer: 60
                            // messages in all.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    second--;
                                    if (second < 0) {
                                        second = 60;//重置时间
                                        timer.cancel();//停止计时器
                                    } else {
                                        handle.sendMessage(new Message());//发送消息
                                    }
                                }
                            }, 0, 1000);//延迟0毫秒执行，1000毫秒执行一次run方法

                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // 设置ssl证书
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "resetPassword");
        params.addFormDataPart("userName", etPhone.getText().toString());
        // Both entries go to the server as the Tools.SHA512 value of the typed text with the same
        // fixed suffix appended.
        params.addFormDataPart("password1", Tools.SHA512(pass1.getText().toString() + "SHA512_SALT_PLACEHOLDER"));
        params.addFormDataPart("password2", Tools.SHA512(pass2.getText().toString() + "SHA512_SALT_PLACEHOLDER"));
        params.addFormDataPart("verifyCode", etCode.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL);
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" +result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            // On status 0, data holds the user id; it goes into userid before
                            // getUserInfo, which sends that field as its token.
                            userid = jsonObject.getString("data");
                            System.out.println("用户id：" + userid);
                            getUserInfo();
                            // Saves the id and the typed number under userid and userName; a
                            // successful getUserInfo also writes userName, taken from the server's
                            // profile.
                            MySharedPreference.save("userid", userid, getApplicationContext());
                            MySharedPreference.save("userName", etPhone.getText().toString(), getApplicationContext());
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfo() {
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // 设置ssl证书
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getUserInfo");
        params.addFormDataPart("token", userid);
        System.out.println(AppHttpUrl.NORMAL_URL);
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            // data must be an object holding userName and name strings; a missing
                            // key throws JSONException, which skips the navigation.
                            JSONObject data = jsonObject.getJSONObject("data");
                            MySharedPreference.save("userName",data.getString("userName") , getApplicationContext());
                            MySharedPreference.save("name",data.getString("name") , getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                            // MainActivity in the task, and finish removes this screen as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
