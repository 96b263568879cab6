/*
 * First step of a password reset by phone: the user asks for a code, types it, and is passed on to
 * PasswordSetActivity to choose the new password. The code button posts the mobile number to
 * sendResetPasswordMsg on AppHttpUrl.NORMAL_URL2. On success a Timer counts the second field down
 * once a second while the handle Handler redraws the button. This screen closes itself when
 * PasswordSetActivity returns RESULT_OK for request 1.
 */
package com.valrivia.hfmetro.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.PasswordSetActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FoegetPasswordActivity extends AActivity {

    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_code)
    Button btCode;
    /**
     * Set from the text field just before each code request.
     */
    String phone = "";
    String userid = "";
    private Timer timer;
    private int second = 60;
    /**
     * Built on the activity's thread, so posts from the Timer thread are handled there; 0 or less
     * restores the send label and allows clicks, any larger value shows the seconds left.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
        setContentView(R.layout.activity_foeget_password);
        ButterKnife.bind(this);
        // Needs an extras bundle on the starting intent; getExtras returns null without one and
        // this line would throw.
        etPhone.setText(getIntent().getExtras().getString("phone"));
    }

    @OnClick({R.id.iv_remove, R.id.bt_next, R.id.bt_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_remove:
                etPhone.setText("");
                break;
            case R.id.bt_next:
                // When ButtonUtils.isFastDoubleClick returns true, the click is dropped.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // The code is checked before the number; both must be non-empty, with no
                    // format check. The code is not verified here; it goes on with the number to
                    // PasswordSetActivity.
                    if ("".equals(etCode.getText().toString())) {
                        showToast("请输入验证码");
                    } else if ("".equals(etPhone.getText().toString())) {
                        showToast("请输入手机号");
                    } else {
                        Intent intent=new Intent(activity,PasswordSetActivity.class);
                        intent.putExtra("mobile",etPhone.getText().toString());
                        intent.putExtra("code",etCode.getText().toString());
                        // Request code 1 is what onActivityResult matches to close this screen.
                        startActivityForResult(intent,1);
                    }
                }

                break;
            case R.id.bt_code:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (etPhone.getText().toString().equals("")) {
                        showToast("请输入手机号");
                    } else {
                        phone = etPhone.getText().toString();
                        sendResetVerifyCode();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 finishes this activity; any other result leaves the user
        // here to try again.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 1:
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued messages so nothing updates the button after the
        // views are destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void sendResetVerifyCode() {
        showProgressDialog();
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // 设置ssl证书
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // This endpoint takes only the mobile number; the action is in the URL path, not an op
        // field.
        params.addFormDataPart("mobile", etPhone.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/sendResetPasswordMsg?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/sendResetPasswordMsg", params, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // This endpoint reports its result under code, not status; 0 starts the
                    // countdown, any other value shows msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:

                            // A repeat success cancels the running countdown and restarts from 60.
                            if (timer != null) {
                                timer.cancel();
                                second = 60;
                            }
                            timer = new Timer();
                            // Ticks at once, then each second on the Timer thread. Posts 59 down
                            // to 0, and the 0 message re-enables the button. The next tick reaches
                            // -1, reloads 60 and cancels.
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
                    // A body that is not JSON is only printed; the dialog is still dismissed and
                    // the base callback still runs.
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure closes the dialog before handing the error to the base callback.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
