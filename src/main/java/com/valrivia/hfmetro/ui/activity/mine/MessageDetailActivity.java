package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends AActivity {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        tvTitle.setText("详情");
        get();
        read();
    }

    private void read() {
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(new TrustAllHostnameVerifier());
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("messageId", getIntent().getStringExtra("id"));
        if (!MySharedPreference.get("userid", "", getApplicationContext()).equals(""))
            requestParams.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/message/read", requestParams, okHttpClientBuilder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String body) {
                System.out.println(">>>>>>" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
                        case 0:
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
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
                super.onMySuccess(body);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });

    }

    private void get() {
        web.getSettings().setJavaScriptEnabled(true);
        Log.e("MessageDetail", "get: " + AppHttpUrl.NORMAL_URL2 + "/page/news.html?id=" + getIntent().getStringExtra("id"));
        web.loadUrl(AppHttpUrl.NORMAL_URL2 + "/page/news.html?id=" + getIntent().getStringExtra("id") + "&token=" + Tools.getToken(this));
    }
}
