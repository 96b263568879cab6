/*
 * Lets a user log in with phone and password, or open registration or password reset. login
 * validates both fields, saves the phone and calls loginApp, which posts the encoded password and
 * push token. On success, loginApp stores the returned data as "userid" and calls getUserInfo.
 * getUserInfo fetches the profile with the token from UserInfoMgr and caches its fields in
 * preferences. It then clears the saved "tag" and uses the caller's tag to open MainActivity, post
 * an EventBus message and finish, or just finish. jPush sends the push token to the modify
 * endpoint and also ends in getUserInfo.
 */
package com.valrivia.hfmetro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_act_login)
    EditText etPhoneActLogin;
    @BindView(R.id.et_pwd_act_login)
    EditText etPwdActLogin;
    @BindView(R.id.bt_login_act_login)
    Button btLoginActLogin;
    @BindView(R.id.bt_register_act_login)
    Button btRegisterActLogin;
    @BindView(R.id.tv_forget_pwd_act_login)
    TextView tvForgetPwdActLogin;

    /**
     * Destination key read in getUserInfo: the intent extra first, otherwise the saved preference.
     */
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.lay_back)
    public void back() {
        // Each click handler returns without acting when antiShake.check() returns true.
        if (antiShake.check()) {
            return;
        }
        this.finish();

    }


    /**
     * 登录
     */
    @OnClick(R.id.bt_login_act_login)
    public void login() {
        if (antiShake.check()) {
            return;
        }
        // Both values are trimmed, so input made only of spaces is rejected with a toast before
        // any request is sent.
        String phone = etPhoneActLogin.getText().toString().trim();
        String pwd = etPwdActLogin.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone is saved under "mobile" before the request, so it is kept even if the login
        // then fails.
        MySharedPreference.save("mobile", phone, MyApplication.getInstance());
        loginApp();
    }


    /**
     * 注册
     */
    @OnClick(R.id.bt_register_act_login)
    public void register() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_pwd_act_login)
    public void forgetPwd() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }


    /**
     * 登录接口V2
     */
    void loginApp() {
        // The password is salted and Base64-encoded twice before it is sent
        String pwd = etPwdActLogin.getText().toString() + "SlRJeFFDVXlNeVV";
        // The password is read here without trimming, so spaces around it become part of the
        // encoded value. Base64.DEFAULT wraps its output with line feeds and ends it with one, so
        // the second salt follows a newline and the value sent also contains line breaks.
        byte[] bytes = pwd.getBytes();
        String pwdSign = Base64.encodeToString(bytes, Base64.DEFAULT);
        String pwdSign2 = pwdSign + "SlRJeFFDVXlNeVV";
        byte[] bytes2 = pwdSign2.getBytes();
        String pwdPey = Base64.encodeToString(bytes2, Base64.DEFAULT);


        // Every callback below dismisses this dialog, whatever the outcome.
        showProgressDialog();

        String url = "https://metro-app.example/app-interface/user/loginV2";
        HashMap<String, String> map = new HashMap<>();
        // The mobile is trimmed again, matching the value that login validated.
        map.put("mobile", etPhoneActLogin.getText().toString().trim());
        map.put("password", pwdPey);
        map.put("pushToken", Tools.getJPushToken(activity));

        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException apiException) {
                dismissProgressDialog();
                showToast(apiException.getMessage());
            }

            @Override
            public void onResponse(String str) {
                dismissProgressDialog();
                JSONObject job = null;
                try {
                    job = new JSONObject(str);
                    // A non-zero code shows the server message and leaves the user on this screen.
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {
                        // The "data" string of a successful reply is stored as "userid" before the
                        // profile is requested.
                        MySharedPreference.save("userid", job.getString("data"), getApplicationContext());
                        getUserInfo();

                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the dialog is already closed and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String str) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the given token with the device push token and, on a zero code, continues with
     * getUserInfo.
     */
    private void jPush(String token) {
        String pushToken = Tools.getJPushToken(activity);


        String url = "https://metro-app.example/app-interface/user/modify";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("pushToken", pushToken);

        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException apiException) {
                dismissProgressDialog();
                showToast(apiException.getMessage());
            }

            @Override
            public void onError(String str) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String str) {
                dismissProgressDialog();
                JSONObject job = null;
                try {
                    job = new JSONObject(str);
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {
                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void getUserInfo() {
        // An explicit intent extra wins; the saved "tag" preference, which defaults to "", is used
        // only when the extra is absent.
        tag = getIntent().getStringExtra("tag");
        if (tag == null) {
            tag = MySharedPreference.get( "tag" ,"",getApplicationContext());
        }
        showProgressDialog();
        String url = "https://metro-app.example/app-interface/user/get";
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException apiException) {
                dismissProgressDialog();
                showToast(apiException.getMessage());
            }

            @Override
            public void onError(String str) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String str) {
                dismissProgressDialog();
                JSONObject job;
                try {
                    job = new JSONObject(str);
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {
                        JSONObject jsonObject = job.getJSONObject("data");
                        // optString yields "" for absent keys, so missing profile fields are
                        // stored as empty strings instead of throwing; the phone goes under
                        // "userName".
                        MySharedPreference.save("userName", jsonObject.optString("mobile"), getApplicationContext());

                        MySharedPreference.save("photo", jsonObject.optString("headPic"), getApplicationContext());
                        MySharedPreference.save("name", jsonObject.optString("name"), getApplicationContext());
                        MySharedPreference.save("isPagdUser", jsonObject.optString("isPagdUser"), getApplicationContext());

                        // The saved tag is cleared so that a later login without an extra does not
                        // reuse this destination.
                        MySharedPreference.save("tag", "", getApplicationContext());


                        // Where to go after login depends on the caller's tag
                        if ("gomain".equals(tag)) {
                            // For "gomain" the main screen is started and this activity is not
                            // finished.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else if ("reflesh".equals(tag)) {
                            // The event is posted before finish so that subscribers can refresh
                            // for the now logged-in user.
                            EventBus.getDefault().post(new EventMsgBean("reflesh", Constants.EVENT_REFLESH));
                            finish();
                        } else if ("safeMain".equals(tag)) {
                            EventBus.getDefault().post(new EventMsgBean("safeMain", Constants.EVENT_SAFE_MAIN));
                            finish();
                        } else if ("lineCollectReflesh".equals(tag)) {
                            EventBus.getDefault().post(new EventMsgBean("lineCollectReflesh", Constants.EVENT_REFLESH_LINE_COLLECT));
                            finish();
                        } else if ("travelRemind".equals(tag)) {
                            // "travelRemind" and "mapinput" both post code 1007; the first uses
                            // the name "lineCollectReflesh".
                            EventBus.getDefault().post(new EventMsgBean("lineCollectReflesh", 1007));
                            finish();
                        }else if ("mapinput".equals(tag)) {
                            EventBus.getDefault().post(new EventMsgBean("mapinput", 1007));
                            finish();
                        }else {
                            // An unknown tag, or the "" default, simply closes the login screen.
                            finish();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
