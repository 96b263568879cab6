/*
 * Collects a bank card number, holder name, phone number and ID number, checks each in turn, and
 * posts them with the user's token to the bindUnionPay endpoint. A code 0 reply carries an HTML
 * page in its data field; initWebView loads that page into the WebView and the view is then shown.
 * The page closes the activity in one of two ways: by navigating to one fixed address, caught in
 * shouldOverrideUrlLoading, or by calling onBindBankCardSuccess through the "android" script
 * object. Each new submit hides the WebView again until the next code 0 reply.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class BoundBankTwo extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.ed4)
    TextView ed4;
    @BindView(R.id.ed5)
    EditText ed5;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Flipped by taps on lay1; in the shown code its only effect is whether iv1 is visible.
     */
    boolean isSelect = false;
    String TAG = "BoundBankTwo";
    @BindView(R.id.lay)
    LinearLayout lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_bank_two);
        // Must come after setContentView, because the bound views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("绑定银行卡");
    }


    @OnClick({R.id.iv_back_header, R.id.bt_next, R.id.lay1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // Each branch returns early when antiShake.check() is true, so a click it rejects
                // does nothing at all.
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.bt_next:
                if (antiShake.check()) return;
                // Fields are checked in the order ed1, ed2, ed3, ed5, and only the first empty one
                // gets a toast; e.g. with ed1 filled and ed2 and ed3 empty, only the holder-name
                // prompt shows. ed4 is not checked, and whitespace-only text passes because
                // TextUtils.isEmpty tests length alone.
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    showToast("请输入银行卡号");
                } else if (TextUtils.isEmpty(ed2.getText().toString())) {
                    showToast("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(ed3.getText().toString())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(ed5.getText().toString())) {
                    showToast("请输入证件号");
                } else
                    bindUnionPay();
                break;
            case R.id.lay1:
                if (antiShake.check()) return;
                // Starting from false, the first tap shows iv1 and the second hides it again.
                isSelect = !isSelect;
                iv1.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                break;
        }

    }

    private void bindUnionPay() {
        // Hidden first so a page from an earlier reply is not left on screen while this request
        // runs.
        mWebView.setVisibility(View.GONE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", UserInfoMgr.getToken());
        hashMap.put("username", (ed2.getText().toString()));
        hashMap.put("mobile", (ed3.getText().toString()));
        hashMap.put("idcard", (ed5.getText().toString()));
        hashMap.put("bankNo", (ed1.getText().toString()));
        // ed4's text is not sent; the four keys carry ed2, ed3, ed5 and ed1, plus the stored
        // token.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.bindUnionPay, hashMap, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());

            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                // A body that is not JSON, or one missing code, msg or data, ends in the catch,
                // which only prints the stack trace, so the user sees no message.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 0 shows the server's msg text; only code 0 leads to the
                    // bank page.
                    if (jsonObject.getInt("code") != 0)
                        showToast(jsonObject.getString("msg"));
                    else {
                        mWebView.setVisibility(View.VISIBLE);
                        initWebView(jsonObject.getString("data"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * html is the page content itself, not an address. Each call reapplies the settings, registers
     * the script object again and replaces the WebViewClient.
     */
    public void initWebView(String html) {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);// 开启 Application Caches 功能
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport and overview mode, the page is laid out at its own width
        // and then scaled down to fit the screen.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21; NEVER_ALLOW stops an https page from
        // loading http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //允许加载本地DOM存储文件
        webSettings.setDomStorageEnabled(true);
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // Makes this activity reachable from page script as window.android; only methods marked
        // @JavascriptInterface, here onBindBankCardSuccess, can be called from the page.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        // With a null base URL the page has no real origin, so relative links inside the HTML have
        // no address to resolve against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only an exact match counts: the activity finishes and returning true stops the
                // WebView from loading that address. An address differing only by a query string
                // falls through to the default handling.
                if (url.equals("http://app.example/interface/unionpay.html")) {
                    finish();
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() refuses the connection, so a page whose certificate fails to verify
                // never loads.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>" + url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Called from page script as android.onBindBankCardSuccess(); it closes the activity just like
     * the fixed-address navigation.
     */
    @JavascriptInterface
    public void onBindBankCardSuccess() {
        finish();
    }
}
