/*
 * Loads the server's parcel tracking page into a WebView, and the back icon closes the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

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
 * 快递信息页面: the server's parcel tracking page for the extras expressCompanyCode and expressNo.
 */
public class Kuaidiinfo extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidiinfo2);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("物流信息");
        // JavaScript and DOM storage are turned on so the page can run its scripts and keep local
        // storage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links and redirects load inside this WebView instead of being
        // handed to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The company code goes in as com and the number as nu, appended to HttpConstants.HOST as
        // given, without URL encoding.
        mWebView.loadUrl(HttpConstants.HOST + "/page/kuaidi.html?com="
                + getIntent().getStringExtra("expressCompanyCode") + "&nu=" + getIntent().getStringExtra("expressNo"));
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        // A true check() result drops the click and keeps the screen open.
        if (antiShake.check()) {
            return;
        }
        finish();
    }
}
