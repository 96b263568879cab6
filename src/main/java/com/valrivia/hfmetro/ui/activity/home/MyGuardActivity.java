/*
 * Shows the user's statistics, with counts and durations for the total, the month and the week,
 * and opens a detail screen for each period. onCreate binds the views and calls initData. initData
 * posts the user's token, shows a progress dialog until either callback runs, and fills six text
 * views from the single reply. Each of the three period layouts starts SafeGuardDetailActivity
 * with its own type value.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.MySafeBean;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

public class MyGuardActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_num_total_act_my_guard)
    TextView tvNumTotalActMyGuard;
    @BindView(R.id.tv_num_month_act_my_guard)
    TextView tvNumMonthActMyGuard;
    @BindView(R.id.tv_num_week_act_my_guard)
    TextView tvNumWeekActMyGuard;
    @BindView(R.id.ll_total_act_my_guard)
    LinearLayout llTotalActMyGuard;
    @BindView(R.id.ll_month_act_my_guard)
    LinearLayout llMonthActMyGuard;
    @BindView(R.id.ll_week_act_my_guard)
    LinearLayout llWeekActMyGuard;
    @BindView(R.id.tv_duration_total_act_my_guard)
    TextView tvDurationTotalActMyGuard;
    @BindView(R.id.tv_duration_month_act_my_guard)
    TextView tvDurationMonthActMyGuard;
    @BindView(R.id.tv_duration_week_act_my_guard)
    TextView tvDurationWeekActMyGuard;
    /**
     * A single instance is shared by all four click handlers.
     */
    AntiShake antiShake = new AntiShake();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guard);
        ButterKnife.bind(this);
        tvTittleHeader.setText("我的护航");
        ivBackHeader.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        // The dialog is dismissed in both onError and onSuccess, so it closes whatever the
        // outcome.
        showProgressDialog();
        // Only the token is sent, with no period or paging parameters, because one reply carries
        // the values for all three periods.
        PostRequest post = EasyHttp.post("https://metro-api.example/hfmetro-app-interface/pagdUser/myStatistics").params("token", UserInfoMgr.getToken());
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                // Unlike MoreActivity, this toast shows only the network error string, without the
                // library's message.
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t) {
                dismissProgressDialog();
                MySafeBean bean = new Gson().fromJson(t, MySafeBean.class);
                // Code 0 fills the views, code 1001 calls onUnLogin(), and any other code shows
                // the server's message if it has one.
                if (bean.getCode() == 0) {
                    MySafeBean.DataBean data = bean.getData();
                    // Concatenating with "" turns the number into text; an int passed straight to
                    // setText would be read as a string resource id.
                    tvNumTotalActMyGuard.setText("" + data.getTotal());
                    tvNumMonthActMyGuard.setText("" + data.getMonth());
                    tvNumWeekActMyGuard.setText("" + data.getWeek());
                    // Each duration is passed to DateUtils.secondToTime as a number of seconds for
                    // display.
                    tvDurationTotalActMyGuard.setText(DateUtils.secondToTime(data.getTotalTime()));
                    tvDurationMonthActMyGuard.setText(DateUtils.secondToTime(data.getMonthTime()));
                    tvDurationWeekActMyGuard.setText(DateUtils.secondToTime(data.getWeekTime()));
                } else if (bean.getCode() == 1001) {
                    onUnLogin();
                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    /**
     * The total, month and week layouts send type 3, 2 and 1 respectively; for example, tapping
     * the week layout sends 1.
     */
    @OnClick(R.id.ll_total_act_my_guard)
    public void total() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(this, SafeGuardDetailActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.ll_month_act_my_guard)
    public void month() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(this, SafeGuardDetailActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.ll_week_act_my_guard)
    public void week() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(this, SafeGuardDetailActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
