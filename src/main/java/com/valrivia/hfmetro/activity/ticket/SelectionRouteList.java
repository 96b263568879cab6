/*
 * Lets the user pick a metro station and returns the chosen station's id and name to the calling
 * activity as a result. The line list is read from a JSON array cached in shared preferences under
 * "totalList", or fetched over HTTPS when no cache exists and then cached. The first line entry's
 * stations feed a list sorted by pinyin with a letter sidebar, while the other entries feed a
 * plain per-line list. Tapping a line tab clears the shared lists and reloads them through
 * getCache, and the search box filters the first entry's stations by name or pinyin. All lists
 * hold the same bean objects taken from lineList, so first letters set while loading remain in
 * place for later sorting.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.bean.StationBean;
import com.valrivia.hfmetro.bean.StationListBean;
import com.valrivia.hfmetro.bean.TotalListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.hykj.citylistmaster.view.MyLetterListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is held in the shared lists below. contactBooks holds the first line entry's
 * stations and drives the lettered ListAdapter. contactBooklist holds the selected line's stations
 * and drives StationAdapter. Both are cleared and refilled in place rather than replaced, so
 * adapters that were already created keep pointing at current data.
 */
public class SelectionRouteList extends AActivity {
    @BindView(R.id.public_allcity_list)
    ListView mCityLit;
    @BindView(R.id.cityLetterListView)
    MyLetterListView letterListView;
    @BindView(R.id.list_line)
    ListView list_line;
    private BaseAdapter adapter;
    /**
     * Stations of lineList.get(0), each with its upper-case pinyin first letter set. This list is
     * sorted in place by mergeList and is the only list passed to setAdapter.
     */
    private List<StationListBean> contactBooks;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;// 存放存在的汉语拼音首字母
    LineAdapter line_adapter;
    StationAdapter station_adapter;
    /**
     * Parsed line entries. The same list object is LineAdapter's datalist, so clearing and
     * refilling it also changes the tab list.
     */
    List<TotalListBean> lineList = new ArrayList<>();
    List<StationBean> stationList = new ArrayList<>();// 获取的站点列表
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_selection_route, "选择站点", 1, "");
        ButterKnife.bind(this);

        contactBooks = new ArrayList<StationListBean>();
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        mCityLit.setOnItemClickListener(new CityListOnItemClick());

        // The tab adapter is created before getCache runs, because getCache calls
        // line_adapter.notifyDataSetChanged.
        line_adapter = new LineAdapter(activity, lineList);
        list_line.setAdapter(line_adapter);
        // The first load always uses position "0", which shows the indexed full list with the
        // letter sidebar.
        getCache("0");
        // Hides the soft keyboard whenever the search field loses focus.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });

        // Runs the station search when the keyboard's send action or the Enter key is used. The
        // list is not filtered on every keystroke.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard is hidden for every editor action, including those that end up not
                // being handled and return false.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A soft-keyboard action has no KeyEvent, so a null event is treated as
                    // ACTION_UP. For a hardware Enter key, only the release runs the search. The
                    // press is still consumed by returning true, so one key stroke searches only
                    // once.
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // An empty keyword restores every station of lineList.get(0), which
                            // requires station data to have been loaded first. The beans already
                            // carry their first letters from loading, so mergeList can sort them
                            // without computing the letters again.
                            if (TextUtils.isEmpty(v.getText().toString())) { //关键字为空
                                stationList.clear();
                                contactBooks.clear();
                                contactBooklist.clear();
                                List<StationListBean> serchList = new ArrayList<>();
                                for (int i = 0;i<lineList.get(0).getStationList().size();i++){
                                        serchList.add(lineList.get(0).getStationList().get(i));
                                }
                                contactBooks.addAll(serchList);
                                contactBooklist.addAll(serchList);
                                // The field parentId selects the display mode. The indexed, sorted
                                // list with the sidebar is used only while it equals "0", which is
                                // its initial value. Any other value gives the plain
                                // StationAdapter without the sidebar.
                                if (parentId.equals("0")){
                                    mergeList();
                                    setAdapter(contactBooks);
                                    letterListView.setVisibility(View.VISIBLE);
                                }else {
                                    station_adapter = new StationAdapter(activity,contactBooklist);
                                    mCityLit.setAdapter(station_adapter);
                                    letterListView.setVisibility(View.GONE);
                                }
                            } else {
                                stationList.clear();
                                contactBooks.clear();
                                contactBooklist.clear();
                                List<StationListBean> serchList = new ArrayList<>();
                                    for (int i = 0; i < lineList.get(0).getStationList().size(); i++) {
                                        // Matching uses case-sensitive substring tests on the
                                        // station name or on its pinyin. For example, a keyword
                                        // "hu" matches pinyin "huangshan" but not "HUANGSHAN".
                                        if (lineList.get(0).getStationList().get(i).getName().contains(v.getText().toString())
                                        || lineList.get(0).getStationList().get(i).getPinyin().contains(v.getText().toString())){
                                            // A station is skipped if an equal bean is already in
                                            // the results, so a station is not listed twice if it
                                            // appears twice in the source list.
                                            if (serchList.size() > 0) {
                                                if (!serchList.contains(lineList.get(0).getStationList().get(i))) {
                                                    serchList.add(lineList.get(0).getStationList().get(i));
                                                }
                                            } else {
                                                serchList.add(lineList.get(0).getStationList().get(i));
                                            }
                                        }
                                    }
                                contactBooks.addAll(serchList);
                                contactBooklist.addAll(serchList);
                                if (parentId.equals("0")){
                                    mergeList();
                                    setAdapter(contactBooks);
                                    letterListView.setVisibility(View.VISIBLE);
                                }else {
                                    station_adapter = new StationAdapter(activity,contactBooklist);
                                    mCityLit.setAdapter(station_adapter);
                                    letterListView.setVisibility(View.GONE);
                                }
                            }
                            return true;
                        default:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only clears the search text. The list is not refreshed until the next search action.
     */
    @OnClick(R.id.rl_left)
    public void onClick() {
        etSearch.setText("");
    }

    /**
     * parentId here is a line position as a string, such as "2". It is not the field of the same
     * name, which holds a line id. With cached JSON, the method appends the parsed lines to
     * lineList and fills contactBooklist from the entry at that position. It fills contactBooks
     * from entry 0, and then shows either the plain or the indexed list. Without a cache it falls
     * back to a network fetch.
     */
    private void getCache(String parentId) {
        // An empty string means nothing has been cached yet.
        if (MySharedPreference.get("totalList", "", getApplicationContext()).equals("")) {
            getStation();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TotalListBean>>() {
            }.getType();
            List<TotalListBean> LineList = new ArrayList<TotalListBean>();
            // The cached value is the raw "data" JSON array saved by getStation, parsed back into
            // TotalListBean objects.
            LineList = gson.fromJson(MySharedPreference.get("totalList", "", getApplicationContext()), type);
            if (LineList.size() > 0) {
                lineList.addAll(LineList);
            }
            line_adapter.notifyDataSetChanged();
            if (lineList != null && lineList.size() > 0) {
                // For example, getCache("2") puts the stations of the third line into
                // contactBooklist. contactBooks is always rebuilt from entry 0, whatever position
                // is given.
                contactBooklist.addAll(lineList.get(Integer.valueOf(parentId)).getStationList());
                // Each bean gets its first letter from exChange2UpperCase of its pinyin, for
                // example "hefei nan" becomes "HEFEINAN". This value is the sort key and the
                // source of the section letters.
                for (int i = 0; i < lineList.get(0).getStationList().size(); i++) {
                    StationListBean bean = lineList.get(0).getStationList().get(i);
                    bean.setFirstLetter(exChange2UpperCase(bean.getPinyin()));
                    contactBooks.add(bean);
                }
            }
            // Position "0" shows the sorted, lettered list. Any other position shows the plain
            // list of the chosen line and hides the sidebar.
            if (!parentId.equals("0")){
                station_adapter = new StationAdapter(activity,contactBooklist);
                mCityLit.setAdapter(station_adapter);
                letterListView.setVisibility(View.GONE);
            }else {
                mergeList();
                setAdapter(contactBooks);
                adapter.notifyDataSetChanged();
                letterListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts to the totalList endpoint with empty parameters. On a code of 0, it fills the lists
     * the same way getCache does for position 0 and caches the "data" array. After that, getCache
     * is served from preferences.
     */
    private void getStation() {
        if (MySharedPreference.get("totalList", "", getApplicationContext()).equals("")) {
            showProgressDialog();
        }
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // 支持https
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineStation/totalList", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                // On a first load the cache key is still empty at this point, so the progress
                // dialog shown before the request is dismissed before parsing starts.
                if (MySharedPreference.get("totalList", "", getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // The "code" field arrives as a string and is parsed to an int to choose the
                    // branch.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<TotalListBean>>() {
                            }.getType();
                            List<TotalListBean> LineList = new ArrayList<TotalListBean>();
                            // "data" must be a JSON array of line entries, because it is parsed
                            // into a List of TotalListBean.
                            LineList = gson.fromJson(jsonObject.getString("data"), type);
                            if (LineList.size() > 0) {
                                lineList.addAll(LineList);
                            }
                            line_adapter.notifyDataSetChanged();
                            if (lineList != null && lineList.size() > 0) {
                                // The network path always fills contactBooklist from entry 0,
                                // matching getCache("0").
                                contactBooklist.addAll(lineList.get(0).getStationList());
                                for (int i = 0; i < lineList.get(0).getStationList().size(); i++) {
                                    StationListBean bean = lineList.get(0).getStationList().get(i);
                                    bean.setFirstLetter(exChange2UpperCase(bean.getPinyin()));
                                    contactBooks.add(bean);
                                }
                            }
                            mergeList();
                            setAdapter(contactBooks);
                            adapter.notifyDataSetChanged();
                            letterListView.setVisibility(View.VISIBLE);
                            // The raw array is saved only after the lists and adapters have been
                            // updated. Later tab switches then reload from this cache through
                            // getCache.
                            MySharedPreference.save("totalList", jsonObject.getString("data"), getApplicationContext());
                            break;
                        // Code 20 sets the "index" preference to "1" and opens LoginActivity. The
                        // station lists are left empty.
                        case 20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        // Any other code shows the server's "msg" text as a toast.
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (MySharedPreference.get("totalList", "", getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                super.onMySuccess(t);
            }

            // On a failed request, the dialog is closed only when no cache exists, which mirrors
            // the condition under which it was opened.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (MySharedPreference.get("totalList", "", getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Returns true when every character is a digit. An empty string also matches, because the
     * pattern allows zero digits. Here it is called on one-character strings only.
     */
    public boolean isNum(String mstr) {
        String regex = "^[0-9]*$";
        return mstr.matches(regex);
    }

    /**
     * Keeps only letters and upper-cases them, dropping spaces, digits and other characters. For
     * example, "he fei 1" becomes "HEFEI". A null or letter-free input gives "".
     */
    public static String exChange2UpperCase(String str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (Character.isUpperCase(ch))
                    sb.append(ch);
                else if (Character.isLowerCase(ch))
                    sb.append(Character.toUpperCase(ch));
            }
        }
        return sb.toString();
    }

    private void mergeList() {
        // 按首字母的顺序排列
        sortListByLetter(contactBooks);
    }

    /**
     * Sorts in place with String.compareTo on the full first-letter string, so "HEFEI" comes
     * before "HUANGSHAN" (E before U). A bean whose first letter was never set would make the
     * comparison fail, so all beans must pass through the loading loop first.
     */
    private void sortListByLetter(List<StationListBean> cbs) {
        Collections.sort(cbs, new Comparator<StationListBean>() {

            @Override
            public int compare(StationListBean lhs, StationListBean rhs) {
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            }
        });
    }

    /**
     * A new ListAdapter is always built, because its constructor computes the letter positions for
     * the current order of the list. Reusing the old adapter would leave alphaIndexer stale.
     */
    private void setAdapter(List<StationListBean> list) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = new ListAdapter(this, list);
        mCityLit.setAdapter(adapter);
    }

    /**
     * Adapter for the sorted list. It shows a letter header above the first station of each
     * initial and builds the letter-to-position index that the sidebar uses.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<StationListBean> list;
        /**
         * Holds the last header letter that was drawn. It is updated during getView but does not
         * affect what is displayed.
         */
        private String firstString = "";

        public ListAdapter(Context context, List<StationListBean> dataList) {
            this.inflater = LayoutInflater.from(context);
            this.list = dataList;
            // The constructor replaces the activity's alphaIndexer and sections fields, so the
            // sidebar always jumps using the most recently built adapter.
            alphaIndexer = new HashMap<String, Integer>();
            // sections has one slot per row, and only rows that start a new initial are filled.
            // For first letters "AN", "AO", "BA", this gives alphaIndexer {A=0, B=2} and sections
            // ["A", null, "B"].
            sections = new String[dataList.size()];
            System.out.println(">>size>>" + dataList.size());
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getFirstLetter().length() > 0) { // 取当前条目的首字母
                        String currentStr = dataList.get(i).getFirstLetter().substring(0, 1);
                        String previewStr = (i - 1) >= 0 ? dataList.get(i - 1).getFirstLetter().substring(0, 1) : " ";
                        System.out.println(">>previewStr>>" + previewStr);
                        // The comparison uses only the first character, so all stations starting
                        // with "H" form one group. The first row is compared with " " and
                        // therefore always starts a group.
                        if (!previewStr.equals(currentStr)) { // 判断首字母和上一条的首字母是否不相同
                            String name = dataList.get(i).getFirstLetter().substring(0, 1); // 如果不相同，记录该首字母及其位置
                            alphaIndexer.put(name, i);
                            sections[i] = name;
                            System.out.println(">>name>>" + i + name);
                        }
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                holder.identify = (TextView) convertView.findViewById(R.id.public_cityhot_item_identify);
                holder.items = (LinearLayout) convertView.findViewById(R.id.items);
                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows still hold transfer badges from an earlier station, so they are
            // cleared before badges are added for transfer stations.
            holder.items.removeAllViews();
            if (list.get(position).getIsTransfer() == 1) {
                point(holder.items, list.get(position).getLineMapList());
            }

            holder.name.setText(this.list.get(position).getName());
            String currentStr = list.get(position).getFirstLetter().substring(0, 1);
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getFirstLetter() : " ";
            previewStr = previewStr.substring(0, 1);
            // A header is shown when the initial differs from the previous row's initial and is
            // not a digit. This is the same grouping rule the constructor uses. contactBooks is
            // read here because setAdapter is only ever given that list, so the position maps to
            // the same bean.
            if (!previewStr.equals(currentStr) && !isNum(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(Tools.getPinYinHeadChar(contactBooks.get(position).getFirstLetter()).substring(0, 1));
                if (!Tools.getPinYinHeadChar(contactBooks.get(position).getFirstLetter()).substring(0, 1).equals(firstString)) {
                    firstString = Tools.getPinYinHeadChar(contactBooks.get(position).getFirstLetter()).substring(0, 1);
                }
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            // The identify label is hidden on every row.
            holder.identify.setVisibility(View.GONE);
            return convertView;
        }

        private class ViewHolder {
            TextView alpha; // 首字母显示
            TextView name; // 站点名
            LinearLayout items;
            TextView identify;
        }
    }

    /**
     * Jumps the list to the first row of the touched letter. Letters with no stations have no
     * index entry and are ignored.
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityLit.setSelection(position);
            }
        }
    }

    /**
     * Returns the tapped sorted-list station as RESULT_OK extras "id", "name" and "num"="0", then
     * closes the screen. Rows built by StationAdapter set their own click listener, which sends
     * the same extras from that adapter's list.
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            Bundle bunble = new Bundle();
            bunble.putString("id", contactBooks.get(pos).getId());
            bunble.putString("name", contactBooks.get(pos).getName());
            bunble.putString("num", "0");
            Intent intent = new Intent();
            intent.putExtras(bunble);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Draws one round badge per line serving a station, showing the line's short name on the
     * line's colour. The container is cleared first, so calling it again on a recycled row does
     * not stack badges.
     */
    public void point(LinearLayout item, List<LineListBean> datelist) {
        item.removeAllViews();
        if (datelist.size() > 0) {

            for (int i = 0; i < datelist.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.add_route, null);
                v.setTag(i);
                TextView tv_yuan = (TextView) v.findViewById(R.id.tv_yuan);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_xian);
                // mutate gives this badge its own drawable state. Without it, setting the colour
                // could also recolour other views that share the same background resource.
                GradientDrawable myGrad = (GradientDrawable) tv_yuan.getBackground().mutate();
                tv_yuan.setText(datelist.get(i).getShortName());
                // Colours are stored without a leading '#', so one is added before parsing.
                // Color.parseColor then expects hex in the form RRGGBB or AARRGGBB.
                myGrad.setColor(Color.parseColor("#" + datelist.get(i).getColor()));
                item.addView(v);
            }
        }
    }

    /**
     * Plain, unsorted adapter for one line's stations, used when the selected tab is not the first
     * one. Each row shows the station name, a transfer label and line badges, and tapping a row
     * returns that station as the result.
     */
    public class StationAdapter extends BaseAdapter {
        Activity activity;
        List<StationListBean> datalist;

        public StationAdapter(Activity activity, List<StationListBean> datalist) {
            this.activity = activity;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HoldView holdView;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_place, null);
                holdView.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
                holdView.tv_huan = (TextView) convertView.findViewById(R.id.tv_huan);
                holdView.items = (LinearLayout) convertView.findViewById(R.id.items);
                convertView.setTag(holdView);

            } else {
                holdView = (HoldView) convertView.getTag();
            }
            // The transfer label is reset first, because a recycled row may still show "可换乘" from
            // an earlier station.
            holdView.tv_huan.setText("");
            holdView.tv_place.setText(datalist.get(position).getName());
            holdView.items.removeAllViews();
            // An isTransfer value of 0 means no transfer label and no badges. Any other value adds
            // the label and draws one badge per line in getLineMapList.
            if (datalist.get(position).getIsTransfer() == 0) {
                holdView.tv_huan.setText("");
            } else {
                holdView.tv_huan.setText("可换乘");

                point(holdView.items, datalist.get(position).getLineMapList());
            }
            // A click listener is attached to each bound row so that the position captured here
            // picks the right datalist entry.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bunble = new Bundle();
                    bunble.putString("id", datalist.get(position).getId());
                    bunble.putString("name", datalist.get(position).getName());
                    bunble.putString("num", "0");
                    Intent intent = new Intent();
                    intent.putExtras(bunble);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            return convertView;
        }

        class HoldView {
            TextView tv_place;
            TextView tv_huan;
            LinearLayout items;
        }
    }

    /**
     * Adapter for the line tabs. The tab at select_pos is drawn with the selection background and
     * its line colour, and tapping a tab switches the station list below it.
     */
    public class LineAdapter extends BaseAdapter {

        /**
         * Position of the highlighted tab. It starts at 0, matching the getCache("0") call in
         * onCreate.
         */
        int select_pos = 0;
        Activity activity;
        List<TotalListBean> datalist;

        public LineAdapter(Activity activity, List<TotalListBean> datalist) {
            this.activity = activity;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HoldView holdView;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_line, null);
                holdView.tv_line_name = (TextView) convertView.findViewById(R.id.tv_line_name);
                holdView.down_line = (TextView) convertView.findViewById(R.id.down_line);
                holdView.ll = (LinearLayout) convertView.findViewById(R.id.ll);
                convertView.setTag(holdView);

            } else {
                holdView = (HoldView) convertView.getTag();
            }

            // A line without a colour falls back to the line colour resource for its underline and
            // to the normal colour resource for its selected text.
            if (datalist.get(position).getColor() != null) {
                holdView.down_line.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getColor()));
            } else {
                holdView.down_line.setBackgroundColor(getResources().getColor(R.color.line));
            }

            if (select_pos == position) {
                holdView.tv_line_name.setBackgroundResource(R.mipmap.chaxun_xuanze);
                if (datalist.get(position).getColor() != null) {
                    holdView.tv_line_name.setTextColor(Color.parseColor("#" + datalist.get(position).getColor()));
                } else {
                    holdView.tv_line_name.setTextColor(getResources().getColor(R.color.normal));
                }

            } else {
                holdView.tv_line_name.setBackgroundResource(R.color.transparent);
                holdView.tv_line_name.setTextColor(getResources().getColor(R.color.tv_3));
            }
            holdView.tv_line_name.setText(datalist.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab 0 shows the search bar and the sorted, lettered list, while other tabs
                    // hide the search bar and show contactBooklist. This switch runs on every tap,
                    // including a tap on the tab that is already selected, where no reload
                    // follows.
                    if (position==0){ //显示查询框
                        llSearch.setVisibility(View.VISIBLE);
                        mergeList();
                        setAdapter(contactBooks);
                        letterListView.setVisibility(View.VISIBLE);
                    }else {
                        llSearch.setVisibility(View.GONE);
                        station_adapter = new StationAdapter(activity,contactBooklist);
                        mCityLit.setAdapter(station_adapter);
                        letterListView.setVisibility(View.GONE);
                    }
                    // Lists are reloaded only when the selection actually changes. The tab
                    // highlight is redrawn first, and then the shared lists are cleared and
                    // refilled in place by getCache for the tapped position.
                    if (select_pos != position) {
                        select_pos = position;
                        notifyDataSetChanged();
                        // The field receives the line's id, which the search uses to choose the
                        // display mode. getCache instead receives the tab position.
                        parentId = datalist.get(position).getId();
                        // Clearing lineList also empties the tab adapter. getCache appends the
                        // cached lines again and notifies line_adapter, which redraws the tabs.
                        lineList.clear();
                        stationList.clear();
                        contactBooks.clear();
                        contactBooklist.clear();
                        getCache("" + position);
                    }
                }
            });
            return convertView;
        }

        class HoldView {
            TextView tv_line_name;
            TextView down_line;
            LinearLayout ll;
        }
    }

    /**
     * Line id of the selected tab, starting at "0". The search shows the lettered list only while
     * this is "0".
     */
    String parentId = "0";
    /**
     * Stations of the selected line in server order. StationAdapter instances hold this same list
     * object.
     */
    private List<StationListBean> contactBooklist = new ArrayList<>();

}
