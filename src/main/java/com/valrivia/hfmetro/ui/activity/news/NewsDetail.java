/*
 * Shows one news article as a web page from the server. The int extra "from" picks the base page:
 * carouseldetails for 1 and newsDetial otherwise. The String extra "id" is added as the id query
 * parameter, and JavaScript and DOM storage are enabled before loading.
 */
package com.valrivia.hfmetro.ui.activity.news;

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
 * A news article, shown as the server's page. Extras: id (String) and from (int): 1 when a home
 * carousel item opens it (its carousel page), otherwise the news page.
 */
public class NewsDetail extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("资讯详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        String id = getIntent().getStringExtra("id");
        // A missing "from" reads as 0 and so gets the news page; for example, from=1 loads
        // carouseldetails?id=<id>.
        String page = getIntent().getIntExtra("from", 0) == 1 ? HttpConstants.carouseldetails : HttpConstants.newsDetial;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(page + "?id=" + id);
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }
}
