/*
 * Lets the user edit their display name and save it on the server. The field starts with the
 * locally saved "name" preference. The save button checks the input, and modifyName then shows a
 * progress dialog and posts the name and the saved token to /user/modify. Code 0 saves the new
 * name to preferences and closes the screen, -20 opens login, and any other code shows the
 * server's message.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import okhttp3.OkHttpClient;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        tvTitle.setText("修改姓名");
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");
        // Filled from the local copy of the name, which modifyName updates only after the server
        // accepts a change.
        etName.setText(MySharedPreference.get("name", "", getApplicationContext()));

    }


    @OnClick({R.id.iv_remove,R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remove:
                etName.setText("");
                break;
            case R.id.tv_r:
                // Taps that isFastDoubleClick rejects do nothing, so quick repeated taps do not
                // send duplicate modify requests.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Empty input and any input that contains an ASCII space are refused; for
                    // example "a b" is rejected, but a tab or a full-width space gets through to
                    // the server.
                    if (etName.getText().toString().equals("")) {
                        showToast("请输入昵称");
                    } else if (etName.getText().toString().contains(" ")) {
                        showToast("请输入有效字符");
                    } else {
                        modifyName();
                    }
                }
                break;
        }
    }

    // ===================================执行修改名字接口==================================

    private void modifyName() {
        // The dialog is dismissed in both onMySuccess and onFailure, so it closes on either
        // outcome.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", etName.getText().toString());
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        // The callback is built with the application context instead of the activity.
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/modify", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        // Saves index "1", opens login and closes this screen; this case leaves
                        // the saved userid unchanged.
                        case -20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case 0:
                            // finish only schedules the close, so the save below still runs and
                            // reads the text that is still in etName.
                            finish();

                            MySharedPreference.save("name", etName.getText().toString(), getApplicationContext());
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
