/*
 * Handles phone-and-password sign-in by chaining three HTTPS form posts: /user/login, then
 * push-token binding at /user/modify, then the profile fetch at /user/get. The steps share data
 * through MySharedPreference, not arguments: the login step stores the returned user id under
 * "userid", and getUserInfo reads it back, so that save must happen before jPush is called.
 * Profile fields from /user/get are stored too. The screen then either just closes or opens
 * MainActivity, depending on the "fromactivity" key. Other taps clear a field or open the
 * registration or password-recovery screens.
 */
package com.valrivia.hfmetro.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    Intent intent;
    /**
     * Set from the login response's "data" string; jPush receives it as a parameter, while
     * getUserInfo uses the copy saved in preferences instead.
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place whenever the base class
        // reads it during its own onCreate.
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Prefills the last saved "userName"; getUserInfo overwrites that key with the server's
        // "mobile" value after each successful login.
        etPhone.setText(MySharedPreference.get("userName", "",getApplicationContext()));
    }

    @OnClick({R.id.lay_remove_phone, R.id.bt_login, R.id.tv_findpass, R.id.lay_reg, R.id.lay_remove_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_remove_phone:
                etPhone.setText("");
                break;
            case R.id.lay_remove_pass:
                etPass.setText("");
                break;
            case R.id.lay_reg://跳转注册界面
                // Navigation and login taps are all gated by ButtonUtils.isFastDoubleClick; when
                // it returns true the tap is ignored.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    intent = new Intent(getApplicationContext(), RegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_findpass://跳转到忘记密码界面
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    intent = new Intent(getApplicationContext(), FoegetPasswordActivity.class);
                    // Passes whatever is typed, possibly an empty string, so the next screen can
                    // start from it.
                    intent.putExtra("phone",etPhone.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.bt_login:// 登录
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only an exactly empty string is rejected; a single space passes on to
                    // login(). The phone is checked first, so with both fields empty only the
                    // phone prompt appears.
                    if ("".equals(etPhone.getText().toString())) {
                        showToast("请输入手机号");
                    } else if ("".equals(etPass.getText().toString())) {
                        showToast("请输入密码");
                    }else {
                        login();
                    }
                }
                break;
        }
    }

    private void login() {
        showProgressDialog();

        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The builder comes from the OkHttpFinal instance and is passed to HttpRequest.post; jPush
        // and getUserInfo repeat this same socket-factory and hostname-verifier setup before their
        // own posts.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", etPhone.getText().toString());
        params.addFormDataPart("password", etPass.getText().toString());

        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/login", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "code" is read as a string and then parsed, so the server may send either 0
                    // or "0": org.json's getString gives "0" for both, which parses to 0.
                    int status = Integer.parseInt(jsonObject.getString("code"));

                    switch (status) {
                        case 0:
                            // The user id must be saved below before jPush runs, because
                            // getUserInfo reads it from preferences rather than from this field.
                            userid = jsonObject.getString("data");
                            System.out.println("用户id：" + userid);
                            MySharedPreference.save("password", etPass.getText().toString(), getApplicationContext());
                            MySharedPreference.save("userid", userid, getApplicationContext());
                            MySharedPreference.save("userName", etPhone.getText().toString(), getApplicationContext());
                            //添加历史起点id
                            MySharedPreference.save("Historystartid", "", getApplicationContext());
                            //添加忘记还车记录
                            MySharedPreference.save("ishuan", "", getApplicationContext());
                            //上传极光推送
                            jPush(userid);
                            break;
                        // On any non-zero code, the server's "msg" is shown and the user stays on
                        // this screen with the dialog dismissed.
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every path, including after a JSONException, so the dialog is closed
                // even when the body cannot be parsed.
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
     * 绑定极光Token
     *
     * @param userid
     */
    private void jPush(String userid) {
        String jPushToken = Tools.getJPushToken(activity);
        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        // The "token" field carries the user id from login, and "pushToken" carries the value from
        // Tools.getJPushToken.
        params.addFormDataPart("token", userid);
        params.addFormDataPart("pushToken", jPushToken);
        Log.e(TAG, "jPush: " + params.toString() );
        Log.e(TAG, "jPush: " + AppHttpUrl.NORMAL_URL2 + "/user/modify" );
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/modify", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
                // A failed binding still continues to getUserInfo, so sign-in completes whether or
                // not the push token was stored.
                getUserInfo();
            }

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject t) {
                super.onSuccess(t);
                Log.e(TAG, "onSuccess: " + t.toString() );
                try {
                    // The fastjson object is converted through its string form so org.json can
                    // read "code". Both switch branches call getUserInfo, but if "code" is absent,
                    // getInt throws. The catch then skips getUserInfo, and the flow stops on this
                    // screen.
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            getUserInfo();
                            break;
                        default:
                            getUserInfo();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Shown again because login's success handler has already dismissed the dialog before this
        // request starts.
        showProgressDialog();

        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        // Reads the id that the login step saved under "userid"; if that save had not happened,
        // this would send whatever get returns for the missing key.
        params.addFormDataPart("token", MySharedPreference.get("userid", "",getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2+"/user/get?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/get", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // "data" must be an object with "mobile", "headPic" and "name". If any
                            // is missing, a JSONException jumps to the catch, and none of the
                            // later saves or navigation runs.
                            JSONObject data = jsonObject.getJSONObject("data");
                            MySharedPreference.save("userName", data.getString("mobile"), getApplicationContext());
                            MySharedPreference.save("photo", data.getString("headPic"), getApplicationContext());
                            MySharedPreference.save("name", data.getString("name"), getApplicationContext());
                            //添加忘记还车记录
                            MySharedPreference.save("ishuan", "", getApplicationContext());
                            // 登录跳转
                            if (MySharedPreference.get("fromactivity", "", getApplicationContext()).equals("1")) {
                                finish();
                                // finish() does not end this method, so the key is still cleared
                                // here, and the next login falls through to MainActivity.
                                MySharedPreference.save("fromactivity", "", getApplicationContext());
                            } else {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the
                                // task has the activities above it removed and receives this
                                // intent, instead of a second copy being created.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //关键的一句，将新的activity置为栈顶
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        default:
                            // On a non-zero code the server message is shown and the user stays
                            // here, though the login data saved earlier remains in preferences.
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
