/*
 * Shows the user's orders in one RecyclerView with two data tabs: one requests orders with status
 * 2 and the other orders with status 0, each 20 per page from the same endpoint. Each tab keeps
 * its own page counter and list of loaded orders, and the shared adapter shows whichever list
 * matches typeid. Opening a tab first renders the last saved response from shared preferences and
 * then always fetches page 1 again; pull-to-refresh resets the active tab's page and load-more
 * advances it. Each successful response becomes the new cache, and a -20 status clears the stored
 * token and opens the login screen.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.OrderAdapter;
import com.valrivia.hfmetro.adapter.RecordAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.OrderBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DividerItemDecoration;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends AActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_weiqupiao)
    TextView tvWeiqupiao;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_jiao2)
    ImageView ivJiao2;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;

    /**
     * Shared by both tabs; setDatas swaps which list it shows, and its footer holds tv_jilu.
     */
    RecordAdapter adapter;

    boolean select = false;
    /**
     * Last requested page of the status-2 tab; pageNo2 plays the same role for the status-0 tab.
     */
    int pageNo = 1;
    int pageNo2 = 1;
    int status = 2;
    /**
     * 2 selects the status-2 tab and 0 the status-0 tab; load-more and refresh use it to pick
     * which counter and request to run.
     */
    int typeid = 2;
    /**
     * Holds every loaded page of status-2 orders, in order; orderList2 does the same for status 0.
     * Each is emptied only when a page-1 result arrives.
     */
    List<OrderBean> orderList = new ArrayList<>();
    List<OrderBean> orderList2 = new ArrayList<>();
    /**
     * Assigned in addDown; stays null until then.
     */
    private TextView tv_jilu;
    private ImageView ivJiao3;
    private TextView tvCongZhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ivJiao3 = (ImageView) findViewById(R.id.iv_jiao3);
        tvCongZhi = (TextView) findViewById(R.id.tv_congzhi);
        tvTitle.setText("我的订单");
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        //初始化Recyclerview
        adapter = new RecordAdapter(activity, 2, 1);
        OrderAdapter orderAdapter=new OrderAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Spaces the rows with a decoration given 10dp converted to pixels and the bg colour.
        rv.addItemDecoration(
                new DividerItemDecoration(getApplicationContext(), 1, Tools.dp2px(getApplicationContext(), 10.0F), getResources().getColor(R.color.bg))
        );
        rv.setAdapter(adapter);
        // The start argument is not used; the next page comes from the active tab's counter. On
        // the status-2 tab after page 1, pageNo becomes 2 and the response is appended.
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                if (typeid == 2) {
                    pageNo = pageNo + 1;
                    getOrderList();
                } else {
                    pageNo2 = pageNo2 + 1;
                    getAllOrderList();
                }
            }
        });

        // Resetting the counter to 1 makes the response replace the list instead of appending to
        // it.
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (typeid == 2) {
                    pageNo = 1;
                    getOrderList();
                } else {
                    pageNo2 = 1;
                    getAllOrderList();
                }
            }
        });
        // addDown must run before getCache, because getCache can hide tv_jilu and would
        // dereference a null view if the footer were not built yet.
        addDown();
        getCache();
    }

    @OnClick({R.id.tv_weiqupiao, R.id.tv_all, R.id.tv_congzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_weiqupiao:
                // Resetting to page 1 makes both the cached render and the fresh fetch replace
                // this tab's list.
                typeid = 2;
                pageNo = 1;
                getCache();
                tvWeiqupiao.setTextColor(getResources().getColor(R.color.tv_3));
                tvAll.setTextColor(getResources().getColor(R.color.tv_9));
                tvCongZhi.setTextColor(getResources().getColor(R.color.tv_9));
                ivJiao.setVisibility(View.VISIBLE);
                ivJiao2.setVisibility(View.INVISIBLE);
                ivJiao3.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_all:
                typeid = 0;
                pageNo2 = 1;
                getCache2();
                tvWeiqupiao.setTextColor(getResources().getColor(R.color.tv_9));
                tvAll.setTextColor(getResources().getColor(R.color.tv_3));
                tvCongZhi.setTextColor(getResources().getColor(R.color.tv_9));
                ivJiao.setVisibility(View.INVISIBLE);
                ivJiao2.setVisibility(View.VISIBLE);
                ivJiao3.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_congzhi:
                tvWeiqupiao.setTextColor(getResources().getColor(R.color.tv_9));
                tvAll.setTextColor(getResources().getColor(R.color.tv_9));
                tvCongZhi.setTextColor(getResources().getColor(R.color.tv_3));
                ivJiao.setVisibility(View.INVISIBLE);
                ivJiao2.setVisibility(View.INVISIBLE);
                ivJiao3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * With no saved response, fetches straight from the network. Otherwise it renders the saved
     * JSON the same way a live response is rendered, then fetches anyway, so the cached list shows
     * until the fresh page replaces it.
     */
    private void getCache() {
        if (MySharedPreference.get("quorderlist", "", getApplicationContext()).equals(""))
            getOrderList();
        else {
            String result = MySharedPreference.get("quorderlist", "", getApplicationContext());
            System.out.println(">>>>>>" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only a page-1 load clears the list; later pages add to it.
                if (orderList.size() > 0 && pageNo == 1)
                    orderList.clear();
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<OrderBean>>() {
                }.getType();
                List<OrderBean> OrderList = new ArrayList<OrderBean>();
                OrderList = gson.fromJson(jsonObject.getString("orderList"), type);
                if (OrderList.size() > 0)
                    orderList.addAll(OrderList);
                // A page shorter than the page size means nothing is left. For example, 13 orders
                // pass false and 20 orders pass true.
                if (OrderList.size() < 20)
                    adapter.setLoadingMore(false);
                else
                    adapter.setLoadingMore(true);
                // The list is still filled while the other tab is active, but the adapter is left
                // alone.
                if (typeid == 2) {
                    adapter.setDatas(orderList);
                    tv_jilu.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Removes the unparsable cache so the next visit goes straight to the network.
                MySharedPreference.clear(getApplicationContext(), "quorderlist");
            } finally {
                // Runs whether parsing succeeded or threw, so a fresh request is always made.
                getOrderList();
            }
            srf.setRefreshing(false);
            adapter.setLoadingMore(false);
        }
    }


    /**
     * Same cache-then-network flow as getCache, for the status-0 list under the allorderlist key.
     * It does not change the load-more state by page size.
     */
    private void getCache2() {
        if (MySharedPreference.get("allorderlist", "", getApplicationContext()).equals(""))
            getAllOrderList();
        else {
            String result = MySharedPreference.get("allorderlist", "", getApplicationContext());
            System.out.println(">>>>>>" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (orderList2.size() > 0 && pageNo2 == 1)
                    orderList2.clear();
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<OrderBean>>() {
                }.getType();
                List<OrderBean> OrderList = new ArrayList<OrderBean>();
                OrderList = gson.fromJson(jsonObject.getString("orderList"), type);
                if (OrderList.size() > 0)
                    orderList2.addAll(OrderList);
                if (typeid == 0)
                    adapter.setDatas(orderList2);
            } catch (JSONException e) {
                e.printStackTrace();
                MySharedPreference.clear(getApplicationContext(), "allorderlist");
            } finally {
                getAllOrderList();
            }
            srf.setRefreshing(false);
            adapter.setLoadingMore(false);
        }
    }

    /**
     * Adds a footer whose link opens HistoryRecordActivity. Status-2 results hide the link once
     * they are shown.
     */
    public void addDown() {
        View view = LayoutInflater.from(activity).inflate(R.layout.add_down, null);
        tv_jilu = (TextView) view.findViewById(R.id.tv_jilu);
        adapter.setFooterView(view);
        tv_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HistoryRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only resets the counters and loads nothing itself; the next refresh or tab load starts again
     * from page 1.
     */
    @Override
    public void onResume() {
        pageNo = 1;
        pageNo2 = 1;
        super.onResume();
    }

    /**
     * Posts a getOrderList request for status 2, pageNo, and 20 per page. On status 0 it merges
     * the page into orderList and saves the raw response under quorderlist.
     */
    private void getOrderList() {
        // Takes the client builder from the OkHttpFinal singleton and sets its socket factory and
        // hostname verifier again on every call.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getOrderList");
        // The token is the value stored under userid, or -1 when nothing is stored.
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        params.addFormDataPart("status", "2");
        params.addFormDataPart("pageNo", String.valueOf(pageNo));
        params.addFormDataPart("pageSize", "20");
        // the parameters carry the user token, so only the URL is logged
        System.out.println(AppHttpUrl.NORMAL_URL);
        // Keeps the page this request asked for, because pageNo can change while the request is in
        // flight, through load-more, refresh or onResume. The clear decision must follow the page
        // actually received.
        final int requestPageNo = pageNo;
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(this){
            @Override
            public void onMySuccess(String result) {
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            if (orderList.size() > 0 && requestPageNo == 1)
                                orderList.clear();
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<OrderBean>>() {
                            }.getType();
                            List<OrderBean> OrderList = new ArrayList<OrderBean>();
                            OrderList = gson.fromJson(jsonObject.getString("orderList"), type);
                            if (OrderList.size() > 0)
                                orderList.addAll(OrderList);
                            if (OrderList.size() < 20)
                                adapter.setLoadingMore(false);
                            else
                                adapter.setLoadingMore(true);
                            if (typeid == 2) {
                                adapter.setDatas(orderList);
                                tv_jilu.setVisibility(View.GONE);
                            }
                            MySharedPreference.save("quorderlist", result, getApplicationContext());
                            break;
                        // Clears the stored token, stores index as 1, opens LoginActivity and
                        // closes this screen.
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                            finish();
                            break;
                        default:
                            // Shows the server's msg text for every other status.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after every parsed or failed-to-parse response, so the refresh spinner
                // never stays on.
                srf.setRefreshing(false);
                adapter.setLoadingMore(false);
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Besides the base handling, dismisses the progress dialog and stops the refresh
                // spinner.
                dismissProgressDialog();
                srf.setRefreshing(false);
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * Counterpart of getOrderList for status 0, paged by pageNo2 and saved under allorderlist.
     */
    private void getAllOrderList() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getOrderList");
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        params.addFormDataPart("status", "0");
        params.addFormDataPart("pageNo", String.valueOf(pageNo2));
        params.addFormDataPart("pageSize", "20");
        // the parameters carry the user token, so only the URL is logged
        System.out.println(AppHttpUrl.NORMAL_URL);
        // Captured for the same reason as requestPageNo: pageNo2 can change before the response
        // arrives.
        final int requestPageNo2 = pageNo2;
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(this){
            @Override
            public void onMySuccess(String result) {
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            if (orderList2.size() > 0 && requestPageNo2 == 1)
                                orderList2.clear();
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<OrderBean>>() {
                            }.getType();
                            List<OrderBean> OrderList = new ArrayList<OrderBean>();
                            OrderList = gson.fromJson(jsonObject.getString("orderList"), type);
                            if (OrderList.size() > 0)
                                orderList2.addAll(OrderList);
                            // A response that lands after the user switched to the status-2 tab
                            // still fills orderList2 but does not replace the shown data.
                            if (typeid == 0)
                                adapter.setDatas(orderList2);
                            MySharedPreference.save("allorderlist", result, getApplicationContext());
                            break;
                        // No -20 branch here: every nonzero status, including -20, only shows the
                        // msg text.
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                srf.setRefreshing(false);
                adapter.setLoadingMore(false);
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                srf.setRefreshing(false);
                super.onFailure(errorCode, msg);
            }
        });

    }

}
