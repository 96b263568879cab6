/*
 * Lists the logged-in user's past ticket orders in a RecyclerView that supports pull-to-refresh
 * and loading more pages. onCreate sets up the list and sends the first request. A pull-down
 * resets pageNo to 1 and a load-more raises it, and both then call getHistoryOrderList, which
 * posts that page to the server. The callback adds the returned orders to the shared orderList,
 * clearing it first for page 1, passes the list to the adapter and caches the raw JSON under
 * "HistoryOrderList". pageNo is shared by the listeners and the callback, and it is rolled back
 * when a later page fails.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.RecordAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.OrderBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DividerItemDecoration;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRecordActivity extends AActivity {

    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page number sent to the server, starting at 1; it is raised before a load-more request and
     * lowered again by onFailure if that page fails.
     */
    int pageNo = 1;
    RecordAdapter adapter;
    /**
     * Collects every page loaded since the last page-1 response, and the adapter receives this
     * same list through setDatas.
     */
    List<OrderBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_history_record, "历史购票记录", 1, "");

        ButterKnife.bind(this);
        adapter = new RecordAdapter(activity, 0, 2);

        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Spaces the rows with a 10dp divider, converted to pixels, in the bg colour.
        rv.addItemDecoration(
                new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, Tools.dp2px(getApplicationContext(),10), getResources().getColor(R.color.bg)));
        rv.setAdapter(adapter);
        // 下拉加载刷新
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh starts over at page 1; the old rows stay on screen until the response
                // arrives, and the success callback clears them then.
                pageNo = 1;
                getHistoryOrderList();
            }
        });
        // 上拉自动加载更多
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentItemCount) {
                // pageNo is raised before the request so that the request carries the new number;
                // after page 1 the next load asks for page 2, and if that fails onFailure sets
                // pageNo back to 1.
                pageNo = pageNo + 1;
                getHistoryOrderList();
            }
        });

        getHistoryOrderList();

    }

    /**
     * 获取历史订单记录
     */
    private void getHistoryOrderList() {
        OkHttpClient.Builder new_builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();

        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getHistoryOrderList");
        // Sends the stored "userid" as the token, or "-1" when none is stored.
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        params.addFormDataPart("status", "0");
        params.addFormDataPart("pageNo", String.valueOf(pageNo));
        params.addFormDataPart("pageSize", "20");
        System.out.println(AppHttpUrl.NORMAL_URL);
        // Keeps a copy of the page this request is for, because a refresh or load-more can change
        // pageNo before the response arrives; the callback uses the copy to decide whether to
        // clear the list and whether to roll pageNo back.
        final int requestPageNo = pageNo;
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, new_builder,
                new MyHttpReqCallback(HistoryRecordActivity.this) {

                    @Override
                    public void onMySuccess(String t) {
                        System.out.println(">>>>>>" + t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            switch (Integer.parseInt(jsonObject.getString("status"))) {
                                case 0:
                                    // The list is cleared only on a page-1 response, so a refresh
                                    // replaces the rows while later pages are appended.
                                    if (orderList.size() > 0 && requestPageNo == 1) {
                                        orderList.clear();
                                    }
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<OrderBean>>() {
                                    }.getType();
                                    List<OrderBean> OrderList = new ArrayList<>();
                                    // A response without an "orderList" key throws JSONException
                                    // and jumps to the catch, and the spinner is still stopped
                                    // after it.
                                    OrderList = gson.fromJson(jsonObject.getString("orderList"), type);
                                    if (OrderList.size() > 0) {
                                        orderList.addAll(OrderList);
                                    }
                                    // 设置是否找到最底了
                                    if (OrderList.size() < 10) {
                                        adapter.setLoadingMore(false);
                                    } else {
                                        adapter.setLoadingMore(true);
                                    }
                                    // The toast needs an empty list and no cached
                                    // "HistoryOrderList". The cache is written just below, so the
                                    // first empty response shows the toast and saves "[]", and
                                    // later empty responses show nothing.
                                    if (orderList.size() == 0 && MySharedPreference.get("HistoryOrderList", "", getApplicationContext()).equals("")) {
                                        showToast("暂无历史记录!");
                                    }

                                    adapter.setDatas(orderList);
                                    MySharedPreference.save("HistoryOrderList", jsonObject.getString("orderList"), getApplicationContext());
                                    break;
                                case -20:
                                    // Status -20 signs the user out. With userid emptied, later
                                    // requests send an empty token until the user logs in again.
                                    MySharedPreference.save("userid", "", HistoryRecordActivity.this.getApplicationContext());
                                    MySharedPreference.save("index", "1", HistoryRecordActivity.this.getApplicationContext());
                                    Intent intent = new Intent(HistoryRecordActivity.this.getApplicationContext(), LoginActivity.class);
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
                        // Runs after every success response, whether or not it parsed, so the
                        // pull-to-refresh spinner always stops.
                        srf.setRefreshing(false);
                        adapter.setLoadingMore(false);
                        super.onMySuccess(t);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismissProgressDialog();
                        srf.setRefreshing(false);
                        // Rolls back only a load-more request that no newer request has replaced.
                        // If page 3 fails while pageNo is still 3, pageNo becomes 2 and the next
                        // load-more retries page 3. If a refresh has set pageNo to 1 in the
                        // meantime, it is left alone.
                        if (requestPageNo > 1 && pageNo == requestPageNo) {
                            pageNo = requestPageNo - 1;
                        }
                        super.onFailure(errorCode, msg);
                    }
                }
        );
    }
}
