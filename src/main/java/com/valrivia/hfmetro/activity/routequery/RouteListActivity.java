/*
 * Shows the stations of one metro line in a list, using the line title and id from the launching
 * intent's extras. Stations cached in shared preferences under a key built from the id are shown
 * at once. A POST to the station list endpoint then refreshes both the list and the cache. When
 * there is no cache, a progress dialog covers the first load. Every path shares contactBooklist,
 * the list the adapter was given, so updates change it in place and then notify the adapter.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.RouteQueryAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.StationListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteListActivity extends AActivity {

    /**
     * Backing list handed to the adapter in onCreate; it is only cleared and refilled, never
     * reassigned, since the adapter keeps its own reference to this list object.
     */
    private List<StationListBean> contactBooklist = new ArrayList<>();
    @BindView(R.id.list)
    ListView listview;
    RouteQueryAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_list);
        ButterKnife.bind(this);
        // Requires the launching intent to carry extras; the title becomes the header and goes to
        // the adapter together with the line id.
        tvTitle.setText(getIntent().getExtras().getString("title"));
        adapter = new RouteQueryAdapter(activity, getIntent().getExtras().getString("title"), contactBooklist, getIntent().getExtras().getString("id"));
        listview.setAdapter(adapter);
        getCache();
    }

    private void getCache() {
        // The cache key appends the line id, so id "3" reads "stationList3"; an empty stored value
        // means no cache, and only then is the progress dialog shown.
        if (MySharedPreference.get("stationList" + getIntent().getExtras().getString("id"), "", getApplicationContext()).equals("")) {
            showProgressDialog();
            getStation();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<StationListBean>>() {
            }.getType();
            List<StationListBean> LineList = new ArrayList<>();
            // Cached JSON is parsed with the same list type as the server data and shown
            // immediately, and getStation still runs to replace it with fresh data.
            LineList = gson.fromJson(MySharedPreference.get("stationList" + getIntent().getExtras().getString("id"), "", getApplicationContext()), type);
            contactBooklist.addAll(LineList);
            adapter.notifyDataSetChanged();
            getStation();
        }
    }

    private void getStation() {
        // The client builder gets the SSL socket factory from HttpsConfig and the platform default
        // hostname verifier before it is passed to the request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("lineId", getIntent().getExtras().getString("id"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/station/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/station/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field arrives as a string and is parsed to an int to choose the
                    // branch below.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        // Code -20 stores "1" under "index", opens LoginActivity and finishes this
                        // screen without touching the list.
                        case -20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case 0:
                            // Clearing first keeps the cached entries loaded by getCache from
                            // appearing twice once the fresh data is appended.
                            contactBooklist.clear();
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<StationListBean>>() {
                            }.getType();
                            List<StationListBean> LineList = new ArrayList<>();
                            LineList = gson.fromJson(jsonObject.getString("data"), type);
                            contactBooklist.addAll(LineList);
                            adapter.notifyDataSetChanged();
                            // The raw data JSON is stored, so the next visit to the same line can
                            // show it before the request returns.
                            MySharedPreference.save("stationList" + getIntent().getExtras().getString("id"), jsonObject.getString("data"), getApplicationContext());
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            // Any other code shows the server's msg, and the list and cache keep
                            // what they already had.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The dialog is dismissed on failure too, so a failed first load does not leave it
                // covering the screen.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
