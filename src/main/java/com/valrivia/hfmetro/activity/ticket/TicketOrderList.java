/*
 * Shows the user's ticket purchase records as a list, fetched from the ticketOrderList endpoint.
 * Two header tabs choose an order status, "2" or "0". The choice is kept in the status field and
 * sent with each request. The first load, tab taps and pull-to-refresh all post the same token,
 * status, pageNo and pageSize form. A successful reply is shown only if its status still matches
 * the field; its rows are parsed into TicketOrderBean.RowsBean items and displayed through a newly
 * built TicketOrderAdapter.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.adapter.TicketOrderAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.TicketOrderBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class TicketOrderList extends AActivity {

    private static final String TAG = "TicketOrderList";
    @BindView(R.id.tv_basic)
    TextView tvBasic;
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_jiao2)
    ImageView ivJiao2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;

    /**
     * The selected order status starts as "2", the same value the tv_basic tab sets. Reply
     * callbacks read it to drop replies that belong to a tab no longer shown.
     */
    private String status = "2";
    /**
     * pageNo and pageSize are never reassigned here, so every request asks for page 1 with up to
     * 15 rows.
     */
    private int pageNo = 1;
    private int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_list);
        // Binding has to happen before init(), because init() uses tvTitle, rv and srf at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets the title, starts the first load for the default status and wires pull-to-refresh. The
     * refresh listener repeats the request inline rather than calling getpayFinish.
     */
    private void init() {
        tvTitle.setText("购票记录");
        getpayFinish(status);
        rv.setLayoutManager(new LinearLayoutManager(this));
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Captures the status at refresh time, so the reply can be ignored if the user
                // switches tabs before it arrives.
                final String requestStatus = status;
                // Sets HttpsConfig's SSL socket factory and the platform default hostname verifier
                // on the builder from the OkHttpFinal singleton before posting.
                OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
                builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
                builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                String token = Tools.getToken(TicketOrderList.this);
                RequestParams params = new RequestParams();
                params.addFormDataPart("token", token);
                params.addFormDataPart("status", status);
                params.addFormDataPart("pageNo", pageNo);
                params.addFormDataPart("pageSize", pageSize);

                HttpRequest.post(AppHttpUrl.ticketOrderList, params, new MyHttpReqCallback(TicketOrderList.this) {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
                        srf.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(JSONObject t) {
                        super.onSuccess(t);
                        Log.e(TAG, "onSuccess: " + t.toString());
                        // The spinner is stopped before the stale check, so it also stops when the
                        // reply is thrown away.
                        srf.setRefreshing(false);
                        // Example: a refresh is sent with status "2", then the user taps tv_chart
                        // and status becomes "0". The late "2" reply fails this check and is
                        // ignored.
                        if (!requestStatus.equals(status)) {
                            return;
                        }
                        try {
                            // The fastjson object is turned into text and parsed into org.json so
                            // that getInt and getJSONArray can be used. A missing code or rows key
                            // throws, and this catch only prints the trace.
                            org.json.JSONObject jsonObj = new org.json.JSONObject(t.toString());
                            Gson gson = new Gson();
                            int code = jsonObj.getInt("code");
                            if (code == 0) {
                                JSONArray jsonArr = jsonObj.getJSONArray("rows");
                                List<TicketOrderBean.RowsBean> data = new ArrayList<>();
                                data = gson.fromJson(jsonArr.toString(), new TypeToken<List<TicketOrderBean.RowsBean>>() {
                                }.getType());
                                // A new adapter is built for every accepted reply and given the
                                // current status, replacing whatever list was shown.
                                TicketOrderAdapter adapter = new TicketOrderAdapter(TicketOrderList.this, status);
                                adapter.setDatas(data);
                                rv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                srf.setRefreshing(false);
                            } else {
                                TicketOrderList.this.showToast("获取数据出错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Each tab recolors both labels, shows only its own marker image, sets status ("2" for
     * tv_basic, "0" for tv_chart) and reloads. status is set before getpayFinish so that the
     * reply's stale check compares against the new value.
     */
    @OnClick({R.id.tv_basic, R.id.tv_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_basic:
                tvChart.setTextColor(getResources().getColor(R.color.darkgrey));
                tvBasic.setTextColor(getResources().getColor(R.color.white));
                ivJiao.setVisibility(View.VISIBLE);
                ivJiao2.setVisibility(View.GONE);
                status = "2";
                getpayFinish(status);
                break;
            case R.id.tv_chart:
                tvChart.setTextColor(getResources().getColor(R.color.white));
                tvBasic.setTextColor(getResources().getColor(R.color.darkgrey));
                ivJiao2.setVisibility(View.VISIBLE);
                ivJiao.setVisibility(View.GONE);
                status = "0";
                getpayFinish(status);
                break;
        }

    }

    /**
     * Loads the orders for the given status. The parameter hides the field of the same name, and
     * the callback compares the two to drop replies for a tab the user has since left.
     */
    private void getpayFinish(final String status) {

        dismissProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        String token = Tools.getToken(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", token);
        params.addFormDataPart("status", status);
        params.addFormDataPart("pageNo", pageNo);
        params.addFormDataPart("pageSize", pageSize);

        HttpRequest.post(AppHttpUrl.ticketOrderList, params, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On failure the list keeps its previous contents; the callback only logs after
                // the base callback runs.
                Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
            }

            @Override
            protected void onSuccess(JSONObject t) {
                super.onSuccess(t);
                Log.e(TAG, "onSuccess: " + t.toString());
                // The parameter is the status this request was sent with, and
                // TicketOrderList.this.status is the current tab. If they differ, the method
                // returns without touching the list.
                if (!status.equals(TicketOrderList.this.status)) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObj = new org.json.JSONObject(t.toString());
                    Gson gson = new Gson();
                    int code = jsonObj.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArr = jsonObj.getJSONArray("rows");
                        List<TicketOrderBean.RowsBean> data = new ArrayList<>();
                        data = gson.fromJson(jsonArr.toString(), new TypeToken<List<TicketOrderBean.RowsBean>>() {
                        }.getType());
                        TicketOrderAdapter adapter = new TicketOrderAdapter(TicketOrderList.this, TicketOrderList.this.status);
                        adapter.setDatas(data);
                        rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        TicketOrderList.this.showToast("获取数据出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the refresh path, a parse error here also shows the error toast.
                    TicketOrderList.this.showToast("获取数据出错");
                }
            }
        });
    }
}
