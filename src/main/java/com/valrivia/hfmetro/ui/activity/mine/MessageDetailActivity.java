/*
 * Shows one message's detail page and marks that message as read, using the "id" intent extra for
 * both. The web view loads the server's news page for that id with the current token appended,
 * while a POST to /message/read reports the read. A reply code of -20 clears the stored userid,
 * sets index to "1", opens LoginActivity and closes this screen; any other non-zero code shows the
 * server's msg.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        get();
        read();
    }

    /**
     * Closes the screen unless antiShake flags the tap as a repeat, in which case the tap is
     * ignored.
     */
    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    /**
     * A token is added only when a userid value is stored; otherwise only messageId is sent. The
     * progress dialog is dismissed on every outcome, including a JSON parse failure.
     */
    private void read() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("messageId", getIntent().getStringExtra("id"));
        if (!MySharedPreference.get("userid", "", getApplicationContext()).equals(""))
            requestParams.put("token", MySharedPreference.get("userid", "", getApplicationContext()));
        MyEasyHttp.getInstance().doPostAsync(activity, AppHttpUrl.NORMAL_URL2 + "/message/read", requestParams, new MyEasyHttpCallBack() {
            @Override
            public void onResponse(String body) {
                System.out.println(">>>>>>" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    switch (Integer.parseInt(jsonObject.getString("code"))) {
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
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * JavaScript is enabled before loading. The URL carries UserInfoMgr's token, while read sends
     * the stored userid value as its token. The logged URL leaves out the token.
     */
    private void get() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        Log.e("MessageDetail", "get: " + AppHttpUrl.NORMAL_URL2 + "/page/news.html?id=" + getIntent().getStringExtra("id"));
        mWebView.loadUrl(AppHttpUrl.NORMAL_URL2 + "/page/news.html?id=" + getIntent().getStringExtra("id") + "&token=" + UserInfoMgr.getToken());
    }
}
