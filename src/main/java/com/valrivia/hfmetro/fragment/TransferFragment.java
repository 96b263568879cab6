/*
 * Drives a route-planning screen: the user picks a start and an end station, by typing into two
 * fields or by tapping stations listed for a chosen line, and the next button opens
 * TransferDetailActivity with both station ids and names. Each edit runs a watcher that clears the
 * field's id and calls initpopw, which searches the cached station data and either resolves the id
 * on an exact name match or shows a popup of partial matches. Line and station lists come from
 * shared preferences and are refreshed from two POST endpoints. EventBus events fill the station
 * rows and the fields. Each planned pair is added to a search history stored as JSON under
 * "routesearch".
 */
package com.valrivia.hfmetro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.transfer.TransferDetailActivity;
import com.valrivia.hfmetro.adapter.LinNumAdapter;
import com.valrivia.hfmetro.adapter.RouteNameAdapter;
import com.valrivia.hfmetro.adapter.RouteSearchAdapter;
import com.valrivia.hfmetro.bean.ContactBook;
import com.valrivia.hfmetro.bean.LineBean;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.bean.RouteSearchBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.event.RouteEvent;
import com.valrivia.hfmetro.event.RouteNameEvent;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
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

/**
 * Holds the picked stations as two name fields plus the ids starid and endid. An empty id means
 * the field's text has not been resolved to a station, and the next button refuses to go on in
 * that state. The fragment is registered with EventBus from onCreate to onDestroy, so the two
 * onEvent methods receive events in that span.
 */
public class TransferFragment extends BaseFragment implements View.OnClickListener {
    TextView tvTitle;
    ImageView ivL;
    EditText etBegin;
    EditText etEnd;
    Button btnNext;
    RecyclerView rv1;
    RecyclerView rv2;
    RecyclerView rv3;
    LinNumAdapter adapter1;
    LinNumAdapter adapter2;
    MyLinearLayoutManager linearLayoutManager1;
    MyLinearLayoutManager linearLayoutManager2;
    MyLinearLayoutManager linearLayoutManager3;
    /**
     * Stations of the line named by the latest RouteEvent; both branches of that handler share
     * this one list and clear and refill it on each event.
     */
    private List<ContactBook> contactBooklist = new ArrayList<>();
    /**
     * Lines parsed from the "line" cache or the /line/list response and shown by adapter1 and
     * adapter2; a RouteEvent position indexes into this list.
     */
    List<LineListBean> linelist = new ArrayList<>();
    RouteNameAdapter adapter3;
    RecyclerView rv4;
    MyLinearLayoutManager linearLayoutManager4;
    RouteNameAdapter adapter4;
    /**
     * Lines with their stations, from the "lineList" cache or /lineStation/list; onEvent joins it
     * to linelist by id, and initpopw searches only the stations of its first entry.
     */
    List<LineBean> lineList = new ArrayList<>();
    //起始站id
    String starid = "";
    /**
     * End station id, empty until set by an exact typed match, a popup pick, a RouteNameEvent or a
     * swap.
     */
    String endid = "";
    TextWatcher beginWatcher;
    TextWatcher endWatcher;
    /**
     * Static, so one popup is shared by every instance of this fragment; initpopw creates it on
     * first use and onDestroy drops it.
     */
    static PopupWindow popWindow;
    /**
     * The popup's list, assigned only when the popup is created, so it belongs to the instance
     * that built the current popup.
     */
    ListView listview;
    SiteAdapter adapter;
    /**
     * Application context, used for shared-preference reads and writes so they do not depend on
     * the fragment being attached.
     */
    Context context;
    //扭转按钮
    ImageView iv1;

    RecyclerView rv5;
    MyLinearLayoutManager linearLayoutManager5;
    RouteSearchAdapter searchAdapter;
    TextView tv_claer;

