/*
 * Shows a lost-and-found list that can be filtered. initView sends three independent POST
 * requests. One loads the item statuses into status, one loads the lost items into the
 * RecyclerView, and one loads the item types into goodstype and goodsid. The filter button passes
 * those arrays to LostScreenActivity under request code 1. RESULT_OK from that screen reruns
 * initView, while result code 2 returns a JSON string of filtered items that getGoodsInfo2 renders
 * in the same list. The header button opens ReportLossActivity.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.LostInfoBean;
import com.valrivia.hfmetro.bean.LostStatus;
import com.valrivia.hfmetro.bean.Lost_StationBean;
import com.valrivia.hfmetro.bean.ReportLossBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;

public class FoundLostActivity extends AActivity implements View.OnClickListener {
    private String TAG = "FoundLostActivity";


    private RecyclerView recyclerView;
    FoundLostAdapter foundLostAdapter;
    /**
     * Filled by getAllGoodsStatus from the "Table1" array of the status response.
     */
    private LostStatus lostStatus = new LostStatus();
    private ReportLossBean reportLossBean = new ReportLossBean();
    /**
     * goodstype and goodsid are parallel arrays, where index i of each comes from the same type
     * row. Both stay null until getGoodsTypes succeeds.
     */
    private String[] goodstype = null;
    private String[] goodsid = null;
    /**
     * Stays null until the status request succeeds, and it may still be null when the filter
     * screen is opened.
     */
    private String[] status;
    private List<Lost_StationBean> date = new ArrayList<>();
    private String[] lineName = null;
    private String[] stationList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_lost);
        initView();
    }

    /**
     * Lets other screens open this one with only a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FoundLostActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // The requests run asynchronously and can finish in any order. recyclerView is assigned
        // before getGoodsInfo is called because that request's callback sets the adapter on it.
        getAllGoodsStatus();
        recyclerView = (RecyclerView) findViewById(R.id.rv_1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getGoodsInfo();
        getGoodsTypes();
        TextView tvR = (TextView) findViewById(R.id.tv_r);
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("挂失");
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportLossActivity.startActivity(FoundLostActivity.this);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("失物招领");
        // The anonymous listener here, not the activity's onClick, is what actually opens the
        // filter screen.
        TextView tvChoose = (TextView) findViewById(R.id.tv_choose);
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePopu(v);
            }
        });
    }

    private void showChoosePopu(View v) {
        // The filter opens once any of the three arrays is non-null. lineName and stationList are
        // never assigned in this class, so in practice the toast shows until the goods-type
        // request has succeeded.
        if (goodstype == null && lineName == null && stationList == null) {
            Toast.makeText(this, "数据未成功获取，请稍等重试", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArray("goodstype", goodstype);
            bundle.putStringArray("status", status);
            intent.putExtras(bundle);
            intent.setClass(this, LostScreenActivity.class);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // This interface method is never registered with a view here, and its tv_choose case does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_choose:

                break;
        }
    }

    /**
     * 获取失物状态
     */
    private void getAllGoodsStatus() {
        // Each request method repeats these three lines. They set the SSL socket factory from
        // HttpsConfig and the platform default hostname verifier on OkHttpFinal's shared client
        // builder before posting.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        HttpRequest.post(AppHttpUrl.getAllGoodsStatus, params, new MyHttpReqCallback(this) {

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base callback's failure handling runs first; this override only adds a log
                // line.
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + msg);
            }

            @Override
            protected void onSuccess(JSONObject t) {
                String json = t.toString();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                    Gson gson = new Gson();
                    // The statuses arrive under "Table1". If that key is missing, getJSONArray
                    // throws, the catch only prints, and status stays null.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table1");
                    lostStatus.Table1 = gson.fromJson(jsonArray.toString(), new TypeToken<List<LostStatus.Table1Bean>>() {
                    }.getType());
                    // One name per row, in server order; three rows, for example, give a
                    // three-element status array.
                    status = new String[lostStatus.getTable1().size()];
                    for (int i = 0; i < lostStatus.getTable1().size(); i++) {
                        status[i] = lostStatus.getTable1().get(i).getGoodsStatusName();
                    }
                    for (int i = 0; i < status.length; i++) {
                        Log.e(TAG, "onSuccess: " + status[i]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getGoodsInfo() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        HttpRequest.post(AppHttpUrl.getMainLostProperty, params, new MyHttpReqCallback(this) {

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            protected void onSuccess(JSONObject t) {
                // The progress dialog is dismissed only on this success path.
                FoundLostActivity.this.dismissProgressDialog();
                Log.e(TAG, "onSuccess: " + t.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(t.toString());
                    Gson gson = new Gson();
                    // "ok" is compared as the string "true". On any other value nothing is shown,
                    // unlike getGoodsInfo2, which shows a toast.
                    if (jsonObject.getString("ok").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Table");
                        LostInfoBean lostInfoBean = new LostInfoBean();
                        lostInfoBean.Table = gson.fromJson(jsonArray.toString(), new TypeToken<List<LostInfoBean.TableBean>>() {
                        }.getType());
                        for (LostInfoBean.TableBean bean : lostInfoBean.Table) {
                            Log.e(TAG, "onSuccess: " + bean.getMaterialEvidence());
                        }
                        // A new adapter is created on every success and replaces any earlier one.
                        foundLostAdapter = new FoundLostAdapter(FoundLostActivity.this);
                        foundLostAdapter.setDatas(lostInfoBean.getTable());
                        recyclerView.setAdapter(foundLostAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the filtered-result JSON returned by the filter screen, which has the same "ok" and
     * "Table" shape as the main list response. It reuses the existing adapter if there is one.
     */
    private void getGoodsInfo2(String json) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            Gson gson = new Gson();
            if (jsonObject.getString("ok").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                LostInfoBean lostInfoBean = new LostInfoBean();
                lostInfoBean.Table = gson.fromJson(jsonArray.toString(), new TypeToken<List<LostInfoBean.TableBean>>() {
                }.getType());
                if (foundLostAdapter == null) {
                    foundLostAdapter = new FoundLostAdapter(FoundLostActivity.this);
                }
                // Both the adapter and the refresh call run, so the RecyclerView shows the new
                // rows whether or not the adapter was newly created.
                foundLostAdapter.setDatas(lostInfoBean.getTable());
                recyclerView.setAdapter(foundLostAdapter);
                foundLostAdapter.notifyDataSetChanged();
            } else {
                // Reached when the filter returned "ok" other than "true", meaning no matching
                // items.
                showToast("未查询到相关信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * BaseRecyclerAdapter passes each bound item into onBind along with its position, so the
     * adapter never indexes the data list itself.
     */
    class FoundLostAdapter extends BaseRecyclerAdapter<LostInfoBean.TableBean, FoundLostAdapter.Holder> {

        LayoutInflater inflater;
        Activity activity;

        public FoundLostAdapter(Activity context) {
            super(context);
            this.activity = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {

            // Passing false keeps the row from being attached to the parent here; the RecyclerView
            // adds it itself.
            return new Holder(inflater.inflate(R.layout.item_activity_found_lost, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, LostInfoBean.TableBean datas) {
            //pickupDate,materialEvidence,stationName,goodsStatus,goodsTypeName
            viewHolder.goodTime.setText(datas.getPickupDate());
            // Each of the five text fields maps to one getter on the row bean.
            viewHolder.goodDetail.setText(datas.getMaterialEvidence());
            viewHolder.goodLocation.setText(datas.getStationName());
            viewHolder.goodStatus.setText(datas.getGoodsStatus());
            viewHolder.goodStyle.setText(datas.getGoodsTypeName());
        }

        /**
         * Looks up the five TextViews once per holder, so rebinding a recycled row does no view
         * lookups.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView goodStyle;
            TextView goodDetail;
            TextView goodLocation;
            TextView goodStatus;
            TextView goodTime;

            public Holder(View itemView) {
                super(itemView);
                goodStyle = (TextView) itemView.findViewById(R.id.good_style);
                goodDetail = (TextView) itemView.findViewById(R.id.good_detail);
                goodLocation = (TextView) itemView.findViewById(R.id.good_location);
                goodStatus = (TextView) itemView.findViewById(R.id.good_status);
                goodTime = (TextView) itemView.findViewById(R.id.good_time);
            }
        }
    }

    /**
     * 获取失物类型
     */
    private void getGoodsTypes() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // This callback overrides onMySuccess, which receives the raw response string, rather than
        // onSuccess with a parsed object.
        HttpRequest.post(AppHttpUrl.getAllGoodsType, params, new MyHttpReqCallback(this) {

            @Override
            public void onMySuccess(String t) {
                String result = t;
                Gson gson = new Gson();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    if (jsonObject.getString("ok").equals("true")) {
                        JSONArray jsonArry = jsonObject.getJSONArray("Table");

                        reportLossBean.Table = gson.fromJson(jsonArry.toString(), new TypeToken<List<ReportLossBean.TableBean>>() {
                        }.getType());
                        // Both arrays are sized from the same table, so four types give
                        // goodstype[0..3] and goodsid[0..3] in matching order.
                        int size = reportLossBean.getTable().size();
                        goodstype = new String[size];
                        goodsid = new String[size];
                        for (int i = 0; i < reportLossBean.getTable().size(); i++) {
                            goodstype[i] = reportLossBean.getTable().get(i).getGoodsTypeName();
                            goodsid[i] = reportLossBean.getTable().get(i).getGoodsTypeID();
                        }
                    } else {
                        // When "ok" is not "true", the arrays keep their earlier values, which are
                        // null on the first load.
                        Toast.makeText(FoundLostActivity.this, "获取数据出错", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onMySuccess: " + e);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK reruns initView, which sends all three requests again and rebuilds the list
        // with a new adapter.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initView();
        }
        // Result code 2 expects data to carry a "json" string extra in the shape getGoodsInfo2
        // parses.
        if (requestCode == 1 && resultCode == 2) {
            String json = data.getStringExtra("json");
            Log.e(TAG, "onActivityResult: " + json);
            getGoodsInfo2(json);
        }
    }
}
