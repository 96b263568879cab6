/*
 * Shows the signed-in user's saved stations and saved routes on one screen with two tabs, and lets
 * the user remove entries from either tab. onCreate binds the views, connects the station
 * adapter's remove callback to del, and loads the station tab through list. Tapping a tab runs
 * onClick, which swaps the visible container and reloads that tab from the server. Every request
 * posts a token form field over HTTPS and handles the reply the same way: code 0 applies the
 * result, -20 stores a preference flag and opens LoginActivity, and any other code shows the
 * server's msg. The route list lives in transferdetail, which MyAdapter holds by reference so
 * lineCollecdel can remove from it and refresh; each route row nests a TransferDetailAdapter2 that
 * draws the stops of that route.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.valrivia.hfmetro.adapter.CollectionRoadLineAdapter;
import com.valrivia.hfmetro.adapter.MyCollectionAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GuideBean;
import com.valrivia.hfmetro.bean.StationListBean;
import com.valrivia.hfmetro.bean.TransferDetail;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DividerItemDecoration;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.NoScrollListView;
import com.valrivia.hfmetro.util.Tools;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements View.OnClickListener itself, so initView can register both tab labels to
 * the single onClick below.
 */
public class StationCollection extends AActivity implements View.OnClickListener {

    /**
     * Wraps rv, the station list. It is visible on the station tab and hidden on the route tab.
     */
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Station-tab adapter. Its data list is the one del reads station ids from and removes rows
     * from.
     */
    MyCollectionAdapter adapter;
    /**
     * Route-tab list. It becomes visible only after the route tab is picked.
     */
    @BindView(R.id.listview)
    ListView listview;
    CollectionRoadLineAdapter collectionRoadLineAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView tvZhandian, tvXianlu;
    /**
     * True while the station tab is active. changeStatus uses it to choose which tab to highlight.
     */
    private boolean isZhanDian = true;
    private ImageView ivJiao1, ivJiao2;
    /**
     * Empty list handed to the adapter at startup so it has data before the first reply. list()
     * gives the adapter a new list rather than filling this one.
     */
    List<StationListBean> dateList = new ArrayList<>();
    /**
     * Routes from the last lineColleclist reply. The same list object is passed to MyAdapter, so a
     * remove here shows once myadapter is notified.
     */
    List<TransferDetail> transferdetail =new ArrayList<>();
    MyAdapter myadapter;
    /**
     * Set to 1 for the station tab and 2 for the route tab in onClick.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_collection);
        // Must run before any @BindView field is touched; until then tvTitle, rv, srf and listview
        // are null.
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        adapter = new MyCollectionAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Adds a 10dp divider in the bg colour between station rows.
        rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(),
                1, Tools.dp2px(getApplicationContext(), 10), getResources().getColor(R.color.bg)));
        rv.setAdapter(adapter);
        // Gives the adapter an empty list so it can draw before list() returns.
        adapter.setDatas(dateList);
        collectionRoadLineAdapter = new CollectionRoadLineAdapter(this);
        // Station rows report removal through this callback. pos is an index into
        // adapter.getAllData(), which del uses to look up the station id.
        adapter.setUndataAdapter(new MyCollectionAdapter.UndataAdapter() {
            @Override
            public void undataAdapter(View v, int pos) {
                del(pos);
            }
        });
        // Pulling down only stops the spinner; no request is sent.
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf.setRefreshing(false);
            }
        });

        // initView must run before any tab tap, because onClick relies on the views it finds.
        // list() then loads the station tab, which is shown first.
        initView();

        list();
    }

    /**
     * Asks the server to remove one saved station, identified by the id of the row at
     * realPosition. On code 0 the same index is removed locally and the list redrawn. The index is
     * captured when the request starts, so the code relies on the row order staying the same until
     * the reply arrives.
     */
    private void del(final int realPosition) {
        // Both onMySuccess and onFailure dismiss this dialog, so either outcome closes it.
        showProgressDialog();
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // Configures the OkHttpFinal builder with HttpsConfig's socket factory and the platform
        // default hostname verifier before posting.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());//配置https证书
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The token identifies the user. An expired or rejected token comes back as code -20,
        // handled below.
        params.addFormDataPart("token", Tools.getToken(activity));
        // Reads the id before the request is sent, while realPosition still points at the tapped
        // row.
        params.addFormDataPart("stationId", adapter.getAllData().get(realPosition).getId());
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/stationCollec/del");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/stationCollec/del", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // The code arrives as a string and is parsed to an int for the switch. A
                    // malformed body throws JSONException, which is caught below and leaves the
                    // list unchanged.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("取消成功");
                            // Removes by the same index used for the request, keeping the local
                            // list in step with the server.
                            adapter.getAllData().remove(realPosition);
                            adapter.notifyDataSetChanged();
                            break;
                        // On -20, stores "index" = "1", opens LoginActivity and finishes this
                        // screen so Back does not return to it.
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
                // Runs after every switch case and after a caught JSONException, so a parsed or
                // unparsable reply both close the dialog.
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Loads the saved stations. On code 0, Gson turns the "data" array into StationListBean
     * objects and the adapter is given the new list.
     */
    private void list() {
        showProgressDialog();
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());//配置https证书
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", Tools.getToken(activity));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/stationCollec/list");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/stationCollec/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<StationListBean> at runtime, which Gson needs to build beans
                            // instead of untyped maps.
                            Type type = new TypeToken<List<StationListBean>>() {
                            }.getType();
                            // This local shadows the field of the same name, so the field keeps
                            // its empty startup list.
                            List<StationListBean> dateList = new ArrayList<>();
                            dateList = gson.fromJson(jsonObject.getString("data"), type);
                            adapter.setDatas(dateList);
                            // Reattaching the adapter makes rv rebuild its rows from the new data.
                            rv.setAdapter(adapter);
                            break;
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
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * Loads the saved routes. On code 0, transferdetail is replaced with the parsed list and a new
     * MyAdapter is built on it and attached to listview.
     */
    private void lineColleclist() {
        showProgressDialog();
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());//配置https证书
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", Tools.getToken(activity));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineCollec/list");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineCollec/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<TransferDetail>>() {
                            }.getType();
                            // Replacing the field first means MyAdapter, created next with this
                            // object, and lineCollecdel both work on one list.
                            transferdetail = gson.fromJson(jsonObject.getString("data"), type);

                            myadapter = new MyAdapter(activity, transferdetail);
                            listview.setAdapter(myadapter);

                            break;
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
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Removes one saved route. The server matches it by group, start station id and end station
     * id, together with the token. position indexes transferdetail, the list MyAdapter displays.
     */
    private void lineCollecdel(final int position) {
        showProgressDialog();
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());//配置https证书
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // All three route keys are read before the request, while position still points at the
        // tapped row.
        params.addFormDataPart("group", transferdetail.get(position).getGroup());
        params.addFormDataPart("token", Tools.getToken(activity));
        params.addFormDataPart("startStationId", transferdetail.get(position).getStartStationId());
        params.addFormDataPart("endStationId", transferdetail.get(position).getEndStationId());

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineCollec/del");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineCollec/del", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("取消成功");
                            // Removing from transferdetail is enough, because myadapter holds the
                            // same list. notifyDataSetChanged then rebinds rows, so each cancel
                            // listener picks up its new index.
                            transferdetail.remove(position);
                            myadapter.notifyDataSetChanged();
                            break;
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
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * Draws each saved route as a card with titles, travel time, stop and transfer counts, fare,
     * tags, and an expandable nested list of stops.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * The constructor replaces this with the caller's list, so the adapter reads and writes
         * the activity's transferdetail.
         */
        private List<TransferDetail> datalist = new ArrayList<>();

        Activity activity;

        public MyAdapter(Activity mContext, List<TransferDetail> datalist) {
            activity = mContext;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        /**
         * Returns the position index, not the TransferDetail bean.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: findViewById runs only when a row is first inflated, and
            // recycled rows reuse the cached views stored in the tag.
            HoldView holdView;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_new_transferdetail_two, null);
                holdView = new HoldView();
                holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holdView.xuXian = (ImageView) convertView.findViewById(R.id.iv_xuXian);
                holdView.listview = (NoScrollListView) convertView.findViewById(R.id.list);
                holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holdView.tv_tranfer = (TextView) convertView.findViewById(R.id.tv_tranfer);
                holdView.tvSelect = (TextView) convertView.findViewById(R.id.tv_select);
                holdView.tv_tranfers = (TextView) convertView.findViewById(R.id.tv_tranfers);
                holdView.rel1 = (RelativeLayout) convertView.findViewById(R.id.rel1);
                holdView.rel2 = (RelativeLayout) convertView.findViewById(R.id.rel2);
                holdView.iv_shouchang = (ImageView) convertView.findViewById(R.id.iv_shouchang);
                holdView.lay_shoucang = (LinearLayout) convertView.findViewById(R.id.lay_shoucang);
                holdView.lay_fenx = (LinearLayout) convertView.findViewById(R.id.lay_fenx);
                holdView.lay11 = (LinearLayout) convertView.findViewById(R.id.lay11);
                holdView.lay_cancel = (LinearLayout) convertView.findViewById(R.id.lay_cancel);
                holdView.tv_title1 = (TextView) convertView.findViewById(R.id.tv_title1);


                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            // The expand listener below updates the views through this reference, which is the
            // holder of the row being bound.
            HoldView view = holdView;
            holdView.tv_title1.setText(datalist.get(position).getTitle1());
            holdView.tv_title.setText(datalist.get(position).getTitle());

            // Set on every bind so recycled rows always show lay11 and hide lay_shoucang and
            // lay_fenx.
            holdView.lay11.setVisibility(View.VISIBLE);
            holdView.lay_shoucang.setVisibility(View.GONE);
            holdView.lay_fenx.setVisibility(View.GONE);

            // Captures this bind's position. Rows rebind after each removal, so a later tap sends
            // the row's current index.
            holdView.lay_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineCollecdel(position);
                }
            });


            // The travel time string is parsed as whole seconds and formatted by cal. For example,
            // 4000 gives "1时6分", which is placed between "大约" and "分钟".
            holdView.tv_time.setText("大约" + cal(Integer.valueOf(datalist.get(position).getTravelTime())) + "分钟");
            // The price is divided by 100 as a float, so "300" shows as 3.0. The through and
            // transfer counts are shown as given.
            holdView.tv_tranfer.setText("途经：" + datalist.get(position).getThrough() + "站 | 换乘：" + datalist.get(position).getTranfer() + "次 | 票价："+ Float.valueOf( Float.valueOf(datalist.get(position).getPrice())/100));

            // Expand state is stored on the bean, not the view, so a recycled row shows the state
            // of whichever route is now bound to it.
            if (!datalist.get(position).isExpand()) {
                holdView.xuXian.setVisibility(View.GONE);
                holdView.tvSelect.setText("展开");
                holdView.tvSelect.setSelected(false);
                holdView.listview.setVisibility(View.GONE);
            } else {
                holdView.xuXian.setVisibility(View.VISIBLE);
                holdView.tvSelect.setText("收起");
                holdView.tvSelect.setSelected(true);
                holdView.listview.setVisibility(View.VISIBLE);
            }
            // A fresh nested adapter is built on every bind from this route's guide list.
            TransferDetailAdapter2 adapter = new TransferDetailAdapter2(activity, datalist.get(position).getGuideList());

            holdView.listview.setAdapter(adapter);
            // Flips isExpand on the bean and updates the four affected views directly, without
            // notifying the adapter, so the list is not rebuilt.
            holdView.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExpand;
                    if (!datalist.get(position).isExpand()) {
                        isExpand = true;
                    } else {
                        isExpand = false;
                    }
                    TransferDetail bean = datalist.get(position);
                    bean.setExpand(isExpand);
                    // Writes the same, already changed bean back to its slot. The state survives
                    // rebinding because it lives in datalist.
                    datalist.set(position, bean);
                    if (!isExpand) {
                        view.xuXian.setVisibility(View.GONE);
                        view.tvSelect.setText("展开");
                        view.tvSelect.setSelected(false);
                        view.listview.setVisibility(View.GONE);
                    } else {
                        view.xuXian.setVisibility(View.VISIBLE);
                        view.tvSelect.setText("收起");
                        view.tvSelect.setSelected(true);
                        view.listview.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Both tag views are hidden first, so a recycled row cannot keep a tag from the route
            // it showed before.
            holdView.rel1.setVisibility(View.GONE);
            holdView.rel2.setVisibility(View.GONE);
            if (datalist.get(position).getTips() != null) {
                // Joins all tip strings into one and searches it. "少换乘" shows rel1 and "最快" shows
                // rel2, so tips ["最快"] shows only rel2. A null tips list leaves both hidden.
                String tipe = "";
                for (int i = 0; i < datalist.get(position).getTips().size(); i++) {
                    tipe = tipe + datalist.get(position).getTips().get(i);
                }
                if (tipe.contains("少换乘")) {
                    holdView.rel1.setVisibility(View.VISIBLE);
                }
                if (tipe.contains("最快")) {
                    holdView.rel2.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Views looked up once per inflated route row and kept in the row's tag.
         */
        class HoldView {
            TextView tv_time, tv_title, tv_tranfer, tv_title1;
            TextView tv_tranfers;
            NoScrollListView listview;
            ImageView xuXian;
            TextView tvSelect;
            RelativeLayout rel1, rel2;
            ImageView iv_shouchang;
            LinearLayout lay_shoucang, lay_fenx, lay11, lay_cancel;
        }
    }


    /**
     * Turns a duration in seconds into hours and minutes text; leftover seconds are not included.
     * For example, 125 gives "2分", 4000 gives "1时6分" and 7200 gives "2时0分". Exactly 3600 fails the
     * > 3600 test and takes the else branch, giving "60分".
     */
    public static String cal(int second) {
        int h = 0;
        int d = 0;
        int s = 0;
        // The seconds left over after whole hours, used for the minutes when second is over an
        // hour.
        int temp = second % 3600;
        if (second > 3600) {
            h = second / 3600;
            if (temp != 0) {
                // A remainder under 60 leaves d at 0, so 3630 gives "1时0分".
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                }
            }
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }
        // Hours are written only when h is non-zero, which happens only for inputs above 3600.
        String str = h == 0 ? d + "分" : h + "时" + d + "分";
        return str;
    }

    /**
     * Finds the tab labels and indicator images that ButterKnife does not bind, and routes tab
     * taps to onClick.
     */
    private void initView() {
        tvZhandian = (TextView) findViewById(R.id.tv_zhandian);
        tvXianlu = (TextView) findViewById(R.id.tv_xianlu);
        ivJiao1 = (ImageView) findViewById(R.id.iv_jiao);
        ivJiao2 = (ImageView) findViewById(R.id.iv_jiao2);

        tvZhandian.setOnClickListener(this);
        tvXianlu.setOnClickListener(this);
    }


    /**
     * Highlights the chosen tab in white, dims the other in gray, and shows only that tab's
     * indicator. INVISIBLE keeps the hidden image's space, so the tabs do not shift.
     */
    private void changeStatus(boolean isZhanDian) {
        if (isZhanDian) {
            tvZhandian.setTextColor(getResources().getColor(R.color.white));
            tvXianlu.setTextColor(getResources().getColor(R.color.gray));
            ivJiao1.setVisibility(View.VISIBLE);
            ivJiao2.setVisibility(View.INVISIBLE);
        } else {
            tvZhandian.setTextColor(getResources().getColor(R.color.gray));
            tvXianlu.setTextColor(getResources().getColor(R.color.white));
            ivJiao1.setVisibility(View.INVISIBLE);
            ivJiao2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches tabs. Every tap reloads that tab from the server, even when it is already active.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhandian:
                listview.setVisibility(View.GONE);
                srf.setVisibility(View.VISIBLE);
                isZhanDian = true;
                changeStatus(isZhanDian);
                // Clears the station rows before the reload, so stale entries are not shown while
                // the request runs.
                adapter.setDatas(new ArrayList<StationListBean>());
                type = 1;
                list();
                break;
            case R.id.tv_xianlu:
                //给线路的在的视图
                isZhanDian = false;
                changeStatus(isZhanDian);
                // The route list keeps its previous adapter until lineColleclist attaches a new
                // one.
                listview.setVisibility(View.VISIBLE);
                srf.setVisibility(View.GONE);
                type = 2;
                lineColleclist();
                break;
        }
    }

    /**
     * Draws the stops of one route. The first entry is shown as the start block, the last as the
     * end block, and entries in between as pass-through or transfer stops.
     */
    class TransferDetailAdapter2 extends BaseAdapter {
        class HoldView {
            LinearLayout ll_huan, ll_star, ll_end, ll_guocheng, ll_huan_line, ll_huan_line2;
            TextView tv_name, tv_go, tv_time, iv_huan, line_up, line_down,
                    line_up2, line_down2, tv_yuan, tv_star_name,
                    tv_star_direction, tv_star_shou, tv_star_mo, tv_star_line, tv_end_name,
                    tv_end_direction, tv_end_shou, tv_end_mo, tv_end_line,tv_travelTime;
            ImageView line, iv_yuan, iv_left, iv_right;
            View bgWhite;
        }

        /**
         * Replaced by the constructor with the route's guide list.
         */
        private List<GuideBean> datalist = new ArrayList<>();
        Activity activity;

        public TransferDetailAdapter2(Activity mContext, List<GuideBean> datalist) {
            activity = mContext;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same view-holder pattern as MyAdapter: views are looked up only when a row is
            // inflated.
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_huan, null);
                holdView.line = (ImageView) convertView.findViewById(R.id.line);

                holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holdView.tv_go = (TextView) convertView.findViewById(R.id.tv_go);
                holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holdView.ll_huan = (LinearLayout) convertView.findViewById(R.id.ll_huan);
                holdView.iv_huan = (TextView) convertView.findViewById(R.id.iv_huan);

                holdView.ll_star = (LinearLayout) convertView.findViewById(R.id.ll_star);
                holdView.ll_end = (LinearLayout) convertView.findViewById(R.id.ll_end);
                holdView.ll_guocheng = (LinearLayout) convertView.findViewById(R.id.ll_guocheng);
                holdView.line_up = (TextView) convertView.findViewById(R.id.line_up);

                holdView.line_down = (TextView) convertView.findViewById(R.id.line_down);

                holdView.line_up2 = (TextView) convertView.findViewById(R.id.line_up2);

                holdView.line_down2 = (TextView) convertView.findViewById(R.id.line_down2);
                holdView.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
                holdView.ll_huan_line = (LinearLayout) convertView.findViewById(R.id.ll_huan_line);
                holdView.ll_huan_line2 = (LinearLayout) convertView.findViewById(R.id.ll_huan_line2);
                //起点
                holdView.tv_star_name = (TextView) convertView.findViewById(R.id.tv_star_name);
                holdView.tv_star_direction = (TextView) convertView.findViewById(R.id.tv_star_direction);
                holdView.tv_star_shou = (TextView) convertView.findViewById(R.id.tv_star_shou);
                holdView.tv_star_mo = (TextView) convertView.findViewById(R.id.tv_star_mo);
                holdView.tv_star_line = (TextView) convertView.findViewById(R.id.tv_star_line);
                holdView.iv_yuan = (ImageView) convertView.findViewById(R.id.iv_yuan);
                //终点
                holdView.tv_end_name = (TextView) convertView.findViewById(R.id.tv_end_name);
                holdView.tv_end_direction = (TextView) convertView.findViewById(R.id.tv_end_direction);
                holdView.tv_end_shou = (TextView) convertView.findViewById(R.id.tv_end_shou);
                holdView.tv_end_mo = (TextView) convertView.findViewById(R.id.tv_end_mo);
                holdView.tv_end_line = (TextView) convertView.findViewById(R.id.tv_end_line);


                holdView.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
                holdView.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
                holdView.bgWhite = convertView.findViewById(R.id.view);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            // Hidden on every bind; only the last-stop branch shows it again.
            holdView.bgWhite.setVisibility(View.GONE);

            // Picks the block by position: 0 is the start, size - 1 is the end, and others are
            // middle stops. With a single entry, position 0 is both first and last and takes only
            // the start branch. With two entries there are no middle rows.
            if (position == 0) {
                holdView.ll_star.setVisibility(View.VISIBLE);
                holdView.ll_guocheng.setVisibility(View.GONE);
                holdView.ll_end.setVisibility(View.GONE);
                holdView.tv_star_name.setText(datalist.get(position).getStationName());
                holdView.tv_star_direction.setText(datalist.get(position).getDirectionName());
                holdView.tv_star_shou.setText("首班" + datalist.get(position).getStartMoment());
                holdView.tv_star_mo.setText("末班" + datalist.get(position).getEndMoment());
                holdView.tv_star_line.setText(datalist.get(position).getLineShortName());
                // mutate gives this background its own drawable state, so recolouring it does not
                // change other views that share the same drawable resource. The cast requires the
                // background to be a GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable) holdView.tv_star_line.getBackground().mutate();
                // Line colours are stored without a leading '#', so "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));

            } else if (position == datalist.size() - 1) {
                holdView.bgWhite.setVisibility(View.VISIBLE);
                holdView.line.setVisibility(View.GONE);
                holdView.ll_star.setVisibility(View.GONE);
                holdView.ll_guocheng.setVisibility(View.GONE);
                holdView.ll_end.setVisibility(View.VISIBLE);
                holdView.tv_end_name.setText(datalist.get(position).getStationName());
                holdView.tv_end_direction.setText(datalist.get(position).getDirectionName());
                holdView.tv_end_shou.setText("首班" + datalist.get(position).getStartMoment());
                holdView.tv_end_mo.setText("末班" + datalist.get(position).getEndMoment());
                holdView.tv_end_line.setText(datalist.get(position).getLineShortName());
                GradientDrawable myGrad = (GradientDrawable) holdView.tv_end_line.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
            } else {
                holdView.bgWhite.setVisibility(View.GONE);
                holdView.ll_star.setVisibility(View.GONE);
                holdView.ll_guocheng.setVisibility(View.VISIBLE);
                holdView.ll_end.setVisibility(View.GONE);
                holdView.tv_name.setText(datalist.get(position).getStationName());
                holdView.tv_go.setText(datalist.get(position).getDirectionName());
                // Middle rows put first and last train times on one line instead of two.
                holdView.tv_time.setText("首班" + datalist.get(position).getStartMoment() + "  " + "末班" + datalist.get(position).getEndMoment());
                // The dot, the transfer badge and all four line strips take this stop's line
                // colour, each badge on its own mutated drawable.
                GradientDrawable myGrad2 = (GradientDrawable) holdView.tv_yuan.getBackground().mutate();
                myGrad2.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                GradientDrawable myGrad = (GradientDrawable) holdView.iv_huan.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.iv_huan.setText(datalist.get(position).getLineShortName());
                holdView.line_up.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_up2.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_down.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_down2.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));

                // isTranfer "1" marks a transfer stop, which shows direction, times, the transfer
                // badge, arrows, iv_yuan and the second strip. Any other value is a plain stop,
                // which shows only the tv_yuan dot and the first strip. Both branches set every
                // one of these views, so recycled rows are fully reset.
                if (!datalist.get(position).getIsTranfer().equals("1")) {
                    holdView.tv_go.setVisibility(View.GONE);
                    holdView.tv_time.setVisibility(View.GONE);
                    holdView.ll_huan.setVisibility(View.GONE);
                    holdView.iv_left.setVisibility(View.GONE);
                    holdView.iv_right.setVisibility(View.GONE);
                    holdView.tv_yuan.setVisibility(View.VISIBLE);
                    holdView.iv_yuan.setVisibility(View.GONE);
                    holdView.ll_huan_line.setVisibility(View.VISIBLE);
                    holdView.ll_huan_line2.setVisibility(View.GONE);
                } else {
                    holdView.tv_go.setVisibility(View.VISIBLE);
                    holdView.tv_time.setVisibility(View.VISIBLE);
                    holdView.ll_huan.setVisibility(View.VISIBLE);
                    holdView.iv_left.setVisibility(View.VISIBLE);
                    holdView.iv_right.setVisibility(View.VISIBLE);
                    holdView.iv_yuan.setVisibility(View.VISIBLE);
                    holdView.tv_yuan.setVisibility(View.GONE);
                    holdView.ll_huan_line.setVisibility(View.GONE);
                    holdView.ll_huan_line2.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }


}
