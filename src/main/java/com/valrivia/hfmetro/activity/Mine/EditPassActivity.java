/*
 * Changes the user's password. The button checks the three fields locally and then calls
 * modifyPassword, which posts to NORMAL_URL with op "modifyPassword", the saved token and the
 * three passwords. Each password has the same fixed string appended and is hashed with
 * Tools.SHA512 before it goes into the form, so the typed text is not sent as entered. Code 0
 * closes the screen, -20 empties the token and opens login, and any other code shows the server's
 * message.
 */
package com.valrivia.hfmetro.activity.Mine;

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
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPassActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_olde_pass)
    EditText etOldePass;
    @BindView(R.id.et_new_pass1)
    EditText etNewPass1;
    @BindView(R.id.et_new_pass2)
    EditText etNewPass2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pass);
        ButterKnife.bind(this);
        tvTitle.setText("设置密码");

    }

    /**
     * The checks run in order and stop at the first failure: old password empty, new password
     * empty, new password length outside 6 to 14, confirmation empty. For example, a 5-character
     * or 15-character new password gets the 6–14 toast. The two new entries are not compared here;
     * both are hashed and sent as password1 and password2.
     */
    @OnClick(R.id.btn)
    public void onClick() {
        if (etOldePass.getText().toString().equals("")) {
            showToast("请输入旧密码");
        } else if (etNewPass1.getText().toString().equals("")) {
            showToast("请输入新密码");
        } else if (etNewPass1.getText().toString().length() > 14 || etNewPass1.getText().toString().length() < 6) {
            showToast("请输入6-14位的有效密码");
        } else if (etNewPass2.getText().toString().equals("")) {
            showToast("请输入确认密码");
        } else {
            modifyPassword();
        }
    }
//    ===================================执行修改密码接口==================================

    private void modifyPassword() {
        // The progress dialog is dismissed in both onMySuccess and onFailure.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // NORMAL_URL takes the operation as the op form field, not as a path such as /user/modify.
        params.addFormDataPart("op", "modifyPassword");
        // Every field gets the same suffix before hashing, so identical inputs always give
        // identical hashes.
        params.addFormDataPart("oldPassword", Tools.SHA512(etOldePass.getText().toString() + "PASSWORD_SALT_PLACEHOLDER"));
        params.addFormDataPart("password1", Tools.SHA512(etNewPass1.getText().toString()+ "PASSWORD_SALT_PLACEHOLDER"));
        params.addFormDataPart("password2", Tools.SHA512(etNewPass2.getText().toString() + "PASSWORD_SALT_PLACEHOLDER"));
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case -20:

                            // Empties the saved token and sets index "1" before opening login and
                            // closing this screen.
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();

                            break;
                        case 0:
                            // Success only closes the screen; no password data is kept locally.
                            finish();
                            break;

                        default:

                            // Other codes show the server's msg; if msg is missing, the
                            // JSONException is only printed.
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
}
