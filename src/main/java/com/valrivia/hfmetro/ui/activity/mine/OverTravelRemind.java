/*
 * Shows a paged, pull-to-refresh list of past travel reminders fetched from the server. onResume
 * and a swipe both reset to page 1 and reload, while the adapter's load-more callback advances
 * pageIndex and appends. Both paths go through initData, which posts the page number, the page
 * size, a fixed status of 1 and the user's token. Results build up in rowsTotal, which is what the
 * adapter shows. A page shorter than pageSize ends load-more, and response code 1001 is handed to
 * onUnLogin.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.TravelRemindBean;
import com.valrivia.hfmetro.view.adapter.OverTravelRemindAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史提醒
 */
public class OverTravelRemind extends BaseActivity {
  @BindView(R.id.iv_back_header)
  ImageView         ivBackHeader;
  @BindView(R.id.tv_tittle_header)
  TextView          tvTittleHeader;
  @BindView(R.id.iv_collect_header)
  ImageView         ivCollectHeader;
  @BindView(R.id.tv_r)
  TextView          tvR;
  @BindView(R.id.rv_act_travel_remind)
  RecyclerView      rvActTravelRemind;
  @BindView(R.id.sr_act_travel_remind)
  SwipeRefreshLayout srActTravelRemind;

  /**
   * Holds every row loaded since the last refresh, in page order. A refresh clears it and each
   * successful page appends to it.
   */
  private List<TravelRemindBean.RowsBean> rowsTotal = new ArrayList<>();
  OverTravelRemindAdapter          mAdapter;
  //页码
  private int pageIndex = 1;
  //每页数量
  private int pageSize  = 20;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_over_travel_remind);
    ButterKnife.bind(this);

    tvTittleHeader.setText("历史提醒");
    ivBackHeader.setVisibility(View.VISIBLE);

    LinearLayoutManager manager = new LinearLayoutManager(this);

    rvActTravelRemind.setLayoutManager(manager);
    // The adapter starts with no data and receives rows later through setNewData.
    mAdapter = new OverTravelRemindAdapter(null);

    rvActTravelRemind.setAdapter(mAdapter);
    // Advances the page before fetching so that onError can undo the step with pageIndex-- if the
    // request fails, and the next load-more then retries the same page.
    mAdapter.setOnLoadMoreListener(() -> {
      pageIndex = pageIndex + 1;
      initData(false);
    }, rvActTravelRemind);
    srActTravelRemind.setOnRefreshListener(() -> {
      pageIndex = 1;
      initData(true);
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    initData(true);
  }

  /**
   * When isReflesh is true, this clears the rows and shows the spinner before the request. When it
   * is false, it fetches and appends the page that pageIndex already points at.
   */
  private void initData(boolean isReflesh) {
    if (isReflesh) {
      srActTravelRemind.setRefreshing(true);
      pageIndex = 1;
      rowsTotal.clear();
      // Notifies the adapter right after clearing so the list stops showing rows that rowsTotal no
      // longer holds.
      mAdapter.notifyDataSetChanged();
    }

    PostRequest request = EasyHttp.post("https://api.metro.example/app-interface/chuxingRemind/list")
            .params("pageNo", pageIndex + "")
            .params("status", "1")
            .params("pageSize", pageSize + "")
            .params("token", UserInfoMgr.getToken());

    request.execute(new SimpleCallBack<String>() {
      @Override
      public void onError(ApiException e) {
        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
        if (isReflesh) {
          srActTravelRemind.setRefreshing(false);
        } else {
          pageIndex--;
          mAdapter.loadMoreFail();
        }
      }

      @Override
      public void onSuccess(String s) {
        if (isReflesh) {
          srActTravelRemind.setRefreshing(false);
          // Clears the rows again on success before adding the results, so after a refresh the
          // list holds only this response's rows plus any later pages.
          rowsTotal.clear();
        }

        Gson gson = new Gson();
        TravelRemindBean travelRemindBean = gson.fromJson(s, TravelRemindBean.class);
        if (travelRemindBean.getCode() == 0) {
          List<TravelRemindBean.RowsBean> rows = travelRemindBean.getRows();

          rowsTotal.addAll(rows);
          mAdapter.setNewData(rowsTotal);

          // With pageSize 20, a page of 13 rows means there are no more pages, so load-more is
          // ended. A full page of 20 rows leaves load-more on for the next request.
          if (rows.size() < pageSize) {
            mAdapter.loadMoreEnd(true);
          }
        } else if (travelRemindBean.getCode() == 1001) {
          // Code 1001 goes to the base activity's onUnLogin with the tag travelRemind. Any other
          // non-zero code only shows msg, and only when msg is non-empty.
          OverTravelRemind.this.onUnLogin("travelRemind");
        } else {
          if (!TextUtils.isEmpty(travelRemindBean.getMsg())) {
            Toast.makeText(activity, travelRemindBean.getMsg(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  @SuppressLint("NonConstantResourceId")
  @OnClick(R.id.iv_back_header)
  public void back() {
    // Returns without closing the screen when antiShake.check() reports true.
    if (antiShake.check())
      return;
    finish();
  }

}
