/*
 * Builds a filter for a lost-and-found search and hands it back to the calling screen. The filter
 * holds goods type, goods status, pickup date and station name. onCreate takes any incoming
 * LostFindParamBean from the intent, or makes an empty one, and shows its values in the labels. It
 * then starts loading station names from the server. Each picker handler writes its choice into
 * both the matching label and the shared bean. The sure handler returns the bean with RESULT_OK,
 * and the clear handler returns an all-empty bean instead.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.LostFindParamBean;
import com.valrivia.hfmetro.bean.LostStationBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SiftActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_good_type_act_sift)
    TextView tvGoodTypeActSift;
    @BindView(R.id.tv_statue_act_sift)
    TextView tvStatueActSift;
    @BindView(R.id.tv_time_act_sift)
    TextView tvTimeActSift;
    @BindView(R.id.tv_address_act_sift)
    TextView tvAddressActSift;
    @BindView(R.id.tv_clear_act_sift)
    TextView tvClearActSift;
    @BindView(R.id.tv_sure_act_sift)
    TextView tvSureActSift;
    /**
     * Shared by every click handler here; when check() returns true, the tap is dropped before
     * anything else runs.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * The picked string itself, not its index, is stored in the bean and shown, so editing an
     * entry changes the value returned to the caller.
     */
    String[] typeArr = {"电子产品类", "可疑物品", "其他", "首饰类", "现金", "贵重物品",
            "有价证券", "危险、违禁物品", "易腐物品", "证件类", "服饰类", "包", "日用品类（雨伞、玩具、杂物等）", "一般物品"};
    String[] statusArr = {"正常", "移交中", "已移交", "转移申请", "已转移"};
    /**
     * Non-null from the end of onCreate until clear(); every picker writes into this one object,
     * and sure() returns it as is.
     */
    private LostFindParamBean lostFindParamBean;
    /**
     * Stays null until the first successful station load; each successful load replaces it with a
     * new list.
     */
    private List<String> stationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sift);
        ButterKnife.bind(this);
        tvTittleHeader.setText("筛选");
        ivBackHeader.setVisibility(View.VISIBLE);

        // Uses the same extra key that clear() and sure() put in their result intents, so a
        // returned filter can be passed straight back in.
        lostFindParamBean = getIntent().getParcelableExtra("lostFindParamBean");

        // Only non-empty fields overwrite a label; for empty ones, the layout's own text stays.
        if (lostFindParamBean != null) {
            if (!TextUtils.isEmpty(lostFindParamBean.getGoodsStatus())) {
                tvStatueActSift.setText(lostFindParamBean.getGoodsStatus());
            }
            if (!TextUtils.isEmpty(lostFindParamBean.getGoodsTypeName())) {
                tvGoodTypeActSift.setText(lostFindParamBean.getGoodsTypeName());
            }
            if (!TextUtils.isEmpty(lostFindParamBean.getPickupDate())) {
                tvTimeActSift.setText(lostFindParamBean.getPickupDate());
            }
            if (!TextUtils.isEmpty(lostFindParamBean.getStationName())) {
                tvAddressActSift.setText(lostFindParamBean.getStationName());
            }
        } else {
            // Five empty strings, so the picker callbacks can call setters without a null check.
            lostFindParamBean = new LostFindParamBean("","","","","");
        }
        initData();

    }

    private void initData() {
        // The progress dialog is dismissed on both the error and the success path.
        showProgressDialog();
        // FIRSTREMOTE tries the network first, and the response is cached under the key
        // "SiftActivity".
        PostRequest request = EasyHttp.post("http://api.transit.example/app-interface/laf/GetAllStationV2")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey(getClass().getSimpleName());

        request.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();

                Gson gson = new Gson();
                LostStationBean bean = gson.fromJson(response, LostStationBean.class);

                // Code 0 is success; any other code leaves stationList as it was, which is still
                // null on the first load.
                if (bean.getCode() == 0) {
                    List<LostStationBean.DataBean> stationBeanList = bean.getData();
                    stationList = new ArrayList<>();
                    // Names are added in response order, and that is the order the station picker
                    // shows.
                    for (LostStationBean.DataBean station : stationBeanList) {
                        String stationName = station.getNAME();
                        stationList.add(stationName);
                    }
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

    @OnClick(R.id.tv_good_type_act_sift)
    public void type() {
        if (antiShake.check()) {
            return;
        }
        initPicker(typeArr, "物品类型", new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvGoodTypeActSift.setText(item);
                lostFindParamBean.setGoodsTypeName(item);
            }
        });
    }

    @OnClick(R.id.tv_statue_act_sift)
    public void status() {
        if (antiShake.check()) {
            return;
        }
        initPicker(statusArr, "物品状态", new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvStatueActSift.setText(item);
                lostFindParamBean.setGoodsStatus(item);
            }
        });
    }


    @OnClick(R.id.tv_address_act_sift)
    public void station() {
        if (antiShake.check()) {
            return;
        }

        // The reload runs asynchronously, so the call below still sees null here; the list
        // overload then shows a toast and returns, and the picker opens on a later tap once
        // loading has finished.
        if (stationList == null) {
            initData();
        }
        initPicker(stationList, "丢失站点", new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvAddressActSift.setText(item);
                lostFindParamBean.setStationName(item);
            }
        });
    }


    @OnClick(R.id.tv_time_act_sift)
    public void time() {
        if (antiShake.check()) {
            return;
        }

        Calendar calendarCurrent = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(2010, 1, 1);
        // Calendar.MONTH counts from zero while the picker counts from one; for a day in March,
        // get() gives 2 and 3 is passed. The range ends today and starts at 2010-01-01.
        picker.setRangeEnd(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH) + 1, calendarCurrent.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH) + 1, calendarCurrent.get(Calendar.DAY_OF_MONTH));
        picker.setTopLineColor(0x99000000);
        picker.setLabelTextColor(Color.BLACK);
        picker.setDividerColor(Color.BLACK);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setSubmitTextColor(Color.BLACK);
        picker.setCancelTextColor(Color.BLACK);
        picker.setCycleDisable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The bean and the label get the same year/month/day text joined by slashes.
                lostFindParamBean.setPickupDate(year + "/" + month + "/" + day);
                tvTimeActSift.setText(year + "/" + month + "/" + day);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_clear_act_sift)
    public void clear() {
        if (antiShake.check()) {
            return;
        }
        // The edited bean is discarded; the caller receives a fresh bean whose five fields are all
        // empty strings.
        lostFindParamBean = null;
        Intent intent = new Intent();
        intent.putExtra("lostFindParamBean", new LostFindParamBean("","","","",""));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_sure_act_sift)
    public void sure() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent();
        // Carries whatever was prefilled from the intent plus any choices made here; fields never
        // set stay empty strings.
        intent.putExtra("lostFindParamBean", lostFindParamBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Shows a single-choice picker over a fixed array; the listener receives the chosen index and
     * text.
     */
    private void initPicker(String[] string, String type, SinglePicker.OnItemPickListener<String> pickListener) {
        SinglePicker<String> picker = new SinglePicker<>(this, string);
        picker.setCanceledOnTouchOutside(false);
        // The second entry starts selected rather than the first.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText(type);
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3f);
        picker.setCancelTextColor(getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(pickListener);
        picker.show();
    }

    /**
     * Same picker as the array overload, but for the loaded station list; a null list shows a
     * toast and opens nothing.
     */
    private void initPicker(List<String> stationList, String type, SinglePicker.OnItemPickListener<String> pickListener) {
        if (stationList == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
            return;
        }
        XLog.d("stationList size =" + stationList.size());
        SinglePicker<String> picker = new SinglePicker<>(this, stationList);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText(type);
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3f);
        picker.setCancelTextColor(getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(pickListener);
        picker.show();
    }

}
