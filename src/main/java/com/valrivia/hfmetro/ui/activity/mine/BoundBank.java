/*
 * Collects bank card number, holder name, phone and ID number, asks a QR code SDK whether the card
 * can be bound and, if it can, shows the bind page returned by the SDK in a WebView. onCreate
 * builds the SDK client from the user id and channel passed in the intent. Auth() runs the check
 * and bind calls on a pool thread and reports each outcome to the handler as a message code, which
 * shows a toast, swaps the form for the WebView, or finishes the screen. The screen also finishes
 * when the SDK reports a refreshed QR code, when page script calls onBindBankCardSuccess, or when
 * the WebView starts loading one particular URL. The SDK client is cancelled in onDestroy.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.valrivia.hfmetro.utils.ThreadPoolFactory;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.nbmetro.qrcodesdk.QRCode;
import com.nbmetro.qrcodesdk.data.AcrossInfo;
import com.nbmetro.qrcodesdk.data.CanBindInfo;
import com.nbmetro.qrcodesdk.data.QRCodeContent;
import com.nbmetro.qrcodesdk.data.QRCodeError;
import com.nbmetro.qrcodesdk.data.Response;
import com.nbmetro.qrcodesdk.data.UnionPayBindRequest;
import com.nbmetro.qrcodesdk.data.UnionPayBindResponse;
import com.nbmetro.qrcodesdk.data.UserInfo;
import com.nbmetro.qrcodesdk.listener.OnQRCodeListener;

public class BoundBank extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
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
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.lay)
    LinearLayout lay;


    /**
     * Replaced in onCreate by intent extras, which are null if the caller did not supply them.
     */
    String WZguidUser = "";
    String Nbchannel = "";
    /**
     * One instance serves both the back and next branches of onViewClicked.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_bank);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("绑定银行卡");
        WZguidUser = getIntent().getStringExtra("WZguidUser");
        Nbchannel = getIntent().getStringExtra("Nbchannel");
        // Must run before Auth(), which calls methods on the client this creates.
        getNbCode();
    }

    @OnClick({R.id.iv_back_header, R.id.bt_next, R.id.ed4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check())
                    return;

                finish();
                break;
            // ed4 is registered for clicks but its branch does nothing.
            case R.id.ed4:
                break;
            case R.id.bt_next:
                if (antiShake.check())
                    return;

                // Fields are checked in the order card, name, phone, ID; the first empty one shows
                // a toast and stops. Only emptiness is tested here, and a wrong card number is
                // reported later through handler code 12.
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    showToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    showToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(ed3.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(ed5.getText().toString())) {
                    showToast("请输入证件号");
                    return;
                }
                Auth();
                break;
        }
    }

    /**
     * Null until getNbCode() runs; Auth() and onDestroy() use it afterwards.
     */
    QRCode Nbqrcode;

    void getNbCode() {
        // The SDK user is built from the two intent extras read in onCreate.
        Nbqrcode = QRCode.getQRCode(new UserInfo(WZguidUser, Nbchannel), getApplicationContext());
        Nbqrcode.setOnQRCodeListener(new OnQRCodeListener() {
            @Override
            public void onQRCodeRefresh(QRCodeContent code) {
                Log.d(">>>>>>>>>>NB", code.getContent());
                // The refresh callback posts message 0 from a pool thread, so the finish happens
                // on the handler's thread.
                ThreadPoolFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onAcrossStation(AcrossInfo info) {
            }

            @Override
            public void onError(QRCodeError error) {
                // Errors are only logged; the screen stays open.
                Log.d(">>>>>>>>>>NB", "" + error.getCode());
            }
        });
        // Called after the listener is attached, so the first refresh reaches it.
        Nbqrcode.refreshQRCode();
    }
    /**
     * Created with no Looper argument during construction on the main thread, so handleMessage
     * runs there and may change views. Codes: -2 shows obj as a toast, -1 does nothing, 0
     * finishes, 1 shows obj as HTML, and 11 to 13 are values from the SDK check; any other value
     * is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -2:
                    showToast(msg.obj.toString());
                    break;
                case -1:
                    break;
                case 0:
                    finish();
                    break;
                case 1:
                    // Hides the input form and shows the WebView in its place before loading the
                    // returned HTML.
                    String html = msg.obj.toString();
                    mWebView.setVisibility(View.VISIBLE);
                    lay.setVisibility(View.GONE);
                    initWebView(html);
                    break;
                case 11:
                    showToast("已绑定其他账号");
                    break;
                case 12:
                    showToast("银行卡号有误");
                    break;
                case 13:
                    showToast("已绑定当前账户");
                    break;
            }
        }
    };

    /**
     * The SDK's check and bind calls return their Response directly, so they run on a pool thread,
     * and each outcome is sent to the handler instead of touching views here.
     */
    void Auth() {
        ThreadPoolFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<CanBindInfo> checkInfo = Nbqrcode.checkCardBind(ed1.getText().toString());
                    // Any code other than 200 sends the SDK's message as a -2 toast.
                    if (checkInfo.getCode() == 200) {
                        if (checkInfo.getData() != null && checkInfo.getData().isCanBind()) {
                            //去绑定
                            Response<UnionPayBindResponse> response = Nbqrcode.doCardBind(
                                    new UnionPayBindRequest(
                                            ed2.getText().toString(),      // 银行预留姓名
                                            ed3.getText().toString(),      // 银行预留手机号
                                            "01",                          // 证件类型
                                            ed5.getText().toString(),  // 证件号码
                                            ed1.getText().toString()   // 银行卡卡号
                                    )
                            );
                            // On success the response body is HTML for the bind page, delivered as
                            // message 1.
                            if (response.getCode() == 200) {
                                String html = response.getData().getBody();
                                Message message = new Message();
                                message.what = 1;
                                message.obj = html;
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = -2;
                                message.obj = response.getMessage();
                                handler.sendMessage(message);
                            }
                        } else if (checkInfo.getData() != null) {
                            // The extension value is used as the message code itself, e.g. 12
                            // shows the wrong card number toast; a value the handler does not list
                            // shows nothing.
                            handler.sendEmptyMessage(checkInfo.getData().getExtension());
                        } else {
                            // A 200 response with no data gets a generic failure toast.
                            handler.obtainMessage(-2, "绑定失败，请稍后重试").sendToTarget();
                        }
                    } else {
                        Message message = new Message();
                        message.what = -2;
                        message.obj = checkInfo.getMessage();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the check or bind sequence ends in the same generic failure
                    // toast.
                    handler.obtainMessage(-2, "绑定失败，请稍后重试").sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel() releases the SDK client set up in getNbCode().
        if (Nbqrcode != null)
            Nbqrcode.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Configures the WebView for the bind page's HTML; this runs each time handler message 1
     * arrives.
     */
    public void initWebView(String html) {
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);  // 设置支持缩放
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixed content setter is available only from API 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置与js交互的权限
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as "android"; only @JavascriptInterface methods
        // such as onBindBankCardSuccess can be called through it.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new WebViewClient() {
            //所有链接跳转会走此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(">>>>", url + "");
                // Returning the default false lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 处理SSL证书问题
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load, so pages with certificate problems are not
                // shown.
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
                // Reaching this address counts as the end of the flow and closes the screen.
                if (url.equals("https://qrpay.itvm.ditiego.net/ucity/pay/unionpay/opencard/front")) {
                    activity.finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    /**
     * Called by page script through the "android" bridge to close the screen once the card is
     * bound.
     */
    @JavascriptInterface
    public void onBindBankCardSuccess(){
        activity.finish();
    }

}
