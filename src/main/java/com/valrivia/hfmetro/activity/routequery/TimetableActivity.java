/*
 * Shows one metro line's timetable, with a grid of direction tabs above a list of stations for the
 * chosen direction. On create it reads the line id from the intent extras and looks for cached
 * JSON stored under that id in shared preferences. If a cache exists it is shown at once; when the
 * network is up, the lists are then cleared and refetched. Otherwise it fetches straight away.
 * Both adapters keep references to the activity's own lists, so filling those lists and calling
 * notifyDataSetChanged redraws the screen. Tapping a tab refills the station list from data
 * already loaded, without a new request.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.valrivia.hfmetro.adapter.TimetableAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.DirectionBean;
import com.valrivia.hfmetro.bean.LineMonmentBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线搜索-时刻表
 *
 */
public class TimetableActivity extends AActivity {

    /**
     * Direction tabs; the column count is set to the number of directions so all tabs share one
     * row.
     */
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    GoTypeAdapter type_adapter;
    /**
     * Index of the highlighted tab, read by GoTypeAdapter.getView; 0 matches the first direction,
     * whose stations are loaded by default.
     */
    int select_ps = 0;
    /**
     * Sent as the directionId form field; "0" on the first request, and replaced with a
     * direction's id when its tab is tapped.
     */
    String directionId = "0";
    /**
     * Filled in place and never reassigned, because GoTypeAdapter holds this same list object.
     */
    List<DirectionBean> directionlist = new ArrayList<DirectionBean>();
    /**
     * Stations of the selected direction, shared the same way with TimetableAdapter.
     */
    List<LineMonmentBean> linemonmentlist = new ArrayList<LineMonmentBean>();
    TimetableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ButterKnife.bind(this);
        // Expects the launching intent to carry extras; "title" is read here and "id" is read on
        // every load and save.
        tvTitle.setText(getIntent().getExtras().getString("title"));

        // The adapters must exist before getCache runs, since it notifies them.
        type_adapter = new GoTypeAdapter(activity, directionlist);
        gridview.setAdapter(type_adapter);

        adapter = new TimetableAdapter(activity, linemonmentlist);
        listview.setAdapter(adapter);
        getCache();
    }

    /**
     * 读取缓存
     */
    private void getCache(){
        // The line id is the cache key, and an empty string counts as no cache.
        if(MySharedPreference.get(getIntent().getExtras().getString("id"),"",getApplicationContext()).equals("")){
            getLineMoment();
        }else{
            Gson gson = new Gson();
            Type type = new TypeToken<List<DirectionBean>>() {}.getType();
            List<DirectionBean> DirectionList = new ArrayList<>();
            DirectionList = gson.fromJson(MySharedPreference.get(getIntent().getExtras().getString("id"),"",getApplicationContext()), type);
            directionlist.addAll(DirectionList);

            // Only the first direction's stations are listed at first; a null station list leaves
            // the list empty.
            if(directionlist.size()>0&&directionlist.get(0).getStationList()!=null)
                linemonmentlist.addAll(directionlist.get(0).getStationList());

            type_adapter.notifyDataSetChanged();
            // For example, two directions give two columns.
            gridview.setNumColumns(directionlist.size());

            adapter.notifyDataSetChanged();

            // Loading appends to the lists, so they are cleared first; otherwise the fresh data
            // would be added after the cached entries.
            if(Tools.isNetworkAvailable(getApplicationContext())){
                directionlist.clear();
                linemonmentlist.clear();
                type_adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                getLineMoment();
            }
        }
    }

    /**
     * 获取线路班次
     */
    private void getLineMoment(){
        // The dialog is dismissed on success, on failure and after a parse error.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // Applied to the builder taken from the OkHttpFinal instance before each request.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("lineId",getIntent().getExtras().getString("id"));
        params.addFormDataPart("directionId",directionId);
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/trainMoment/get?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/trainMoment/get", params, builder,new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server sends the status code as a string, which is parsed into an int
                    // for the switch.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<DirectionBean>>() {}.getType();
                            List<DirectionBean> DirectionList = new ArrayList<DirectionBean>();
                            // lineDirectionList is read as the text of a JSON array inside data
                            // and parsed into DirectionBean objects.
                            DirectionList = gson.fromJson(jsonObject.getJSONObject("data").getString("lineDirectionList"), type);
                            // Appends, relying on the lists being empty beforehand.
                            directionlist.addAll(DirectionList);
                            // The raw JSON is stored under the line id, and getCache reads it back
                            // on the next visit.
                            MySharedPreference.save(getIntent().getExtras().getString("id"), jsonObject.getJSONObject("data").getString("lineDirectionList"),getApplicationContext());

                            if(directionlist.size()>0&&directionlist.get(0).getStationList()!=null)
                                linemonmentlist.addAll(directionlist.get(0).getStationList());

                            type_adapter.notifyDataSetChanged();
                            gridview.setNumColumns(directionlist.size());

                            adapter.notifyDataSetChanged();
                            break;
                        // This code stores index=1, opens the login screen and closes this one.
                        case -20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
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
                // Also reached after a JSONException, so the dialog never stays open.
                dismissProgressDialog();
                super.onMySuccess(response);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 方向适配器
     */
    public class GoTypeAdapter extends BaseAdapter {
        List<DirectionBean> datalist;
        private Activity activity;

        public GoTypeAdapter(Activity activity ,List<DirectionBean> datalist) {
            this.activity = activity;
            this.datalist=datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the DirectionBean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HoldView holdView;
            // A new row is inflated only when no recycled view is given; otherwise its cached
            // holder is reused.
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_grid, null);
                holdView.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holdView.iv_jiao = (ImageView) convertView.findViewById(R.id.iv_jiao);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }

            holdView.tv_name.setText(datalist.get(position).getDirectionName());
            // The selected tab gets white text and the corner icon, and the others get dark grey
            // text with the icon hidden.
            if (select_ps == position) {
                holdView.tv_name.setTextColor(getResources().getColor(
                        R.color.white));
                holdView.iv_jiao.setVisibility(View.VISIBLE);
            } else {
                holdView.tv_name.setTextColor(getResources().getColor(
                        R.color.darkgrey));
                holdView.iv_jiao.setVisibility(View.GONE);
            }
            // Reset on every bind, so a recycled view always carries the click handler for its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select_ps=position;
                    // The grid is redrawn so the highlight moves to the tapped tab.
                    notifyDataSetChanged();
                    directionId = datalist.get(position).getId();

                    // Every direction whose id equals the tapped one adds its stations. If two
                    // directions shared an id, both station lists would be appended.
                    linemonmentlist.clear();
                    for(int i=0;i<datalist.size();i++){
                        if(datalist.get(i).getId().equals(directionId)){
                            if(datalist.get(i).getStationList()!=null)
                                linemonmentlist.addAll(datalist.get(i).getStationList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views in the row's tag, so findViewById runs only once per
         * inflated row.
         */
        class HoldView {
            TextView tv_name;//方向名称
            ImageView iv_jiao;//右上角的图标
        }
    }
}
