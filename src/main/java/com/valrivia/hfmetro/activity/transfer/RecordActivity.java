/*
 * Shows the user's ride records. onCreate sets up a vertical RecyclerView with a single
 * RecordStationAdapter, then recordData posts the login token to the TripList endpoint. When a
 * reply has code 0, Gson parses its rows into RecordStationBean items, which are stored in list
 * and passed to that same adapter. Other codes show a toast with the code, while failures and
 * parse errors are only logged.
 */
package com.valrivia.hfmetro.activity.transfer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.adapter.RecordStationAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.RecordStationBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

public class RecordActivity extends AActivity {


    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    /**
     * Created once in onCreate and attached before any data arrives; recordData later only
     * replaces its data.
     */
    RecordStationAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced as a whole by the parsed rows on each reply with code 0.
     */
    List<RecordStationBean> list = new ArrayList<>();
    String TAG = "RecordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record2);
        ButterKnife.bind(this);
        tvTitle.setText("乘车记录");
        // Uses the activity field inherited from AActivity as the context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(layoutManager);
        adapter = new RecordStationAdapter(activity);
        // The adapter is attached before the request is sent, so the RecyclerView already has an
        // adapter even if the request fails.
        rvRecord.setAdapter(adapter);
        recordData();

    }


    /**
     * Always asks for page 1 with 10 rows, sent as strings.
     */
    public void recordData() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        String token = Tools.getToken(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", token);
        params.addFormDataPart("pageNo", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequest.post(AppHttpUrl.TripList, params, new MyHttpReqCallback(activity) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "   " + msg);
            }

            @Override
            protected void onSuccess(JSONObject t) {
                super.onSuccess(t);
                Log.e(TAG, "onSuccess: " + t.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(t.toString());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<RecordStationBean>>() {
                        }.getType();
                        // getString returns the rows value as JSON text, which Gson maps to the
                        // list. A missing rows key throws, and the catch only prints the trace.
                        list = gson.fromJson(jsonObject.getString("rows"), type);
                        adapter.setDatas(list);
                    } else {
                        // The toast shows the raw server code; a reply with code 1 shows
                        // "code为：1".
                        showToast("code为：" + code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
