/*
 * Maps the launching intent's "type" to a header title and a URL, then loads that URL in an
 * embedded WebView with JavaScript and DOM storage turned on. Most types append a fixed file name
 * to HOST + "/page/". Type 7 takes the whole address from the caller, and type 8 builds a help
 * query. Any other value closes the screen before anything loads. The back key first walks the
 * WebView's own history, while the header arrow closes the screen at once.
 */
package com.valrivia.hfmetro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.config.HttpConstants;

/**
 * A page from the server, chosen by the int extra "type": 1 metro rules, 2 passenger rules,
 * 3 user agreement, 4 express tracking, 5 guard explanation, 7 the questionnaire at the extra
 * "url", 8 the ride-code help entry with the extras "id" and "title".
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);

        // The trailing slash lets each case append only a file name; type 1, for example, gives
        // HOST/page/subwayrule.html.
        String page = HttpConstants.HOST + "/page/";
        String title;
        String url;
        // A missing "type" reads as 0, and 0 and 6 have no case here, so both fall to default.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                title = "地铁规章";
                url = page + "subwayrule.html";
                break;
            case 2:
                title = "乘客守则";
                url = page + "passengerrule.html";
                break;
            case 3:
                title = "用户协议";
                url = page + "agreement.html";
                break;
            case 4:
                title = "快递查询";
                url = page + "express.html";
                break;
            case 5:
                title = "护航说明";
                url = page + "guardexplain.html";
                break;
            case 7:
                title = "问卷调查";
                // The caller supplies the full address here; nothing from page is prefixed.
                url = getIntent().getStringExtra("url");
                break;
            case 8:
                title = getIntent().getStringExtra("title");
                // get() returns whatever type the caller stored for "id", and concatenation uses
                // its string form, so an id of 12 gives help.html?id=12.
                url = page + "help.html?id=" + getIntent().getExtras().get("id");
                break;
            default:
                // finish() does not end onCreate; the return after it is what stops title and url
                // from being read while unassigned.
                finish();
                return;
        }
        tvTittleHeader.setText(title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // links open in this page, not in a browser
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        // A true result from antiShake.check() drops this tap.
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView; only when none remain does the
        // activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
