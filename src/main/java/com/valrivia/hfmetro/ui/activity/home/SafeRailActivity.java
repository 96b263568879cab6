/*
 * Shows the safe-rail home screen. On create, and whenever an EVENT_SAFE_MAIN message arrives on
 * the EventBus, initData fetches the user's status and elapsed seconds, and only on success does a
 * second request fill the three statistics counters. When the status is 1, or an EVENT_SHOW_TIME
 * message arrives, a main-thread Handler counts the shown time up once per second;
 * EVENT_SHOW_TIME_STOP and onPause stop it. The status and last fetched time are passed on to
 * SafeGuideActivity, and the other rows open related screens after an anti-shake check.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.EventShowTime;
import com.valrivia.hfmetro.bean.GuadStatusBean;
import com.valrivia.hfmetro.bean.SafeStatBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlOrder;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegralShop;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeRailActivity extends BaseActivity{

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_time_act_safe_rail)
    TextView tvTimeActSafeRail;
    @BindView(R.id.tv_mine_safe_act_safe_rail)
    TextView tvMineSafeActSafeRail;
    @BindView(R.id.tv_total_safe_act_safe_rail)
    TextView tvTotalSafeActSafeRail;
    @BindView(R.id.tv_my_thing_act_safe_rail)
    TextView tvMyThingActSafeRail;
    @BindView(R.id.ll_thing_upload_act_safe_rail)
    LinearLayout llThingUploadActSafeRail;
    @BindView(R.id.ll_safe_act_safe_rail)
    LinearLayout llSafeActSafeRail;
    @BindView(R.id.ll_point_act_safe_rail)
    LinearLayout llPointActSafeRail;
    @BindView(R.id.ll_point_mall_act_safe_rail)
    LinearLayout llPointMallActSafeRail;
    @BindView(R.id.ll_complete_info_act_safe_rail)
    LinearLayout llCompleteInfoActSafeRail;

    /**
     * Status from the last successful getStatus reply; 1 starts the timer, and safeGo forwards the
     * value.
     */
    private int status;
    /**
     * Elapsed seconds from the last getStatus reply. The timer counts from its own parameter, so
     * this field keeps the server value while the label counts up.
     */
    private long time;

    /**
     * Bound to the main looper so the tick runnable can update the time label directly.
     */
    private Handler mChangeTipsHandler = new Handler(Looper.getMainLooper());
    public static final int CHANGE_TIPS_TIMER_INTERVAL = 1000;
    Runnable mChangeTipsRunnable;
    /**
     * Seconds added to the base time on the next tick. It starts at 1 because the first tick fires
     * one interval after starting, and stopTime resets it so each restart counts from its new
     * base.
     */
    long secondCounter = 1;
    long countTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_rail);
        ButterKnife.bind(this);

        tvTittleHeader.setText("平安轨道");
        ivBackHeader.setVisibility(View.VISIBLE);

        // EventBus throws if the same subscriber registers twice, hence the guard; onDestroy
        // undoes this registration.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initData();
    }

    /**
     * Reloads status and statistics when another screen posts EVENT_SAFE_MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeMain(EventMsgBean event){
        if(event.getCode() == Constants.EVENT_SAFE_MAIN){
            initData();
        }
    }

    /**
     * EventBus picks this overload by the event type. The two codes are checked separately:
     * EVENT_SHOW_TIME restarts counting from the event's time, EVENT_SHOW_TIME_STOP halts it, and
     * any other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeMain(EventShowTime event){
        if(event.getCode() == Constants.EVENT_SHOW_TIME){
            startTimer(event.getTime());
        }
        if(event.getCode() == Constants.EVENT_SHOW_TIME_STOP){
            stopTime();
        }
    }

    /**
     * The two requests are chained, so statistics are asked for only after getStatus returns code
     * 0; a failed or rejected status call leaves the counters as they were. Code 1001 goes to
     * onUnLogin, and any other nonzero code shows the server message if it is not empty.
     */
    private void initData() {
        // 显示进度
        showProgressDialog();
        //获取当前状态
        EasyHttp.post("https://metro-api.example/app-interface/pagdHuhang/getStatus")
                .params("token", UserInfoMgr.getToken()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // 关闭进度
                dismissProgressDialog();
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                // 关闭进度
                dismissProgressDialog();

                Gson gson = new Gson();
                GuadStatusBean guadStatusBean = gson.fromJson(s, GuadStatusBean.class);
                if (guadStatusBean.getCode() == 0){
                    GuadStatusBean.DataBean data = guadStatusBean.getData();
                    // The label is set right away so it is correct even when the status does not
                    // start the timer.
                    time = data.getTime();
                    tvTimeActSafeRail.setText(DateUtils.secondToTime(time));
                    status = data.getStatus();
                    if (status == 1){
                        // 开始计时
                        startTimer(time);
                    }
                    //获取统计信息
                    EasyHttp.post("https://metro-api.example/app-interface/pagdUser/indexStatistics")
                            .params("token", UserInfoMgr.getToken()).execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // 关闭进度
                            dismissProgressDialog();
                            Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String s) {
                            // 关闭进度
                            dismissProgressDialog();

                            Gson gson = new Gson();
                            SafeStatBean safeStatBean = gson.fromJson(s, SafeStatBean.class);
                            if (safeStatBean.getCode() == 0){
                                SafeStatBean.DataBean data = safeStatBean.getData();
                                tvMineSafeActSafeRail.setText(data.getMyHuhang() + "");
                                tvTotalSafeActSafeRail.setText(data.getAllHuhang() + "");
                                tvMyThingActSafeRail.setText(data.getMyReport() + "");
                            } else if (!TextUtils.isEmpty(safeStatBean.getMsg())){
                                Toast.makeText(SafeRailActivity.this, safeStatBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else if (guadStatusBean.getCode() == 1001) {
                    onUnLogin("safeMain");
                } else if (!TextUtils.isEmpty(guadStatusBean.getMsg())){
                    Toast.makeText(activity, guadStatusBean.getMsg()
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //从给定时间起每秒加1  并格式化
    private void startTimer(final long time) {
        // Stopping first removes any pending runnable and resets the counter, so repeated starts
        // never leave two tick chains running. Example: startTimer(100) shows 101 after one
        // second, then 102, and so on, because the runnable reposts itself on each tick until
        // stopTime removes it.
        stopTime();
        countTime = time;
        mChangeTipsRunnable = new Runnable() {
            @Override
            public void run() {
                // Post-increment: this tick shows time plus the current counter, then the counter
                // grows by one for the next tick.
                tvTimeActSafeRail.setText(DateUtils.secondToTime(time + secondCounter ++));
                mChangeTipsHandler.postDelayed(this, CHANGE_TIPS_TIMER_INTERVAL);
            }
        };
        // 开始Timer
        mChangeTipsHandler.postDelayed(mChangeTipsRunnable, CHANGE_TIPS_TIMER_INTERVAL);
    }

    // 停止计时
    private void stopTime() {
        XLog.d("stopTime");
        // Before the first start the runnable is null, so nothing is removed and the counter is
        // left unchanged.
        if (mChangeTipsHandler != null && mChangeTipsRunnable != null) {
            mChangeTipsHandler.removeCallbacks(mChangeTipsRunnable);
            secondCounter = 1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticks stop when the screen leaves the foreground. Nothing here restarts them on resume,
        // so counting comes back only when initData sees status 1 or an EVENT_SHOW_TIME event
        // arrives.
        stopTime();
    }

    /**
     * One instance guards every click handler below; when check() returns true, the handler
     * returns without navigating.
     */
    AntiShake antiShake = new AntiShake();

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.ll_thing_upload_act_safe_rail)
    public void upload() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, ThingUploadActivity.class));
    }

    @OnClick(R.id.ll_safe_act_safe_rail)
    public void safeGo() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(this, SafeGuideActivity.class);
        // These are the last values from getStatus, not the count currently shown on screen.
        intent.putExtra("status", status);
        intent.putExtra("time", time);
        startActivity(intent);
    }

    @OnClick(R.id.ll_point_act_safe_rail)
    public void myPoint() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, SafeMyPointActicity.class));
    }

    @OnClick(R.id.ll_point_mall_act_safe_rail)
    public void pointMall() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(SafeRailActivity.this, IntegralShop.class));
    }

    @OnClick(R.id.ll_complete_info_act_safe_rail)
    public void completeInfo() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, CompleteInfoActivity.class));
    }

    /**
     * ll_order has no bound field; the view binding looks it up only to attach this click.
     */
    @OnClick(R.id.ll_order)
    public void order() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, IntegarlOrder.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so EventBus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
