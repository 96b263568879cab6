/*
 * Shows one travel reminder, chosen by the "id" intent extra, and lets the user change how long
 * before departure it fires or cancel it. onCreate binds the views and calls get(), which posts
 * the id and token, fills the route and time texts, stores the departure in time and rebuilds the
 * route list. modifyTime() opens a two-wheel picker whose confirm button checks the lead time
 * against time before calling modify(); cancelRemind() calls cancel(). On a zero response code,
 * both modify() and cancel() set RESULT_OK and close the screen.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.PathDetailBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BusPathThreeAdapter;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RemindDetailActivity extends BaseActivity {

    /**
     * The views below are injected when ButterKnife.bind runs in onCreate, so they are null before
     * that call and again after unbind.
     */
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_path_act_remind_detail)
    TextView tvPathActRemindDetail;
    @BindView(R.id.tv_time_act_remind_detail)
    TextView tvTimeActRemindDetail;
    @BindView(R.id.rv_act_remind_detail)
    RecyclerView rvActRemindDetail;
    @BindView(R.id.ll_modify_time_act_remind_detail)
    LinearLayout llModifyTimeActRemindDetail;
    @BindView(R.id.ll_cancel_act_remind_detail)
    LinearLayout llCancelActRemindDetail;
    /**
     * Backing list handed to every BusPathThreeAdapter built here; get() clears and refills it,
     * then installs a fresh adapter over it.
     */
    List<PathDetailBean> pathDetailBeanList = new ArrayList<>();
    /**
     * Departure time formatted for display as yyyy.MM.dd HH:mm; it stays empty until get()
     * succeeds, so before then the picker title shows only its label.
     */
    String startTime = "";
    /**
     * Lead time in minutes, as text, sent by modify(); picking 1 hour 30 minutes gives "90".
     */
    String advanceTime = "";
    /**
     * Departure time in epoch millis from the server's startTime. It stays 0 until get() succeeds,
     * and while it is 0 the picker check rejects every lead time because the difference to now is
     * negative.
     */
    long time = 0;
    /**
     * One instance guards all three click handlers; a click is ignored whenever check() returns
     * true.
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("提醒详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        // An adapter over the still-empty list is installed first so the RecyclerView has one
        // before the request returns.
        rvActRemindDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvActRemindDetail.setAdapter(new BusPathThreeAdapter(activity, pathDetailBeanList));
        get();
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.ll_modify_time_act_remind_detail)
    public void modifyTime() {
        if (antiShake.check()) {
            return;
        }
        ArrayList<String> hours = new ArrayList<>();

        // The hour wheel offers 0 to 71 and the minute wheel 0 to 59. Entries are plain integers
        // so the confirm handler can parse them with Integer.valueOf.
        for (int i = 0; i < 72; i++) {
            hours.add(i + "");
        }
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "");
        }
        final DoublePicker picker = new DoublePicker(this, hours, minutes);
        picker.setDividerVisible(false);
        picker.setCycleDisable(false);
        // This index is overridden by setSelectedIndex(1, 0) before show(), so the picker opens at
        // 1 hour 0 minutes.
        picker.setSelectedIndex(0, 0);
        picker.setFirstLabel("出发前 ", null);
        picker.setSecondLabel("小时", "分钟");
        picker.setTextSize(15);
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setContentPadding(15, 10);
        picker.setBackgroundColor(getResources().getColor(R.color.white));
        picker.setHeaderView(null);
        picker.setTitleText("出发时间  " + startTime);
        // The built-in cancel and submit texts are blanked because the footer view inflated below
        // supplies its own buttons.
        picker.setCancelText("");
        picker.setSubmitText("");
        picker.setTopLineColor(getResources().getColor(R.color.white));
        picker.setLabelTextColor(getResources().getColor(R.color.blackTv));
        View view = LayoutInflater.from(RemindDetailActivity.this).inflate(R.layout.footer_choicer, null);
        //取消按钮
        view.findViewById(R.id.tv_cancel_footer_choicer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });
        //确定按钮
        view.findViewById(R.id.tv_sure_footer_choicer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lead time in seconds; for example, 1 hour 30 minutes gives 3600 + 1800 = 5400.
                int advanceSeconds=60*60*Integer.valueOf(picker.getSelectedFirstItem())+
                        60*Integer.valueOf(picker.getSelectedSecondItem());
                Log.d(">>>>>>",""+advanceSeconds);
                // The current time is formatted to minute precision and parsed back, so now is in
                // the same millisecond unit as time, with seconds dropped.
                String currentDate=DateUtils.getCurrentDate("yyyy-MM-dd HH:mm");
                Log.d(">>>>>>",""+currentDate);
                long now=DateUtils.getStringToDate(currentDate,"yyyy-MM-dd HH:mm");
                Log.d(">>>>>>",""+now);
                // Seconds left until departure. For example, a departure 2 hours away gives 7200,
                // which passes a 5400 lead, while a 3 hour lead (10800) is rejected and the picker
                // stays open.
                long secondsToStart=(time-now)/1000;
                Log.d(">>>>>>",""+secondsToStart);
                if (secondsToStart<advanceSeconds){
                    showToast("提醒时间不能早于当前时间");
                    return;
                }
                picker.dismiss();
                // Stored as minutes, not seconds: 1 and 30 become 60 + 30 = 90. modify() reads
                // this field, so it must be set before the call.
                advanceTime = Integer.valueOf(picker.getSelectedFirstItem()) * 60 +
                        Integer.valueOf(picker.getSelectedSecondItem()) + "";
                modify();
            }
        });
        picker.setSelectedIndex(1, 0);
        picker.setFooterView(view);
        // The pick listener is empty; the choice is read only through the footer's confirm button.
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {

            }
        });
        picker.show();
    }

    @OnClick(R.id.ll_cancel_act_remind_detail)
    public void cancelRemind() {
        if (antiShake.check()) {
            return;
        }
        cancel();
    }

    /**
     * Loads the reminder, clearing the list first so repeated calls don't stack routes. A non-zero
     * code changes nothing on screen, and any parse failure, including an empty detail array,
     * shows the load-failed toast.
     */
    void get() {
        pathDetailBeanList.clear();
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Every request in this class sends the id from the launching intent together with the
        // user token.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity,
                "https://metro.example/app-interface/chuxingRemind/get",
                map,
                new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        Log.d(">>>>>>>>>", e.getCode() + "");
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getInt("code") == 0) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                startTime = DateUtils.
                                        getDateToString(jsonObject.getLong("startTime"),
                                                "yyyy.MM.dd HH:mm");
                                // Kept as raw millis for the picker check and for modify(), which
                                // formats it again.
                                time = jsonObject.getLong("startTime");
                                tvTimeActRemindDetail.setText("乘车时间：" + startTime);
                                tvPathActRemindDetail.setText(jsonObject.getString("lineName"));
                                Gson gson=new Gson();
                                Type type=new TypeToken<List<PathDetailBean>>(){}.getType();
                                // detail arrives as a JSON string inside data and is parsed
                                // separately with Gson into route segments.
                                List<PathDetailBean>list=gson.fromJson(jsonObject.getString("detail"),type);

                                // For an empty list, last is -1 and get(0) below throws, which
                                // lands in the catch.
                                int last = list.size() - 1;
                                // A leading walk segment gets an extra bean carrying only its
                                // start name, placed before the segments, and a trailing walk
                                // segment gets one appended after them. For example, walk, bus,
                                // walk yields five rows.
                                if (list.get(0).getType().equals("walk")) {
                                    PathDetailBean bean = new PathDetailBean();
                                    bean.setStartName(list.get(0).getStartName());
                                    pathDetailBeanList.add(bean);
                                }
                                pathDetailBeanList.addAll(list);
                                if (list.get(last).getType().equals("walk")) {
                                    PathDetailBean bean = new PathDetailBean();
                                    bean.setStartName(list.get(last).getStartName());
                                    pathDetailBeanList.add(bean);
                                }
                                // A new adapter is set instead of notifying the old one; both wrap
                                // the same list.
                                rvActRemindDetail.setAdapter(new BusPathThreeAdapter(activity, pathDetailBeanList));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("数据加载失败");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Cancels the reminder. On a zero code it reports RESULT_OK with an empty Intent and finishes;
     * other codes and parse errors only close the progress dialog.
     */
    void cancel() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity,
                "https://metro.example/app-interface/chuxingRemind/cancel",
                map,
                new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        Log.d(">>>>>>>>>", e.getCode() + "");
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getInt("code") == 0) {
                                showToast("取消成功");
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Sends the new lead in minutes plus the departure time formatted as yyyy-MM-dd HH:mm; success
     * is handled the same way as in cancel().
     */
    void modify() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", UserInfoMgr.getToken());
        map.put("advanceTime", advanceTime);
        // Uses the time field loaded by get(), so the departure itself is sent back unchanged.
        map.put("startTime", DateUtils.getDateToString(time,"yyyy-MM-dd HH:mm"));
        MyEasyHttp.getInstance().doPostAsync(activity,
                "https://metro.example/app-interface/chuxingRemind/modify",
                map,
                new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        Log.d(">>>>>>>>>", e.getCode() + "");
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getInt("code") == 0) {
                                showToast("修改成功");
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgressDialog();
                    }
                });
    }
}
