/*
 * Lets the user submit a text report about an item that arrives in the launching intent under
 * "report". onCreate shows the item's name and keeps its id. report() posts the trimmed text, that
 * id and the user token, with a progress dialog shown while the request runs. On response code 0
 * it toasts and closes; on 1001 it calls onUnLogin; on any other code it shows the server message
 * if there is one. Both click handlers do nothing when antiShake.check() returns true.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.valrivia.hfmetro.bean.FensBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_name_act_report)
    TextView tvNameActReport;
    @BindView(R.id.et_act_report)
    EditText etActReport;
    @BindView(R.id.bt_act_report)
    Button btActReport;
    /**
     * Id of the reported item, copied from the intent extra in onCreate. It stays 0 when there is
     * no intent.
     */
    private int id;
    /**
     * Shared by back() and report(). Whenever check() returns true, the tapped handler returns
     * without acting.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        tvTittleHeader.setText("举报");
        ivBackHeader.setVisibility(View.VISIBLE);
        // With no intent, the screen keeps its header but shows no name and id stays 0.
        if (getIntent() == null) {
            return;
        }
        FensBean.RowsBean report = getIntent().getParcelableExtra("report");
        tvNameActReport.setText(report.getName());
        id = report.getId();
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()){
            return;
        }
        finish();
    }

    @OnClick(R.id.bt_act_report)
    public void report() {
        if (antiShake.check()) {
            return;
        }
        // Trimming means input made only of spaces counts as empty. It is rejected with a toast
        // before any request is sent.
        String str = etActReport.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(activity, "请输入举报内容", Toast.LENGTH_SHORT).show();
            return;
        }
            // Both callbacks dismiss this dialog as their first step, so it never stays up after a
            // response or an error.
            showProgressDialog();
            // The int id is sent as text through concatenation, so 42 is sent as "42".
            EasyHttp.post("https://hfmtr.valrivia.com/hfmetro-app-interface/metroQuan/report")
                    .params("metroQuanId", id + "")
                    .params("content", str + "")
                    .params("token", UserInfoMgr.getToken())
                    .execute(new SimpleCallBack<String>() {

                        @Override
                        public void onError(ApiException e) {
                            dismissProgressDialog();
                            // The toast adds the library's display message for the failure after
                            // the app's network error text.
                            Toast.makeText(activity, getString(R.string.error_net_disconnect) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String s) {
                            dismissProgressDialog();
                            SimpleBean bean = new Gson().fromJson(s, SimpleBean.class);
                            // Code 0 is success and closes the screen. 1001 goes to onUnLogin. Any
                            // other code with an empty msg shows nothing and leaves the screen
                            // open.
                            if (bean.getCode() == 0) {
                                Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else if (bean.getCode() == 1001) {
                                onUnLogin();
                            }else if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
    }
}
