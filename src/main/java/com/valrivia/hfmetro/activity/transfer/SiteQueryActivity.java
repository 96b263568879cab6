/*
 * Lets the user pick a destination station and then opens a route detail screen for that station's
 * id. There are two ways to pick one: type a name into a search field and choose from a drop-down
 * of matches, or choose a line in a horizontal list and then a station from that line's station
 * list. Line and station data are shown at once from preference cache when present, then refreshed
 * from two POST endpoints whose raw responses are written back to the cache. The fields id, lineid
 * and linename are shared state set by text matching, pop-up clicks and EventBus events, and the
 * next button will not proceed while id is empty. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.valrivia.hfmetro.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.adapter.LinNumAdapter;
import com.valrivia.hfmetro.adapter.RouteNameAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.ContactBook;
import com.valrivia.hfmetro.bean.LineBean;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.event.RouteEvent;
import com.valrivia.hfmetro.event.RouteNameEvent;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.valrivia.hfmetro.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteQueryActivity extends AActivity {

    /**
     * Search field; every edit to its text clears id and re-runs the station search through the
     * watcher set up in onCreate.
     */
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Shows the stations of the currently selected line; it gets its adapter from getCache,
     * getStation or onEvent(RouteEvent), never from onCreate.
     */
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * Built with type 3, the same type that onEvent(RouteEvent) treats as a line event.
     */
    LinNumAdapter adapter1;
    RouteNameAdapter adapter2;
    MyLinearLayoutManager linearLayoutManager1, linearLayoutManager2;
    /**
     * Stations shown in rv2; it is cleared and refilled in place, then handed to a new
     * RouteNameAdapter each time.
     */
    private List<ContactBook> contactBooklist = new ArrayList<>();
    /**
     * Lines shown in rv1, filled from the "line" cache key and from /line/list.
     */
    List<LineListBean> linelist = new ArrayList<>();
    /**
     * Per-line station lists from the "lineList" key and /lineStation/list, matched to linelist by
     * id; the text search only looks at entry 0.
     */
    List<LineBean> lineList = new ArrayList<>();
    /**
     * id holds the chosen station id, and "" means none is chosen; lineid and linename follow the
     * selected line.
     */
    String id = "", linename = "", lineid = "";//目的地的id
    /**
     * Created on the first search and reused after that.
     */
    PopupWindow popWindow;
    ListView listview;  //模糊搜索listview
    /**
     * Adapter for the pop-up results; it is replaced on every search.
     */
    SiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentLayout2Title(R.layout.ac_site_query, "车站信息", 1, "");
        ButterKnife.bind(this);
        // Must be registered before any adapter click can post an event, and it is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        linearLayoutManager1 = new MyLinearLayoutManager(getApplicationContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1.setLayoutManager(linearLayoutManager1);
        // adapter1 has to exist before getCache runs, because the cached-line branch calls
        // adapter1.setDatas straight away.
        adapter1 = new LinNumAdapter(getApplicationContext(), 3);
        rv1.setAdapter(adapter1);

        linearLayoutManager2 = new MyLinearLayoutManager(getApplicationContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2.setLayoutManager(linearLayoutManager2);

        getCache();
        etEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//文字改变、添加数据
                if (!s.toString().equals("")) {
                    String str = s.toString().replace(" ", "");
                    if (!"".equals(str)) {
                        // Clearing id first means a selection does not survive edited text;
                        // initpopw sets id again only on an exact name match.
                        id = "";
                        initpopw(str);
                    }
                } else {
                    id = "";
                    if (popWindow != null)
                        popWindow.dismiss();
                }
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // id is set only by an exact match, a pop-up click or a RouteNameEvent, so free text alone
        // cannot pass this check.
        if (id.equals("")) {
            showToast("请输入站点名或点击线路选择站点");
        } else {
            Intent intent = new Intent(getApplicationContext(), NewRouteDetail.class);
            // The title is the field text with its spaces removed; lineid is sent empty and "from"
            // is "1".
            intent.putExtra("title", etEnd.getText().toString().replace(" ", ""));
            intent.putExtra("id", id);
            intent.putExtra("lineid", "");
            intent.putExtra("from", "1");  //1表示从车站信息页面进去
            startActivity(intent);
        }
    }

    /**
     * For each of the two cache keys, an empty value means nothing is shown until the request
     * answers. Otherwise the cached JSON is shown at once and the request still runs to refresh
     * it. Both requests are asynchronous, so their responses may arrive in either order.
     */
    private void getCache() {
        if (MySharedPreference.get("line", "", getApplicationContext()).equals("")) {
            getLine();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LineListBean>>() {
            }.getType();
            linelist = gson.fromJson(MySharedPreference.get("line", "", getApplicationContext()), type);
            adapter1.setDatas(linelist);
            getLine();
        }
        if (MySharedPreference.get("lineList", "", getApplicationContext()).equals("")) {
            getStation();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LineBean>>() {
            }.getType();
            lineList = gson.fromJson(MySharedPreference.get("lineList", "", getApplicationContext()), type);
            // The cached station branch selects lineList entry 0, while getStation selects the
            // station entry whose id matches linelist entry 0.
            contactBooklist = new ArrayList<>(lineList.get(0).getStationList());
            lineid = lineList.get(0).getId();
            linename = lineList.get(0).getName();

            adapter2 = new RouteNameAdapter(getApplicationContext(), 1);  //1表示从车站信息页面进去
            adapter2.setDatas(contactBooklist);
            rv2.setAdapter(adapter2);
            getStation();
        }
    }

    private void getLine() {
        // The progress dialog appears only when there is no cached line data to show in the
        // meantime.
        if (MySharedPreference.get("line", "", getApplicationContext()).equals("")) {
            showProgressDialog();
        }

        // Configures the shared OkHttpFinal client builder with the socket factory from
        // HttpsConfig and the platform's default hostname verifier.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/line/list" + "?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/line/list", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String result) {
                dismissProgressDialog();
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // The server sends code as a string, which is parsed to an int; only
                    // JSONException is caught below.
                    int errorCode = Integer.parseInt(jsonObject.getString("code"));
                    switch (errorCode) {
                        case 0:  //请求成功
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineListBean>>() {
                            }.getType();
                            // The list is refilled in place, and the raw data string is cached so
                            // that getCache can parse it with the same TypeToken.
                            linelist.clear();
                            linelist.addAll((List<LineListBean>) gson.fromJson(jsonObject.getString("data"), type));
                            MySharedPreference.save("line", jsonObject.getString("data"), getApplicationContext());
                            adapter1.setDatas(linelist);
                            break;
                        // A code of -20 stores index "1", opens the login screen and finishes this
                        // activity.
                        case -20:// 登录失效  重新登录
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        // Any other code shows the server's msg text.
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dismissProgressDialog();
                // Hands the result to the base callback after local handling.
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The dialog is closed on failure too, so it never stays open.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    private void getStation() {
        // As in getLine, the dialog appears only when no cached station data exists.
        if (MySharedPreference.get("lineList", "", getApplicationContext()).equals("")) {
            showProgressDialog();
        }

        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineStation/list" + "?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineStation/list", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String result) {
                dismissProgressDialog();
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int errorCode = Integer.parseInt(jsonObject.getString("code"));
                    switch (errorCode) {
                        case 0:  //请求成功
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineBean>>() {
                            }.getType();
                            lineList.clear();
                            lineList.addAll((List<LineBean>) gson.fromJson(jsonObject.getString("data"), type));
                            MySharedPreference.save("lineList", jsonObject.getString("data"), getApplicationContext());
                            if (contactBooklist.size() > 0)
                                contactBooklist.clear();
                            // 线路列表可能尚未返回，此时不选默认线路
                            if (!linelist.isEmpty()) {
                                for (int i = 0; i < lineList.size(); i++) {
                                    lineid = linelist.get(0).getId();
                                    linename = linelist.get(0).getName();

                                    if (linelist.get(0).getId().equals(lineList.get(i).getId())) {
                                        // A line whose station list is null adds nothing.
                                        if (lineList.get(i).getStationList() != null)
                                            contactBooklist.addAll(lineList.get(i).getStationList());
                                    }
                                }
                            }

                            // A new adapter is made each time rather than refreshing the old one.
                            adapter2 = new RouteNameAdapter(getApplicationContext(), 1);
                            adapter2.setDatas(contactBooklist);
                            rv2.setAdapter(adapter2);

                            // rv2 is hidden when the selected line has no stations.
                            if (contactBooklist.size() > 0) {
                                rv2.setVisibility(View.VISIBLE);
                            } else {
                                rv2.setVisibility(View.GONE);
                            }
                            break;
                        case -20:// 登录失效  重新登录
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
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Scans only the stations of lineList entry 0. An exact name match sets id and closes the
     * pop-up; a partial match is added to the list and opens the pop-up only while id is empty.
     * For example, with key "East" and stations "East Gate", "East", "West": "East Gate" is listed
     * and the pop-up opens, then "East" sets id and closes it. If "East" came first, later partial
     * matches would no longer open the pop-up.
     */
    private void initpopw(String searchKey) {
        if (popWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_serch_line, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            listview = (ListView) view.findViewById(R.id.list);
        }
        List<ContactBook> serchList = new ArrayList<>();
        // With no station data it returns before touching the list, so the pop-up keeps whatever
        // it last showed.
        if (lineList.isEmpty() || lineList.get(0).getStationList() == null || lineList.get(0).getStationList().size() <= 0)
            return;

        for (int i = 0; i < lineList.get(0).getStationList().size(); i++) {
            // 全匹配，直接选中该站点
            if (lineList.get(0).getStationList().get(i).getName().equals(searchKey)) {
                id = lineList.get(0).getStationList().get(i).getId();
                popWindow.dismiss();
            } else {
                // 模糊搜索
                if (lineList.get(0).getStationList().get(i).getName().contains(searchKey)) {
                    serchList.add(lineList.get(0).getStationList().get(i));
                    if (id.equals(""))
                        popWindow.showAsDropDown(etEnd, 1, 1);
                }
            }
            // The adapter built on the last pass holds the full match list.
            adapter = new SiteAdapter(activity, serchList, 2);
            listview.setAdapter(adapter);
        }
    }
    /***
     * 车站 适配器
     */
    public class SiteAdapter extends BaseAdapter {
        Activity activity;
        private List<ContactBook> datalist;
        int type;

        public SiteAdapter(Activity activity, List<ContactBook> list, int type) {
            this.activity = activity;
            this.datalist = list;
            this.type = type;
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
            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SiteAdapter.HoldView holdView;
            // Holder pattern: a row layout is inflated only when no recycled view is supplied, and
            // its TextView is kept in the view's tag.
            if (convertView == null) {
                holdView = new SiteAdapter.HoldView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_site, null);
                holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holdView);
            } else {
                holdView = (SiteAdapter.HoldView) convertView.getTag();
            }
            holdView.tv_name.setText(datalist.get(position).getName());
            // The listener is set on every bind so that position always refers to the row now
            // shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText fires afterTextChanged, which clears id and searches again; the id
                    // is assigned after that, so the clicked station's id is the value that
                    // remains.
                    etEnd.setText(holdView.tv_name.getText().toString());
                    id = datalist.get(position).getId();
                    popWindow.dismiss();
                }
            });
            return convertView;
        }

        class HoldView {
            TextView tv_name;
            ImageView iv_yuan;
        }
    }
    /**
     * 线路选择
     */
    public void onEvent(RouteEvent event) {
        if (event.isShow) {
            if (event.getType() == 3) {
                // 线路
                rv2.setVisibility(View.GONE);
            } else {
                rv2.setVisibility(View.VISIBLE);
            }
        } else {
            if (event.getType() == 3) {
                rv2.setVisibility(View.VISIBLE);
                if (contactBooklist.size() > 0)
                    contactBooklist.clear();
                // getPos() must be a valid index into linelist.
                linename = linelist.get(event.getPos()).getName();
                lineid = linelist.get(event.getPos()).getId();
                for (int i = 0; i < lineList.size(); i++) {
                    if (linelist.get(event.getPos()).getId().equals(lineList.get(i).getId())) {
                        if (lineList.get(i).getStationList() != null)
                            contactBooklist.addAll(lineList.get(i).getStationList());
                    }
                }
                adapter2 = new RouteNameAdapter(getApplicationContext(), 1);
                adapter2.setDatas(contactBooklist);
                rv2.setAdapter(adapter2);

                if (contactBooklist.size() > 0) {
                    rv2.setVisibility(View.VISIBLE);
                } else {
                    rv2.setVisibility(View.GONE);
                }
            } else {
                rv2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 车站选择
     */
    public void onEvent(RouteNameEvent event) {
        // Only type 1 is handled, which is the type both RouteNameAdapter instances are built
        // with. Setting the text first lets the watcher clear id before the event's id is stored.
        if (event.getType() == 1) {
            etEnd.setText(event.getName());
            id = event.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
