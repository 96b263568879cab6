/*
 * Shows the detail page of one themed activity: on every resume it fetches the activity record
 * into bean, then rebuilds a WebView that loads the server-rendered detail page. The record's type
 * decides the bottom button: type "1" makes it a sign-up button whose state is then checked on the
 * server, and type "2" makes it a photo-sharing button. A click on that button acts on the
 * button's current label, and users without a stored userid are sent to login first. The isAdd
 * preference, set to "1" by the sharing screen after an upload, makes the next reload request the
 * page with isAdd "0" instead of "1".
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.bean.ThemeActivityBean;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeust;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeustCallback;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MySharedPreference;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 作用：主题活动详情页
 */
public class ThemeEventDeatilActivity extends YiActivity {


    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Activity id taken from the launching intent and sent with every request on this page; it
     * stays null if the extra is missing.
     */
    String id;
    String url = "";
    /**
     * A new WebView is created by each setUI call and placed in frameLayout; this stays null until
     * the first successful detail request.
     */
    WebView webView;
    /**
     * Holds the record parsed from the themeActivity response; it stays null until that request
     * succeeds, and setUI changes the button only once it is set.
     */
    ThemeActivityBean bean;
    @BindView(R.id.text_bottom)
    TextView text_bottom;

    @Override
    public int setContentViewID() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String p_title = getIntent().getStringExtra(getString(R.string.p_title));
        tv_title.setText(p_title);
        id = getIntent().getStringExtra(getString(R.string.p_id));
    }

    /**
     * isAdd goes to the server unchanged as a form field: "1" on a normal reload, and "0" after a
     * sign-up or right after a photo upload.
     */
    void setUI(String isAdd) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "themeActivityDetail");
        params.addFormDataPart("id", id);
        params.addFormDataPart("isAdd", isAdd);
        url = AppHttpUrl.NORMAL_URL + "?" + params.toString();
        System.out.print(">>url>>" + url);
        // Each reload removes the previous WebView from the frame and destroys it before building
        // a new one, so only one WebView is attached at a time.
        if (webView != null) {
            frameLayout.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(getApplicationContext());
        frameLayout.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setSupportZoom(true);//是否缩放
        webView.getSettings().setBuiltInZoomControls(true);//启用内置缩放
        webView.getSettings().setDisplayZoomControls(false); //不显示放大缩小按钮
        webView.getSettings().setUseWideViewPort(true); //自适应手机屏幕
        if (Build.VERSION.SDK_INT >= 21) {  //允许https页面加载http内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //单列布局
        webView.getSettings().setLoadWithOverviewMode(true);  //WebView整体布局
        webView.loadUrl(url);//WebView载入这个网页
        webView.setWebViewClient(new WebViewClient() {      //利用webview 来加载 网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        //修改底部文字和按钮颜色
        if (bean != null) {
            switch (bean.getType()) {
                case "1":
                    text_bottom.setText("我要报名");
                    // The label is first reset to the sign-up text, then corrected by the server
                    // check, which may switch it to the signed-up state.
                    checkThemeActivitySignUp();
                    break;
                case "2":
                    text_bottom.setText("我要晒图");
                    break;
            }
        }
    }

    /**
     * 我要报名、我要晒图按钮
     */
    public void onClickChoose(View view) {
        // An empty stored userid counts as logged out; the same value is sent as the token in the
        // requests below.
        String userid = MySharedPreference.get("userid", "", this);
        if (TextUtils.isEmpty(userid)) {
            MySharedPreference.save("fromactivity", "1", this);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // The action follows the label set by setUI or by the sign-up check; once the label
            // reads as signed up, neither case matches and the click does nothing.
            switch (text_bottom.getText().toString()) {
                case "我要报名":
                    themeActivitySignUp();
                    break;
                case "我要晒图":
                    Intent intent = new Intent(activity, ThemeEventShareActivity.class);
                    // Forwards the id extra from this screen's own intent, which is the same value
                    // held in id.
                    intent.putExtra(getString(R.string.p_id), getIntent().getStringExtra(getString(R.string.p_id)));
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 我要报名按钮点击接口
     */
    void themeActivitySignUp() {
        showProgressDialog("正在报名……");
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "themeActivitySignUp");
        map.put("id", id);
        map.put("token", MySharedPreference.get("userid", "", this));
        YiReqeust.getYiReqeust(activity)
                .setHashMap(map)
                .setCallBack(new YiReqeustCallback(this) {
                    @Override
                    public void onSuccessInfo(JSONObject jsonObject) {
                        // The button turns grey at once, then the page reloads with isAdd "0"; for
                        // type "1" that reload resets the label and runs the sign-up check again,
                        // which restores the signed-up state once the server counts the sign-up.
                        text_bottom.setText("已报名");
                        text_bottom.setBackground(getResources().getDrawable(R.drawable.shape_5_light_gray));
                        setUI("0");
                    }

                    // Errors leave the button unchanged; onFinish still closes the progress
                    // dialog.
                    @Override
                    public void onErrorInfo(JSONObject jsonObject) throws JSONException {

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 主题活动详情接口
     */
    void themeActivity() {
        showProgressDialog("正在加载数据……");
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "themeActivity");
        map.put("id", id);
        YiReqeust.getYiReqeust(activity)
                .setHashMap(map)
                .setCallBack(new YiReqeustCallback(this) {
                    @Override
                    public void onSuccessInfo(JSONObject jsonObject) {
                        Gson gson = new Gson();//创建gson对象
                        TypeToken<ThemeActivityBean> typeToken = new TypeToken<ThemeActivityBean>() {
                        };//生成token对象
                        Type type = typeToken.getType();//生成type对象
                        // If the data field is missing, bean stays null, and setUI then loads the
                        // page without touching the button.
                        bean = gson.fromJson(jsonObject.getString("data"), type);
                        // A "1" left by the sharing screen makes this one reload use isAdd "0";
                        // the flag is then cleared, so later resumes go back to "1".
                        if (MySharedPreference.get("isAdd", "", getApplicationContext()).equals("1")) {
                            setUI("0");
                            MySharedPreference.save("isAdd", "", getApplicationContext());
                        } else {
                            setUI("1");
                        }
                    }

                    @Override
                    public void onErrorInfo(JSONObject jsonObject) throws JSONException {

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 该接口用于返回是否已报名
     */
    void checkThemeActivitySignUp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "checkThemeActivitySignUp");
        map.put("id", id);
        map.put("token", MySharedPreference.get("userid", "", this));
        YiReqeust.getYiReqeust(activity)
                .setHashMap(map)
                .setCallBack(new YiReqeustCallback(this) {
                    @Override
                    public void onSuccessInfo(JSONObject jsonObject) {
                        // getIntValue gives 0 when count is absent, which shows the red sign-up
                        // button; any count above zero marks the user as signed up.
                        Integer count = jsonObject.getIntValue("count");
                        if (count > 0) {
                            text_bottom.setText("已报名");
                            text_bottom.setBackground(getResources().getDrawable(R.drawable.shape_5_light_gray));
                        } else {
                            text_bottom.setText("我要报名");
                            text_bottom.setBackground(getResources().getDrawable(R.drawable.shape_5_red));
                        }
                    }

                    @Override
                    public void onErrorInfo(JSONObject jsonObject) throws JSONException {

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the page after the user
        // returns from login or from the sharing screen.
        themeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // JavaScript is turned off and history and child views are cleared before destroy; any
            // Throwable from destroy is swallowed.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();//清除历史记录
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }
    }
}
