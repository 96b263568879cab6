/*
 * Shows one apology letter fetched from the server. onCreate binds the views, sets a placeholder
 * header and calls get. get posts the intent's "id" extra and the session token. On success the
 * header is swapped for the letter's title and its HTML body is rendered in the WebView. The
 * progress dialog opened by get is closed in each of the three callbacks.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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

/**
 * One apology letter (extra id): apologyLetter/get gives its title and its HTML content.
 */
public class ApologyLetterDetail extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apology_letter_detail);
        ButterKnife.bind(this);
        // Placeholder until the reply arrives; a successful reply replaces it with the letter's
        // own title.
        tvTittleHeader.setText("致歉信");
        ivBackHeader.setVisibility(View.VISIBLE);
        get();
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        // A true result from antiShake.check() drops the tap, so finish is not reached.
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    void get() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.LETTER, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // Any code other than 0 only toasts msg; the header and page keep their
                    // earlier content.
                    if (json.getInt("code") != 0) {
                        showToast(json.getString("msg"));
                    } else {
                        JSONObject data = json.getJSONObject("data");
                        tvTittleHeader.setText(data.getString("title"));
                        // The content is a string of HTML, not a URL, so it is loaded as data with
                        // no base URL, as text/html in UTF-8.
                        mWebView.loadDataWithBaseURL(null, data.getString("content"), "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    // A malformed reply or a missing field ends here and is only logged; the
                    // dialog was already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                dismissProgressDialog();
            }
        });
    }
}
