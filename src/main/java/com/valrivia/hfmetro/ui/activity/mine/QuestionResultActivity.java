/*
 * Shows the server's answer page for one feedback item. onCreate puts the "title" extra in the
 * header. It then loads a page URL built from the "id" extra and the session token into a WebView
 * with JavaScript on.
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
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;

/**
 * The answer to one feedback, shown as the server's feedback page. Extras: title (the feedback's
 * text, shown in the header) and id.
 */
public class QuestionResultActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        ButterKnife.bind(this);
        tvTittleHeader.setText(getIntent().getStringExtra("title"));
        ivBackHeader.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links on the page open inside this WebView and are not handed
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The URL has the form page?id=<id>&token=<token>, and both values are appended as they
        // are.
        mWebView.loadUrl(HttpConstants.getDetailsActivity + "?id=" + getIntent().getStringExtra("id") + "&token=" + UserInfoMgr.getToken());
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        // A true result from antiShake.check() drops the tap.
        if (antiShake.check()) {
            return;
        }
        finish();
    }
}
