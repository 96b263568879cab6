/*
 * Lets a signed-in user write a comment on the item whose id arrives in the launching Intent's
 * "id" extra, and posts it to the server. Tapping the header's right-hand label trims the input,
 * rejects empty text, shows a progress dialog and posts the item id, the content and the stored
 * token. A response code of 0 returns RESULT_OK and closes the screen, 1001 hands off to
 * onUnLogin, and any other code shows the server message when it is non-empty.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class CommentActivity extends BaseActivity {

    /**
     * Both click handlers check this first, and a true result makes the handler return without
     * acting.
     */
    AntiShake antiShake=new AntiShake();
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_act_comment)
    EditText etActComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Must run after setContentView so the annotated view fields are filled before the header
        // setup below uses them.
        ButterKnife.bind(this);
        tvTittleHeader.setText("评论");
        ivBackHeader.setVisibility(View.VISIBLE);
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("发布");
    }
    @OnClick(R.id.iv_back_header)
    public void back() {
        if(antiShake.check()){
            return;
        }
        finish();
    }
    @OnClick(R.id.tv_r)
    public void publish() {
        if(antiShake.check()){
            return;
        }
        // Trimmed so that input made only of spaces counts as empty and is rejected below.
        String comment = etActComment.getText().toString().trim();
        if(TextUtils.isEmpty(comment)){
            Toast.makeText(activity, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is closed in both callbacks, so every outcome of the request dismisses it.
        showProgressDialog();
        EasyHttp.post("https://app.transit.example/hfmetro-app-interface/metroQuan/comment")
                .params("metroQuanId",getIntent().getStringExtra("id"))
                .params("content",comment)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String t) {
                        dismissProgressDialog();
                        // The body is parsed into the generic code and message shape, and the
                        // branches below act only on that code.
                        SimpleBean simpleBean = new Gson().fromJson(t, SimpleBean.class);
                        if(simpleBean.getCode()==0){
                            // The caller only sees this result if it started this screen for a
                            // result.
                            setResult(RESULT_OK);
                            finish();
                        }else if(simpleBean.getCode()==1001){
                            onUnLogin();
                        }else if(!TextUtils.isEmpty(simpleBean.getMsg())){
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
