/*
 * Lets the user browse metro lines, search the selected line's stations by name, and open a
 * station's detail screen. onCreate sets up two lists and requests every line with its stations.
 * On success the line list is filled, and the first line's stations become stationTotalList and
 * appear in the station list. Tapping a line highlights it, switches stationTotalList to that line
 * and reapplies the current search. Typing stores the Editable and filters stationTotalList by
 * substring into stationTotalListEdit, and tapping a station passes its id and name to
 * StationDetailActivity.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.LineTotalBean;
import com.valrivia.hfmetro.bean.SubwayLineBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.StationAdapter;
import com.valrivia.hfmetro.view.adapter.SubwayLineAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class StationGuideActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_act_station_guide)
    EditText etActStationGuide;
    @BindView(R.id.iv_clear_act_station_guide)
    ImageView ivClearActStationGuide;
    @BindView(R.id.rv_line_act_station)
    RecyclerView rvLineActStation;
    @BindView(R.id.rv_station_act_station)
    RecyclerView rvStationActStation;


    private List<SubwayLineBean> lineBeans;
    private StationAdapter stationAdapter;
    /**
     * Latest search-box text, kept so a line switch can rerun the same filter; null until the user
     * first edits.
     */
    private Editable editable;
    /**
     * Index of the last tapped line, written on each line tap.
     */
    private int linePositon = 0;
    /**
     * Stations of the selected line and the source the search filters; null until the line request
     * succeeds.
     */
    List<LineTotalBean.DataBean.StationListBean> stationTotalList;

    /**
     * Filtered results, cleared and refilled on each filter pass rather than replaced, and handed
     * to the adapter as its data.
     */
    List<LineTotalBean.DataBean.StationListBean> stationTotalListEdit = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info);
        ButterKnife.bind(this);
        tvTittleHeader.setText("车站向导");
        ivBackHeader.setVisibility(View.VISIBLE);
        initView();

        etActStationGuide.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reruns the filter, including clear() setting empty text.
                StationGuideActivity.this.editable = editable;
                showEditStation();
            }
        });
    }


    private void showEditStation() {
        // Nothing happens before the first text change, since editable starts null.
        if (editable != null) {
            stationTotalListEdit.clear();
            String astring = editable.toString();
            if (TextUtils.isEmpty(astring)) {
                ivClearActStationGuide.setVisibility(View.GONE);
            } else {
                ivClearActStationGuide.setVisibility(View.VISIBLE);
            }
            // Returns before filtering when no station data has loaded yet; the clear-button state
            // above is still updated.
            if (stationTotalList == null || stationTotalList.size() == 0) {
                return;
            }
            for (LineTotalBean.DataBean.StationListBean stationListBean : stationTotalList) {
                // A case-sensitive substring test on the name. An empty query matches every name,
                // so clearing the box shows the whole line again. For example, with stations A1,
                // A2 and B1 and query "A", only A1 and A2 remain.
                if (stationListBean.getName().contains(astring)) {
                    stationTotalListEdit.add(stationListBean);
                }
            }
            // From here the adapter shows the filtered list rather than stationTotalList itself.
            stationAdapter.setNewData(stationTotalListEdit);

        }
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (new AntiShake().check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.iv_clear_act_station_guide)
    public void clear() {
        // Emptying the text fires afterTextChanged, which hides the clear button and restores the
        // full station list through showEditStation.
        etActStationGuide.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etActStationGuide.getWindowToken(), 0); //强制隐藏键盘
            imm.hideSoftInputFromInputMethod(etActStationGuide.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    private void initView() {

        rvLineActStation.setLayoutManager(new LinearLayoutManager(this));
        rvStationActStation.setLayoutManager(new LinearLayoutManager(this));
        getLine();


    }

    private void getLine() {
        // This request sends no token, unlike the station detail and collect calls.
        EasyHttp.post("http://metro-api.example/app-interface/lineStation/totalList")
                .cacheMode(CacheMode.FIRSTREMOTE)//先请求网络，失败后使用缓存
                .cacheKey(getClass().getSimpleName())//以activity或fragment作为缓存key
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(StationGuideActivity.this, "加载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        LineTotalBean lineTotalBean = new Gson().fromJson(s, LineTotalBean.class);
                        // Only code 0 proceeds, and the first line in the response starts out as
                        // the selected one.
                        if (lineTotalBean.getCode() == 0) {
                            //成功拿到数据
                            final List<LineTotalBean.DataBean> lineTotalBeanData = lineTotalBean.getData();
                            //显示线路
                            //线路选择
                            stationTotalList = lineTotalBeanData.get(0).getStationList();
                            SubwayLineAdapter lineAdapter = new SubwayLineAdapter(lineTotalBeanData);
                            rvLineActStation.setAdapter(lineAdapter);
                            lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Restyles only rows that are currently attached:
                                    // getViewByPosition returns null for rows off screen, and
                                    // those are skipped. The tapped row gets a white background
                                    // and primary-colour text, and the others get grey.
                                    for (int i = 0; i < lineTotalBeanData.size(); i++) {
                                        TextView tvLineName = (TextView) adapter.getViewByPosition(rvLineActStation, i, R.id.tv_name_item_subway_line);
                                        if (tvLineName != null) {
                                            if (i != position) {
                                                tvLineName.setBackgroundColor(getResources().getColor(R.color.grayBackgroundF5));
                                                tvLineName.setTextColor(getResources().getColor(R.color.black66));
                                            } else {
                                                tvLineName.setBackgroundColor(getResources().getColor(R.color.white));
                                                tvLineName.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            }
                                        }
                                    }
                                    // Switches the source list and shows the whole line, then
                                    // showEditStation reapplies any existing query so the search
                                    // holds across line changes.
                                    stationTotalList = lineTotalBeanData.get(position).getStationList();
                                    stationAdapter.setNewData(stationTotalList);
                                    linePositon = position;
                                    showEditStation();

                                }
                            });


                            // stationAdapter is assigned within this same callback, before any
                            // line tap can be handled; the line listener and showEditStation both
                            // use it.
                            stationAdapter = new StationAdapter(stationTotalList, StationGuideActivity.this);
                            rvStationActStation.setAdapter(stationAdapter);
                            stationAdapter.setNewData(stationTotalList);
                            stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //进入车站详情界面，取当前显示（可能已筛选）的列表项
                                    LineTotalBean.DataBean.StationListBean station =
                                            (LineTotalBean.DataBean.StationListBean) adapter.getItem(position);
                                    // StationDetailActivity reads the id and name extras in
                                    // onCreate. No source extra is sent, so its onDestroy sets no
                                    // result for this screen.
                                    Intent intent = new Intent(StationGuideActivity.this, StationDetailActivity.class);
                                    //传入id
                                    intent.putExtra("stationId", station.getId());
                                    intent.putExtra("stationName", station.getName());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }
}
