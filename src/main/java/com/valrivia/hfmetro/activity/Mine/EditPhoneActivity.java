/*
 * Lets the signed-in user replace the phone number saved under the "userName" preference. The
 * screen shows the current number masked. It requests a verification code for a newly typed
 * number, then submits that number with the code and the stored "userid" value as token. After a
 * code request succeeds, a java.util.Timer ticks once a second on its own thread and posts to
 * handle, which updates the send button on the main thread, so the button stays disabled for about
 * 60 seconds. A successful change writes the new number back and closes the screen, and certain
 * reply codes open LoginActivity instead.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    int selectid=1;
    String code="";
    String phone="";
    String userid="";
    private Timer timer;

    /**
     * Seconds left in the resend countdown. It is written by the timer thread and read by handle,
     * and is set back to 60 when a countdown is restarted or runs out.
     */
    private int second = 60;
    /**
     * Created while the activity is constructed on the main thread, so it delivers to the main
     * looper; the TimerTask cannot touch the button itself and sends an empty Message here
     * instead. The message content is ignored and the text depends only on second: 42 gives
     * "42s后重新获取" with the button disabled, while 0 restores the original label and re-enables it.
     */
    Handler handle = new Handler() {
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
        setContentView(R.layout.activity_edit_phone);
        ButterKnife.bind(this);
        tvTitle.setText("手机号");
        // The saved number is only displayed; the number to change to is read from etPhone.
        phone= MySharedPreference.get("userName", "", getApplicationContext());
        if (!phone.equals("")){
            // Masks the middle four digits, e.g. "13812345678" becomes "138****5678";
            // substring(7,11) needs at least 11 characters or it throws.
            tvPhone.setText("当前手机号："+phone.substring(0,3)+"****"+phone.substring(7,11));
        }
    }

    @OnClick({R.id.iv_remove, R.id.bt_next, R.id.bt_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remove:
                etPhone.setText("");
                break;
            case R.id.bt_next:
                // Proceeds only when ButtonUtils.isFastDoubleClick returns false, so a quick
                // second tap does not start a second request.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only emptiness of the code is checked here; whether it is correct is decided
                    // by the server's reply.
                    if ("".equals(etCode.getText().toString())) {
                        showToast("请输入验证码");
                    } else {
                        //请求修改手机号接口
                        modifyMobile();
                    }
                }
                break;
            case R.id.bt_code:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (etPhone.getText().toString().equals("")) {
                        showToast("请输入手机号");
                    } else {
                        // The new number must pass isMobilePhone before any code is requested.
                        if (isMobilePhone(etPhone.getText().toString())) {
                            //请求获取的验证码
                            sendModiMoibleVerifyCode();
                        } else {
                            showToast("输入手机号格式不正确");
                        }

                    }
                }
                break;
        }
    }

    //获取验证码
    private void sendModiMoibleVerifyCode() {
        showProgressDialog();
        // The shared OkHttpFinal client builder gets the socket factory from HttpsConfig and the
        // platform default hostname verifier before each request; modifyMobile repeats the same
        // setup.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", etPhone.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/sendResetMobileMsg?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/sendResetMobileMsg", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This endpoint reports its result in "status", while modifyMobile reads
                    // "code"; either way the value arrives as a string and is parsed to an int.
                    switch (Integer.parseInt(jsonObject.getString("status"))) {
                        case 0:
                            // 开始倒计时
                            if (timer != null) {
                                timer.cancel();
                                second = 60;
                            }
                            timer = new Timer();
                            // Delay 0 and period 1000 ms: the first run happens at once and drops
                            // second to 59, so the button immediately reads "59s后重新获取".
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    second--;
                                    // When second reaches 0 the message still goes out and the
                                    // button is re-enabled; on the next tick it becomes -1, is
                                    // reset to 60 and the timer stops, ready for the next request.
                                    if (second < 0) {
                                        second = 60;
                                        timer.cancel();
                                    } else {
                                        handle.sendMessage(new Message());
                                    }
                                }
                            }, 0, 1000);
                            break;
                        case -20:
                            // On -20 the stored "userid" is cleared and "index" set to "1" before
                            // LoginActivity opens and this screen closes.
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            // Any other status shows the server's "msg" text.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    //修改手机号
    private void modifyMobile() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The new number, the typed code and the stored "userid" value (sent as "token") go in one
        // form post.
        params.addFormDataPart("mobile", etPhone.getText().toString());
        params.addFormDataPart("verifyCode", etCode.getText().toString());
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/modifyMobile");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/modifyMobile", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
                        case 0:
                            // Code 0 means the change was accepted: the new number replaces
                            // "userName", so the masked display in onCreate shows it on the next
                            // visit, and the screen closes.
                            MySharedPreference.save("userName", etPhone.getText().toString(), getApplicationContext());
                            finish();
                            break;
                        // Code 20 sets "index" to "1" and opens LoginActivity but, unlike the -20
                        // branch in sendModiMoibleVerifyCode, keeps this activity open and leaves
                        // "userid" as it is.
                        case 20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread and drops queued tick messages so no update reaches btCode
        // after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 验证手机格式
     */
    public boolean isMobilePhone(String mobile) {
        // 验证手机的正则表达式
        String regExp = "^1[3-9]\\d{9}$";
        // Requires exactly 11 digits: a leading 1, then 3–9, then nine more digits, so
        // "13812345678" passes while "12812345678" or a 10-digit number fails. matches() tests the
        // whole string.
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

}
