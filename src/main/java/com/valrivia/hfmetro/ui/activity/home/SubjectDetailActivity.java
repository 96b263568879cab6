/*
 * Shows one subject activity. The bean passed in the intent supplies the title and id. The id
 * loads the activity's detail page in the WebView and is posted, with the user token, to the get
 * and signUp endpoints. Each resume calls get(), whose reply stores the activity type in
 * ActivityType and restyles the bottom button. upload() then reads ActivityType to choose between
 * posting a sign-up and opening SubjectUploadActivity.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.SubjectActivityBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class SubjectDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.fl_content_act_subject)
    FrameLayout flContentActSubject;
    @BindView(R.id.tv_upload_act_subject_detail)
    TextView tvUploadActSubjectDetail;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Read once in onCreate from the "subjectBean" extra. The title, the page URL and both request
     * bodies use it, so the intent must carry it or onCreate throws at getTitle().
     */
    private SubjectActivityBean.RowsBean bean;
    /**
     * Type reported by get(): 1 means sign-up and any other value means upload. It starts at 1, so
     * a tap before the first reply arrives goes to signUp().
     */
    int ActivityType=1;
    /**
     * One instance serves both click handlers, and a tap is ignored whenever its check() returns
     * true.
     */
    AntiShake antiShake=new AntiShake();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        ButterKnife.bind(this);
        bean=getIntent().getParcelableExtra("subjectBean");
        tvTittleHeader.setText(bean.getTitle());
        ivBackHeader.setVisibility(View.VISIBLE);
        initWeb();
    }
    @OnClick(R.id.iv_back_header)
    public void back(){
        if(antiShake.check()) {
            return;
        }
        finish();
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in onCreate reloads the button state each time the screen
        // returns, for example after SubjectUploadActivity closes.
        super.onResume();
        get();
    }

    @OnClick(R.id.tv_upload_act_subject_detail)
    public void upload(){
        if(antiShake.check()) {
            return;
        }
        // Type 1 posts the sign-up directly; any other type opens the upload screen with the
        // bean's id under "id".
        if(ActivityType==1) {
            signUp();
            return;
        }
        Intent intent = new Intent(this,SubjectUploadActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }
    private void initWeb(){
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置为不使用缓存
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Mixed content mode exists only from API 21, so older versions keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);//加载JS
        mWebView.setWebChromeClient(new WebChromeClient());
        // The bean id, appended as the id query parameter, selects which page is shown.
        mWebView.loadUrl("https://metro.example/app-interface/page/activitydetails.html?id="+bean.getId());

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时停止加载
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //WebView加载页面开始
                System.out.println(">>>url>>"+ url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //WebView加载页面完成
                super.onPageFinished(view, url);
            }
        });
    }
    void signUp(){
        HashMap<String,String>map=new HashMap<>();
        map.put("activityId",""+bean.getId());
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/activity/signUp", map, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String t) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    // Any code other than 0 counts as failure and its msg is shown. On 0 the
                    // button is relabelled and greyed at once, without another get() call.
                    if (object.getInt("code")!=0){
                        showToast(object.getString("msg"));
                    }else{
                        showToast("报名成功");
                        tvUploadActSubjectDetail.setText("已报名");
                        tvUploadActSubjectDetail.setBackground(getResources().getDrawable(R.drawable.bg_gray_r5));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String err) {
                // Unlike onFailure, this only closes the dialog and shows nothing to the user.
                dismissProgressDialog();
            }
        });
    }
    private void get(){
        HashMap<String,String>map=new HashMap<>();
        map.put("activityId",""+bean.getId());
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://metro.example/app-interface/activity/get", map, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String t) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("code")!=0){
                        showToast(object.getString("msg"));
                    }else{
                        // type is stored before isSignUp is read. If data lacks isSignUp, the new
                        // type still takes effect while the button keeps its old look.
                        ActivityType = object.getJSONObject("data").getInt("type");
                        int isSignUp=object.getJSONObject("data").getInt("isSignUp");
                        // There are four button states. Type 1 gives a signed-up or sign-up label,
                        // and any other type gives a participated or upload label; isSignUp 1
                        // picks the grey, unclickable form. Example: type 2 with isSignUp 0 shows
                        // the primary upload label, and tapping it opens SubjectUploadActivity.
                        if (ActivityType==1){
                            if (isSignUp==1){
                                tvUploadActSubjectDetail.setText("已报名");
                                tvUploadActSubjectDetail.setBackground(getResources().getDrawable(R.drawable.bg_gray_r5));
                                // With the button unclickable, upload() is not reached, so the
                                // action cannot be repeated from here.
                                tvUploadActSubjectDetail.setClickable(false);
                            }else{
                                tvUploadActSubjectDetail.setBackground(getResources().getDrawable(R.drawable.bg_primary_r5));
                                tvUploadActSubjectDetail.setText("我要报名");
                                tvUploadActSubjectDetail.setClickable(true);
                            }
                        }else{
                            if (isSignUp==1){
                                tvUploadActSubjectDetail.setText("已参与");
                                tvUploadActSubjectDetail.setBackground(getResources().getDrawable(R.drawable.bg_gray_r5));
                                tvUploadActSubjectDetail.setClickable(false);
                            }else{
                                tvUploadActSubjectDetail.setBackground(getResources().getDrawable(R.drawable.bg_primary_r5));
                                tvUploadActSubjectDetail.setText("我要上传");
                                tvUploadActSubjectDetail.setClickable(true);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String err) {
                dismissProgressDialog();
            }
        });
    }
}
