/*
 * Lets the user choose a new password by typing it twice, then sends it to the server over one of
 * two paths. A click is handled only when ButtonUtils does not report a fast double click, and
 * only after both fields are filled and match. The "from" extra read in onCreate selects the path.
 * With a value of 1, setPassword posts the stored old password and the stored userid token.
 * Otherwise, resetPassword posts the mobile number and verification code carried in the intent. On
 * server code 0 the screen returns RESULT_OK and closes.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:密码设置
 */
public class PasswordSetActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_pass)
    EditText edPass;
    @BindView(R.id.ed_pass2)
    EditText edPass2;
    //是否登录界面过来
    int from=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        ButterKnife.bind(this);
        tvTitle.setText("设置密码");
        // A missing "from" extra reads as 0, so only an explicit 1 takes the setPassword path; any
        // other value goes to resetPassword.
        from=getIntent().getIntExtra("from",0);
    }


    @OnClick(R.id.btn_enter)
    public void onViewClicked() {
        //检查状态
        if (!ButtonUtils.isFastDoubleClick(activity)) {
            // Checks run in order (first field, second field, then match), so the toast names only
            // the first problem; a field holding just spaces counts as filled, and the match is an
            // exact string comparison.
            if (!edPass.getText().toString().equals("")){
                //输入密码
                if (!edPass2.getText().toString().equals("")){
                    //输入密码2
                    if (edPass2.getText().toString().equals(edPass.getText().toString())){
                        //两次密码相同
                        if (from==1){
                            setPassword();
                        }else {
                            resetPassword();
                        }
                    }else {
                        //两次密码不一致
                        showToast("两次输入的密码不一致");
                    }
                }else{
                    //请确认密码
                    showToast("请确认密码");
                }
            }else{
                //请输入密码
                showToast("请输入密码");
            }
        }
    }
    /**
     * 设置密码
     * */
    private void setPassword() {
        // The progress dialog opened here is closed in both the success and the failure callback.
        showProgressDialog();
        // Takes OkHttpFinal's client builder and gives it the socket factory from HttpsConfig and
        // the platform default hostname verifier before handing it to the request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());// 配置
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());// 配置
        RequestParams params = new RequestParams();
        // oldpass is the password stored locally under "password" (empty string if none); token is
        // the stored "userid"; the two fields supply password and repass.
        params.addFormDataPart("oldpass", MySharedPreference.get("password", "", getApplicationContext()));
        params.addFormDataPart("password", edPass.getText().toString());
        params.addFormDataPart("repass", edPass2.getText().toString());
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/resetPassword");
        // This method posts to /user/resetPassword, while resetPassword below uses
        // /user/modifyPassword.
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/resetPassword", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's code is read as a string and parsed; 0 means success, and any
                    // other value only shows the server's msg while the screen stays open.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // Stores the new password locally, so the next call of this method
                            // sends it as oldpass.
                            MySharedPreference.save("password", edPass.getText().toString(), getApplicationContext());
                            showToast(jsonObject.getString("msg"));
                            Intent intent2 = new Intent();
                            // A caller that started this screen for a result receives RESULT_OK
                            // with an empty intent before the screen closes.
                            setResult(Activity.RESULT_OK, intent2);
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
                super.onMySuccess(response);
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
     * */
    private void resetPassword() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());// 配置
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());// 配置
        RequestParams params = new RequestParams();
        // mobile and verifyCode come from the "mobile" and "code" extras put in the launching
        // intent; no stored token is sent on this path.
        params.addFormDataPart("mobile",getIntent().getStringExtra("mobile"));
        params.addFormDataPart("password", edPass.getText().toString());
        params.addFormDataPart("repass", edPass2.getText().toString());
        params.addFormDataPart("verifyCode", getIntent().getStringExtra("code"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/modifyPassword");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/modifyPassword", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Handles the code the same way as setPassword, except that nothing is saved
                    // locally on success.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast(jsonObject.getString("msg"));
                            Intent intent2 = new Intent();
                            setResult(Activity.RESULT_OK, intent2);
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
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Network or HTTP failures close the dialog and leave the rest of the handling to
                // MyHttpReqCallback.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
