/*
 * Shows one line's train timetable split into two direction tabs, named after the two terminal
 * stations in the "startEnd" extra. onCreate reads the extras, fills the tab labels, attaches an
 * empty adapter and calls initData. initData posts the line id and sorts each returned direction
 * into stationList1 or stationList2 by looking for the station names in its direction name. The
 * tab handlers move the highlight, record the choice in isShowStation1 and swap the adapter's
 * data, so the list shown matches the selected tab whether the response or a tab tap comes first.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.TimeTableBean;
import com.valrivia.hfmetro.view.adapter.TimeTableAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 时刻表详情
 */
public class TimeTableDetailActivity extends BaseActivity {

  @BindView(R.id.iv_back_header)
  ImageView ivBackHeader;
  @BindView(R.id.tv_tittle_header)
  TextView tvTittleHeader;
  @BindView(R.id.iv_collect_header)
  ImageView ivCollectHeader;
  @BindView(R.id.tv_r)
  TextView tvR;
  @BindView(R.id.tv_station1_act_time_table_detail)
  TextView tvStation1ActTimeTableDetail;
  @BindView(R.id.iv_station1_act_time_table_detail)
  ImageView ivStation1ActTimeTableDetail;
  @BindView(R.id.rl_station1_act_time_table_detail)
  RelativeLayout rlStation1ActTimeTableDetail;
  @BindView(R.id.tv_station2_act_time_table_detail)
  TextView tvStation2ActTimeTableDetail;
  @BindView(R.id.iv_station2_act_time_table_detail)
  ImageView ivStation2ActTimeTableDetail;
  @BindView(R.id.rl_station2_act_time_table_detail)
  RelativeLayout rlStation2ActTimeTableDetail;
  @BindView(R.id.tv_station_act_time_table_detail)
  TextView tvStationActTimeTableDetail;
  @BindView(R.id.tv_start_time_act_time_table_detail)
  TextView tvStartTimeActTimeTableDetail;
  @BindView(R.id.tv_end_time_act_time_table_detail)
  TextView tvEndTimeActTimeTableDetail;
  @BindView(R.id.rv_act_time_table)
  RecyclerView rvActTimeTable;

  private String lineId;
  private String station1;
  private String station2;
  /**
   * Defaults to the first direction. initData reads this when the response arrives, so a tab
   * chosen before then is kept.
   */
  private boolean isShowStation1 = true;
  /**
   * Both lists stay null until a successful response contains a direction whose name contains the
   * station name; tab taps before then pass null to the adapter.
   */
  private List<TimeTableBean.DataBean.LineDirectionListBean.StationListBean> stationList1;
  private List<TimeTableBean.DataBean.LineDirectionListBean.StationListBean> stationList2;
  private TimeTableAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_time_table_detail);
    ButterKnife.bind(this);
    ivBackHeader.setVisibility(View.VISIBLE);

    String name = getIntent().getStringExtra("name");
    tvTittleHeader.setText(name);

    lineId = getIntent().getStringExtra("lineId");
    // The extra must be present and hold two names joined by "-". For example, "A-B" gives
    // station1 "A" and station2 "B", while "A-B-C" or a value with no "-" fails the length check.
    String[] startEndStations = getIntent().getStringExtra("startEnd").split("-");
    // Returning here skips creating the adapter and calling initData, so mAdapter stays null and
    // the tab handlers' null checks keep them from using it.
    if (startEndStations.length != 2) return;
    station1 = startEndStations[0];
    station2 = startEndStations[1];
    tvStation1ActTimeTableDetail.setText("往" + station1);
    tvStation2ActTimeTableDetail.setText("往" + station2);

    // Starts with no data; initData or a tab tap fills the list.
    mAdapter = new TimeTableAdapter(null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvActTimeTable.setLayoutManager(layoutManager);
    rvActTimeTable.setAdapter(mAdapter);

    initData();
  }

  private void initData() {
    // The dialog is dismissed on both the error and the success path.
    showProgressDialog();
    // FIRSTREMOTE tries the network first and falls back to the cache. The cache key is the class
    // name plus the line id.
    EasyHttp.post("http://api.transit.example/app-interface/trainMoment/get").params("lineId", lineId).cacheMode(CacheMode.FIRSTREMOTE).cacheKey(this.getClass().getSimpleName() + lineId).execute(new SimpleCallBack<String>() {
      @Override
      public void onError(ApiException e) {
        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
        dismissProgressDialog();
      }

      @Override
      public void onSuccess(String s) {
        dismissProgressDialog();
        TimeTableBean bean = new Gson().fromJson(s, TimeTableBean.class);
        if (bean.getCode() == 0) {
          List<TimeTableBean.DataBean.LineDirectionListBean> listBeans = bean.getData().getLineDirectionList();
          // Matching is by substring, so a direction named "to B" fills stationList2 when station2
          // is "B". A name containing both stations sets both lists, and a later matching
          // direction overwrites an earlier one.
          for (TimeTableBean.DataBean.LineDirectionListBean listBean : listBeans) {
            if (listBean.getDirectionName().contains(station1)) {
              stationList1 = listBean.getStationList();
            }
            if (listBean.getDirectionName().contains(station2)) {
              stationList2 = listBean.getStationList();
            }
          }
          // The list for the currently selected direction tab is shown.
          mAdapter.setNewData(isShowStation1 ? stationList1 : stationList2);
        } else {
          // On a non-zero code the lists are left as they were, and only a non-empty server
          // message is shown.
          if (!TextUtils.isEmpty(bean.getMsg())) {
            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  @OnClick(R.id.iv_back_header)
  public void back() {
    if (antiShake.check()) return;
    finish();
  }

  @OnClick(R.id.rl_station1_act_time_table_detail)
  public void station1() {
    if (antiShake.check()) return;
    // Highlights this tab, greys the other and shows only this tab's indicator, then records the
    // choice before swapping the data.
    tvStation1ActTimeTableDetail.setTextColor(getResources().getColor(R.color.colorPrimary));
    tvStation2ActTimeTableDetail.setTextColor(getResources().getColor(R.color.gray99));
    ivStation1ActTimeTableDetail.setVisibility(View.VISIBLE);
    ivStation2ActTimeTableDetail.setVisibility(View.GONE);
    isShowStation1 = true;
    // The null check covers the early return in onCreate. stationList1 itself may still be null if
    // no response has arrived yet.
    if (mAdapter != null) mAdapter.setNewData(stationList1);
  }

  @OnClick(R.id.rl_station2_act_time_table_detail)
  public void station2() {
    if (antiShake.check()) return;
    tvStation2ActTimeTableDetail.setTextColor(getResources().getColor(R.color.colorPrimary));
    tvStation1ActTimeTableDetail.setTextColor(getResources().getColor(R.color.gray99));
    ivStation2ActTimeTableDetail.setVisibility(View.VISIBLE);
    ivStation1ActTimeTableDetail.setVisibility(View.GONE);
    isShowStation1 = false;
    // The second direction's list replaces the first one in the same adapter; no new request is
    // made when switching tabs.
    if (mAdapter != null) mAdapter.setNewData(stationList2);
  }
}
