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

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends AActivity {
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
    String phone="";
    String userid = "";


    private Timer timer;
    private int second = 60;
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
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_remove, R.id.bt_next, R.id.bt_code, R.id.iv_remove_newpass,R.id.iv_remove_oldpass,R.id.tv_1})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_remove:
                etPhone.setText("");
                break;
            case R.id.bt_next: //注册
                if ("".equals(etCode.getText().toString())) {
                    showToast("请输入验证码");
                } else if ("".equals(pass1.getText().toString())) {
                    showToast("请输入密码");
                } else {
                    reg();
                }
                break;
            case R.id.bt_code:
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
                intent = new Intent(this,UserProtocol.class);
                startActivity(intent);
                break;
        }
    }

    /*获取验证码*/
    private void SendVertifyCode() {
        showProgressDialog();

        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(new TrustAllHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", etPhone.getText().toString());

        System.out.println(AppHttpUrl.NORMAL_URL2+"/user/sendRegMsg?"+ params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/sendRegMsg", params, builder, new MyHttpReqCallback(this) {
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
                            timer = new Timer();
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

    private void reg() {
        showProgressDialog();
        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(new TrustAllHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", etPhone.getText().toString());
        params.addFormDataPart("password", pass1.getText().toString());
        params.addFormDataPart("verifyCode", etCode.getText().toString());
        // the parameters hold the password, so only the address is logged
        System.out.println(AppHttpUrl.NORMAL_URL2+"/user/reg");

        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/reg", params, builder, new MyHttpReqCallback(this) {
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
                            userid = jsonObject.getString("data");
                            //上传极光推送
                            jPush(userid);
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
     * 绑定极光Token
     *
     * @param userid
     */
    private void jPush(String userid) {
        String jPushToken = Tools.getJPushToken(this);
        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(new TrustAllHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", userid);
        params.addFormDataPart("pushToken", jPushToken);

        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/modify", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    switch (code) {
                        case 0:
                            showToast("注册成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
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
        showProgressDialog();

        // https
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(new TrustAllHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getUserInfo");
        params.addFormDataPart("token", userid);

        System.out.println(AppHttpUrl.NORMAL_URL2+"?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2, params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            JSONObject data = jsonObject.getJSONObject("data");
                            MySharedPreference.save("userName", data.getString("userName"), getApplicationContext());
                            MySharedPreference.save("name", data.getString("name"), getApplicationContext());

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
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
