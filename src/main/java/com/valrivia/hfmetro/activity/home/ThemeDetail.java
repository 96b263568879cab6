/*
 * Shows one activity's detail page in a WebView, identified by the "id" intent extra, with an
 * action button whose label and visibility come from the server. Each onResume calls get, which
 * stores the activity type in ActivityType and hides the button once the user has signed up. A
 * click on the button reads that field: without a token it opens login; for type 1 it posts a
 * sign-up; otherwise it opens ActivityUpload with the same id. The get, browse and signUp requests
 * share one pattern: a POST through OkHttpFinal with HttpsConfig's socket factory, code 0 for
 * success, -20 to clear the session and go to login, and the server's msg shown for any other
 * code.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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

/**
 * 主题活动详情页面
 */
public class ThemeDetail extends AActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Written by get's response and read by the button click; until the first response arrives it
     * stays 1, so an early click is handled as a sign-up.
     */
    int ActivityType = 1;//活动类型（1：报名；其他：上传）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail2);
        ButterKnife.bind(this);
        tvTitle.setText("详情");
        initWeb();
        webview.loadUrl(AppHttpUrl.activitydetails + "?id=" + getIntent().getStringExtra("id"));
        webview.setWebViewClient(new WebViewClient() {
            // Loads every followed link into this same WebView and returns true, so navigation
            // stays in the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Logs each URL as it starts loading.
                System.out.println(">>>url>>" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-queries on every resume, so returning from the login or upload screen refreshes the
        // button's label and visibility.
        super.onResume();
        get();
    }

    void initWeb() {
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This second call replaces the LOAD_NO_CACHE set just above, so LOAD_DEFAULT is the mode
        // in effect.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setDomStorageEnabled(true);
        // Page scripts run only because JavaScript is enabled here.
        webview.getSettings().setJavaScriptEnabled(true);
    }


    /**
     * 获取活动详情（类型与报名状态）
     */
    private void get() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        // HTTPS 使用系统默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // A token is attached only when Tools.getToken is non-empty, and the value sent is the
        // stored "userid" preference; anonymous users get type and sign-up state without one.
        if (!Tools.getToken(activity).equals("")) {
            params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        }
        params.addFormDataPart("activityId", getIntent().getStringExtra("id"));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/activity/get", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                System.out.println(">>>>>>" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // Both values come from the "data" object: type 1 labels the button
                            // for sign-up and any other type labels it for upload, while isSignUp
                            // 1 hides the button whatever the type.
                            ActivityType = jsonObject.getJSONObject("data").getInt("type");
                            int isSignUp = jsonObject.getJSONObject("data").getInt("isSignUp");
                            if (ActivityType == 1) {
                                btn.setText("我要报名");
                            } else {
                                btn.setText("我要上传");
                            }
                            if (isSignUp == 1) {
                                btn.setVisibility(View.GONE);
                            } else {
                                btn.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Same session-expiry handling as the other requests: the stored id is
                        // blanked, index is set to "1", and the screen switches to login.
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
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 上报活动浏览
     */
    private void browse() {
        // Posts only the activity id with no token; a code-0 reply needs no further handling.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        // HTTPS 使用系统默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("activityId", getIntent().getStringExtra("id"));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/activity/browse", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                System.out.println(">>>>>>" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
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
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * A logged-out click sets "fromactivity" to "1" and opens login without finishing this screen,
     * so the onResume call to get refreshes the button on return.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        if (Tools.getToken(activity).equals("")) {
            MySharedPreference.save("fromactivity", "1", getApplicationContext());
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        } else {
            if (ActivityType == 1) {
                signUp();
            } else {
                Intent intent = new Intent(activity, ActivityUpload.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        }
    }

    /**
     * 报名
     */
    private void signUp() {
        // The token is the stored "userid", falling back to "-1" if none is saved.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        // HTTPS 使用系统默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        params.addFormDataPart("activityId", getIntent().getStringExtra("id"));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/activity/signUp", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                System.out.println(">>>>>>" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        // A successful sign-up shows a toast and closes the detail screen.
                        case 0:
                            showToast("报名成功");
                            finish();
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
                // The dialog is dismissed after the switch, so the -20 and error-message paths
                // also clear it, as does a JSON parse error.
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only dismisses the dialog; the button stays as it was, so the user can
                // try again.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