    /**
     * Route search history shown in rv5 and saved as JSON under "routesearch"; getRouteSearch may
     * replace it with a freshly parsed list.
     */
    List<RouteSearchBean> dateList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, EventBus delivers RouteEvent
        // and RouteNameEvent to the onEvent methods below.
        EventBus.getDefault().register(this);
        context = MyApplication.getInstance();
    }

    @Override
    protected void findViews() {
        // Binds the views of the layout from getLayoutId and sends clicks on the clear, next and
        // swap controls to onClick.
        tvTitle = (TextView) findById(R.id.tv_title);
        ivL = (ImageView) findById(R.id.iv_l);
        etBegin = (EditText) findById(R.id.et_begin);
        etEnd = (EditText) findById(R.id.et_end);
        btnNext = (Button) findById(R.id.btn_next);
        rv1 = (RecyclerView) findById(R.id.rv1);
        rv2 = (RecyclerView) findById(R.id.rv2);
        rv3 = (RecyclerView) findById(R.id.rv3);
        rv4 = (RecyclerView) findById(R.id.rv4);
        rv5 = (RecyclerView) findById(R.id.rv5);
        tv_claer = (TextView) findById(R.id.tv_claer);
        iv1 = (ImageView) findById(R.id.iv1);

        tv_claer.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        iv1.setOnClickListener(this);
    }

    @Override
    protected void configViews() {
        // Uses the views bound in findViews, so findViews must already have run.
        tvTitle.setText("出行指引");
        ivL.setVisibility(View.GONE);
        linearLayoutManager1 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1.setLayoutManager(linearLayoutManager1);
        adapter1 = new LinNumAdapter(getActivity(), 1);
        rv1.setAdapter(adapter1);

        linearLayoutManager2 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2.setLayoutManager(linearLayoutManager2);
        rv2.setHasFixedSize(false);
        // adapter2 is attached to rv3, not rv2; rv2 gets a layout manager here but receives a
        // RouteNameAdapter only when a type 1 RouteEvent arrives, and rv4 likewise for type 2.
        adapter2 = new LinNumAdapter(getActivity(), 2);
        rv3.setAdapter(adapter2);
        linearLayoutManager3 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv3.setLayoutManager(linearLayoutManager3);

        linearLayoutManager4 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv4.setLayoutManager(linearLayoutManager4);
        rv4.setHasFixedSize(false);

        linearLayoutManager5 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        rv5.setLayoutManager(linearLayoutManager5);
        searchAdapter = new RouteSearchAdapter(getActivity());
        rv5.setAdapter(searchAdapter);
        // Binds the empty history first so rv5 has an adapter with data before getRouteSearch
        // replaces it from the saved JSON.
        searchAdapter.setDatas(dateList);

        // Watchers are attached last, after the popup anchors and the cached lists that initpopw
        // reads are in place.
        getRouteSearch();
        getCache();
        textWatch();
    }

    /**
     * Attaches one watcher to each station field. The previous watcher is removed first, so calls
     * from both configViews and onHiddenChanged do not stack copies that would each run a search.
     */
    public void textWatch(){
        etBegin.removeTextChangedListener(beginWatcher);
        beginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including a setText from code, drops the start id; initpopw sets it
                // again only if the trimmed text exactly names a station. Code that sets the text
                // and the id together must set the id after the text.
                if (!s.toString().equals("")) {
                    starid = "";
                    // Spaces are removed before searching, so " A B " is looked up as "AB".
                    String str = s.toString().replace(" ", "");
                    // starid was just cleared, so this test only checks that the trimmed text is
                    // not empty; input made only of spaces leaves the id empty and opens no popup.
                    if(!"".equals(str) &&  starid.equals("")){
                        initpopw(str, 1);
                    }
                }else {
                    starid = "";
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                }
            }
        };
        etBegin.addTextChangedListener(beginWatcher);

        etEnd.removeTextChangedListener(endWatcher);
        endWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the start watcher for the end field and endid, passing type 2 to
                // initpopw.
                if (!s.toString().equals("")) {
                    endid = "";
                    String str = s.toString().replace(" ", "");
                    if(!"".equals(str)  &&  endid.equals("")){
                        initpopw(str, 2);
                    }
                }else {
                    endid = "";
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                }
            }
        };
        etEnd.addTextChangedListener(endWatcher);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                // Checks run in order: both fields need text, then both need ids. Text that never
                // matched a station exactly and was never picked leaves its id empty and gets the
                // same error.
                if (etBegin.getText().toString().equals("")) {
                    showTextToast("请输入或选择起点站");
                    break;
                }
                if (etEnd.getText().toString().equals("")) {
                    showTextToast("请输入或选择终点站");
                    break;
                }
                if (starid.equals("")) {
                    showTextToast("您输入的站点有误");
                    break;
                }
                if (endid.equals("")) {
                    showTextToast("您输入的站点有误");
                    break;
                }
                // The history is keyed by the id pair. With history [(s1,e1)], planning s1 to e2
                // appends a second entry, while s1 to e1 again leaves one entry.
                boolean isHas = false;
                if (dateList != null && dateList.size() > 0) {
                    for (int i = 0; i < dateList.size(); i++) {
                        if (dateList.get(i).getStarid().equals(starid) && dateList.get(i).getEndid().equals(endid)) {
                            isHas = true;
                            break;
                        }
                    }
                }else {
                    // A null or empty history is replaced by a new list before the first entry is
                    // added.
                    dateList = new ArrayList<>();
                }
                if (!isHas) {
                    RouteSearchBean bean = new RouteSearchBean();
                    bean.setEndid(endid);
                    bean.setEndname(etEnd.getText().toString().replace(" ", ""));
                    bean.setStarid(starid);
                    bean.setStarname(etBegin.getText().toString().replace(" ", ""));
                    dateList.add(bean);
                }

                // The whole history is rewritten each time, even when nothing was added. rv5's
                // adapter is not updated here; onResume reloads the saved list through
                // getRouteSearch.
                MySharedPreference.save("routesearch", new Gson().toJson(dateList), context);

                // Names are passed with spaces removed, matching the form stored in the history.
                Intent intent = new Intent(getActivity(), TransferDetailActivity.class);
                intent.putExtra("starid", starid);
                intent.putExtra("endid", endid);
                intent.putExtra("starname", etBegin.getText().toString().replace(" ", ""));
                intent.putExtra("endname", etEnd.getText().toString().replace(" ", ""));
                startActivity(intent);
                break;
            }
            case R.id.iv1: {
                // Refuses only when both fields are empty; if just one is empty the swap still
                // runs, moving that text and id into the other field.
                if (etBegin.getText().toString().equals("") && etEnd.getText().toString().equals("")) {
                    showTextToast("您未选择起点站或终点站");
                    break;
                }
                String begin = etBegin.getText().toString();
                String end = etEnd.getText().toString();
                // 站点id随名称一起交换
                String beginId = starid;
                String endId = endid;
                // Each setText fires a watcher that clears its id and may open the popup. The ids
                // saved above are therefore written back only after both setText calls, and the
                // popup is closed afterwards.
                etBegin.setText(end);
                etEnd.setText(begin);
                starid = endId;
                endid = beginId;
                dismissPopw();
                break;
            }
            case R.id.tv_claer:{
                // Empties the history in place, or creates a list when there was none, then saves
                // it. Gson writes an empty list as "[]", which getRouteSearch later reads back as
                // an empty list.
                if(dateList!=null && dateList.size()>0){
                    dateList.clear();
                }else {
                    dateList = new ArrayList<>();
                }
                searchAdapter.setDatas(dateList);
                MySharedPreference.save("routesearch", new Gson().toJson(dateList), context);
                break;
            }
        }
    }

    /**
     * Reads the history saved under "routesearch" and, when present, replaces dateList with the
     * parsed list and hands it to rv5's adapter; an absent entry leaves both untouched. Runs from
     * configViews and on every onResume, so returning from the detail screen shows entries added
     * by the next button.
     */
    private void getRouteSearch(){
        if (!MySharedPreference.get("routesearch", "", context).equals("")) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RouteSearchBean>>() {
            }.getType();
            dateList = gson.fromJson(MySharedPreference.get("routesearch", "",getActivity()), type);
            searchAdapter.setDatas(dateList);
        }
    }

    /**
     * Shows cached data at once and refreshes it from the network. For lines, an empty cache
     * triggers a fetch, and a filled cache is displayed and then fetched anyway. For stations, an
     * empty cache triggers a fetch, while a filled cache is refetched only when
     * Tools.isNetworkAvailable reports a connection.
     */
    private void getCache(){
        if (MySharedPreference.get("line", "", context).equals("")) {
            getLine();
        }else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LineListBean>>() {
            }.getType();
            linelist = gson.fromJson(MySharedPreference.get("line", "", context), type);
            adapter1.setDatas(linelist);
            adapter2.setDatas(linelist);
            getLine();
        }

        if (MySharedPreference.get("lineList", "", context).equals("")) {
            getStation();
        }else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LineBean>>() {
            }.getType();
            lineList = gson.fromJson(MySharedPreference.get("lineList", "", context), type);
            if(Tools.isNetworkAvailable(context)) {
                getStation();
            }
        }
    }

    /**
     * Posts an empty parameter set to /line/list using the shared OkHttpFinal client builder,
     * whose socket factory and hostname verifier are set just before the call. The reply's "code"
     * is read as a string and parsed to an int. A code of 0 replaces linelist with the parsed
     * "data", caches that JSON text under "line" and refreshes both line adapters. A code of -20
     * saves "index" as "1", opens LoginActivity and finishes the host activity. Any other code
     * changes nothing.
     */
    private void getLine() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/line/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/line/list", params, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // Empties the previous list object before the field is pointed at the
                            // newly parsed list.
                            if (linelist.size() > 0) {
                                linelist.clear();
                            }

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineListBean>>() {
                            }.getType();
                            linelist = gson.fromJson(jsonObject.getString("data"), type);
                            // Stores the raw "data" text rather than re-serialising it, so
                            // getCache parses the same JSON the server sent.
                            MySharedPreference.save("line", jsonObject.getString("data"), context);
                            adapter1.setDatas(linelist);
                            adapter2.setDatas(linelist);
                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

        });
    }

    //获取所有线路及其站点
    private void getStation() {
        // Follows the same request pattern as getLine against /lineStation/list. On code 0,
        // lineList is cleared and refilled in place rather than replaced, keeping the same list
        // object, and the raw "data" text is cached under "lineList". On -20 the user is sent to
        // LoginActivity as in getLine.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineStation/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineStation/list", params, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineBean>>() {
                            }.getType();
                            lineList.clear();
                            lineList.addAll(gson.fromJson(jsonObject.getString("data"), type));
                            MySharedPreference.save("lineList", jsonObject.getString("data"), context);

                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

        });
    }

    //typeid 1是起点，2是终点
    private void initpopw(String searchKey, final int typeid) {
        // Looks up searchKey among the stations of lineList's first entry; typeid 1 targets the
        // start field and starid, 2 the end field and endid. An exact name match sets the id and
        // closes the popup. A name containing the key is listed, and the popup drops down under
        // the field while its id is empty. Example: key "A" over "AB", "C", "A" lists "AB" and
        // shows the popup; "C" closes nothing because a match exists; "A" sets the id and closes
        // it. The list ends as ["AB"].
        List<ContactBook> serchList;
        // The popup, its view and listview are built once and reused; each call starts a fresh
        // match list.
        if (popWindow == null) {
            serchList = new ArrayList<>();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_serch_line, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // This second setSoftInputMode call replaces the mode set just above, so the popup
            // uses the resize mode.
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            listview = (ListView) view.findViewById(R.id.list);
        } else {
            serchList = new ArrayList<>();
        }

        // With no station data yet, or an empty first line, nothing matches and the popup's list
        // is set empty.
        if (!lineList.isEmpty() && lineList.get(0).getStationList() != null && lineList.get(0).getStationList().size() > 0) {
            for (int i = 0; i < lineList.get(0).getStationList().size(); i++) {
                if (lineList.get(0).getStationList().get(i).getName().equals(searchKey)) {
                    if (typeid == 1) {
                        starid = lineList.get(0).getStationList().get(i).getId();
                        popWindow.dismiss();
                    } else if (typeid == 2) {
                        endid = lineList.get(0).getStationList().get(i).getId();
                        popWindow.dismiss();
                    }
                } else if (lineList.get(0).getStationList().get(i).getName().contains(searchKey)) {
                    serchList.add(lineList.get(0).getStationList().get(i));
                    if(typeid == 1   &&  starid.equals("")){
                        popWindow.showAsDropDown(etBegin, 1, 1);
                    }else if (typeid == 2 && endid.equals("")){
                        popWindow.showAsDropDown(etEnd, 1, 1);
                    }
                }else {
                    // A non-matching station closes the popup only while this pass has found no
                    // partial match, so a popup opened earlier in the loop stays open.
                    if(serchList.size() == 0){
                        if (popWindow != null) {
                            popWindow.dismiss();
                        }
                    }
                }
            }
        }

        // The list adapter is rebuilt from this pass's partial matches on every call, even when
        // none were found.
        adapter = new SiteAdapter(getActivity(), serchList, 2, typeid);
        listview.setAdapter(adapter);
    }


    //用于搜索模糊搜索站点
    public class SiteAdapter extends BaseAdapter {
        /**
         * Lists the popup's partial matches; tapping a row writes that station's name and id into
         * the field chosen by type and closes the popup.
         */
        Activity activity;
        private List<ContactBook> datalist;
        int select;
        int type;//1是起点，2是终点

        /**
         * Holds the passed list directly; initpopw creates a new adapter for each search instead
         * of updating an existing one.
         */
        public SiteAdapter(Activity activity, List<ContactBook> list, int select, int type) {
            this.activity = activity;
            this.datalist = list;
            this.select = select;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row through its HoldView tag. A new click listener is set on every
            // bind, so the row acts on its current position.
            final HoldView holdView;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_site, null);
                holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }


            holdView.tv_name.setText(datalist.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        // The text is set before the id because the field's watcher clears the id
                        // on every change; the reverse order would lose the pick.
                        etBegin.setText(holdView.tv_name.getText().toString());
                        starid = datalist.get(position).getId();
                    } else {
                        etEnd.setText(holdView.tv_name.getText().toString());
                        endid = datalist.get(position).getId();
                    }
                    popWindow.dismiss();
                }
            });

            return convertView;
        }

        /**
         * Caches a row's views in its tag, so findViewById runs only when the row is first
         * inflated.
         */
        class HoldView {
            TextView tv_name;
            ImageView iv_yuan;
        }
    }

    @Override
    public void onResume() {
        // Reloads the history each time the fragment resumes, which is how entries saved by the
        // next button reach rv5.
        super.onResume();
        getRouteSearch();
    }

    /**
     * Handles a RouteEvent for one of the station rows: type 1 drives rv2, any other type drives
     * rv4. When isShow is true the row is only hidden. Otherwise the stations of the linelist
     * entry at getPos are gathered from lineList by matching line id and shown through a new
     * RouteNameAdapter. The row is hidden when no stations were found. getPos must be a valid
     * index into linelist.
     */
    public void onEvent(RouteEvent event) {
        if (event.isShow){
            if(event.getType() == 1){
                rv2.setVisibility(View.GONE);
            }else {
                rv4.setVisibility(View.GONE);
            }
        }else{
            if (event.getType() == 1) {
                // A type 1 event resets adapter2's selection with -1 and shows rv2 in place of
                // rv4; the type 2 branch mirrors this with adapter1 and rv4.
                adapter2.setIsSelect(-1);
                rv2.setVisibility(View.VISIBLE);
                rv4.setVisibility(View.GONE);
                if (contactBooklist.size() > 0) {
                    contactBooklist.clear();
                }
                for (int a = 0; a < lineList.size(); a++) {
                    // Every lineList entry whose id matches is added, so two entries with the same
                    // line id would put both station lists into the row.
                    if (linelist.get(event.getPos()).getId().equals(lineList.get(a).getId())) {
                        if (lineList.get(a).getStationList() != null) {
                            contactBooklist.addAll(lineList.get(a).getStationList());
                        }
                    }
                }
                adapter3 = new RouteNameAdapter(getActivity(), 1);
                rv2.setAdapter(adapter3);
                adapter3.setDatas(contactBooklist);
                adapter3.notifyDataSetChanged();
                if (contactBooklist.size() > 0) {
                    rv2.setVisibility(View.VISIBLE);
                } else {
                    rv2.setVisibility(View.GONE);
                }

            } else {
                adapter1.setIsSelect(-1);
                rv4.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                if (contactBooklist.size() > 0) {
                    contactBooklist.clear();
                }
                for (int a = 0; a < lineList.size(); a++) {
                    if (linelist.get(event.getPos()).getId().equals(lineList.get(a).getId())) {
                        if (lineList.get(a).getStationList() != null) {
                            contactBooklist.addAll(lineList.get(a).getStationList());
                        }
                    }
                }
                adapter4 = new RouteNameAdapter(getActivity(), 2);
                rv4.setAdapter(adapter4);
                adapter4.setDatas(contactBooklist);
                adapter4.notifyDataSetChanged();
                if (contactBooklist.size() > 0) {
                    rv4.setVisibility(View.VISIBLE);
                } else {
                    rv4.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fills a field from a station picked outside the popup: type 1 sets the start field and
     * starid, any other type the end field and endid. The id is assigned after setText, so the
     * watcher that clears the id on each text change does not undo it.
     */
    public void onEvent(RouteNameEvent event) {
        if (event.getType() == 1) {
            etBegin.setText(event.getName());
            starid = event.getId();
        } else {
            etEnd.setText(event.getName());
            endid = event.getId();
        }
    }

    @Override
    public void onDestroy() {
        // Because popWindow is static and listview is bound only when the popup is created,
        // nulling it here lets the next instance of the fragment build its own popup rather than
        // reuse one tied to this instance's views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }


    /**
     * Static, so it can be called without a fragment instance; before the popup exists it does
     * nothing.
     */
    public static void dismissPopw(){
        if(popWindow!=null){
            popWindow.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, a saved "ishuan" flag of "1" triggers a full
        // reset, and the flag is then saved as empty so the reset runs once per flag. Without the
        // flag only getCache runs, showing cached data and refreshing it.
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(MySharedPreference.get("ishuan","",getActivity()).equals("1")){
                rv2.setVisibility(View.GONE);
                rv4.setVisibility(View.GONE);
                // Clearing the fields runs the watchers' empty branch, which also empties the ids
                // and dismisses the popup.
                etBegin.setText("");
                etEnd.setText("");
                starid = "";
                endid = "";
                // Replaces the layout managers and line adapters with new instances before
                // getCache fills them; adapter2 again goes to rv3.
                linearLayoutManager1 = new MyLinearLayoutManager(getActivity());
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv1.setLayoutManager(linearLayoutManager1);
                adapter1 = new LinNumAdapter(getActivity(), 1);
                rv1.setAdapter(adapter1);

                linearLayoutManager2 = new MyLinearLayoutManager(getActivity());
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv2.setLayoutManager(linearLayoutManager2);
                rv2.setHasFixedSize(false);
                adapter2 = new LinNumAdapter(getActivity(), 2);
                rv3.setAdapter(adapter2);
                linearLayoutManager3 = new MyLinearLayoutManager(getActivity());
                linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv3.setLayoutManager(linearLayoutManager3);

                linearLayoutManager4 = new MyLinearLayoutManager(getActivity());
                linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv4.setLayoutManager(linearLayoutManager4);
                rv4.setHasFixedSize(false);

                getCache();
                // textWatch removes the current watchers before adding new ones, so each field
                // keeps a single watcher.
                textWatch();
                MySharedPreference.save("ishuan","",context);
            }else {
                getCache();
            }

        }
    }
}
