/*
 * Lets the user pick a metro station and returns its id, name and number to the calling screen as
 * an activity result. Line data, a list of LineBean each carrying its stations, is parsed from a
 * JSON string cached in shared preferences under "lineList", or fetched over HTTPS by getStation
 * when that cache is empty. The line list drives the station list: while parentId is "0" the
 * stations are shown grouped by pinyin initial, with a letter side bar and a search box; any other
 * line is shown as a plain list with transfer badges. The lists contactBooklist, contactBooks,
 * letterContactBooks and numContactBooks are shared by the builders, adapters and click handlers,
 * so they are cleared and refilled together on each line switch or search before an adapter is
 * installed.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.valrivia.hfmetro.bean.ContactBook;
import com.valrivia.hfmetro.bean.LineBean;
import com.valrivia.hfmetro.bean.StationBean;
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
 * Hosts two lists, list_line for lines and mCityLit for stations; picking a station finishes the
 * activity with RESULT_OK and the station's extras.
 */
public class SelectionRouteActivity extends AActivity {

    /**
     * Touching a letter here scrolls mCityLit to the row stored for that letter in alphaIndexer.
     */
    @BindView(R.id.cityLetterListView)
    MyLetterListView letterListView;

    /**
     * Its adapter switches between ListAdapter, which groups rows by initial, and StationAdapter,
     * a plain list, depending on the selected line.
     */
    @BindView(R.id.public_allcity_list)
    ListView mCityLit;
    /**
     * Adapter over lineList; it keeps the highlighted row and starts line switches from its click
     * handler.
     */
    LineAdapter line_adapter;
    @BindView(R.id.list_line)
    ListView list_line;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Recreated over contactBooklist each time a line other than "0" is displayed.
     */
    StationAdapter station_adapter;
    /**
     * Current ListAdapter; setAdapter replaces it, and getCache and getStation call
     * notifyDataSetChanged on it right after setAdapter.
     */
    private BaseAdapter adapter;
    WindowManager windowManager;
    /**
     * contactBooks is the list that ListAdapter, the header text and both click handlers index
     * into; the other two hold the same copies, split by whether the name is all digits, and
     * mergeList joins them into contactBooks.
     */
    private List<ContactBook> contactBooks, letterContactBooks, numContactBooks;// 按拼音首字母排序的站点列表
    /**
     * Indexed by row position; only rows that start a new group get an entry, and the other slots
     * stay null.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    /**
     * Holds every line loaded from the cache or the network; getCache only appends to it, so
     * callers clear it before reloading.
     */
    List<LineBean> lineList = new ArrayList<>();
    List<StationBean> stationList = new ArrayList<>();
    /**
     * Raw station entries of the current line in server order; StationAdapter shows this list
     * directly, without sorting.
     */
    private List<ContactBook> contactBooklist = new ArrayList<>();
    /**
     * Id of the line now shown; "0" selects the grouped, searchable view. It starts as "0" to
     * match the getCache("0") call in onCreate.
     */
    String parentId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_selection_route,
                "选择站点", 1, "");

        // Binding must run before any @BindView field is used below; until then those fields are
        // null.
        ButterKnife.bind(this);
        contactBooks = new ArrayList<ContactBook>();
        letterContactBooks = new ArrayList<ContactBook>();
        numContactBooks = new ArrayList<ContactBook>();

        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        mCityLit.setOnItemClickListener(new CityListOnItemClick());

        // The line adapter is attached before getCache runs, because getCache calls
        // line_adapter.notifyDataSetChanged on it.
        line_adapter = new LineAdapter(activity,lineList);
        list_line.setAdapter(line_adapter);


        getCache("0");

        // When the search box loses focus the soft keyboard is hidden explicitly, because it stays
        // open otherwise.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    //强制隐藏输入法
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });

        // Each edit rebuilds the grouped list from the stations of the first entry in lineList,
        // either filtered by the typed text or unfiltered when the box is empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Nothing can be searched before the lines load, and this return also keeps
                // lineList.get(0) below from throwing IndexOutOfBoundsException.
                if (lineList.isEmpty()) {
                    return;
                }

                if (!s.toString().equals("")){
                    // Forcing parentId to "0" sends the results to the grouped view. It also skips
                    // the contactBooks.add below, so contactBooks is filled only by mergeList, in
                    // sorted order.
                    parentId="0";
                    stationList.clear();
                    contactBooks.clear();
                    numContactBooks.clear();
                    letterContactBooks.clear();
                    contactBooklist.clear();

                    List<ContactBook> serchList = new ArrayList<>();
                    // Matching uses String.contains, so it is a case-sensitive substring test;
                    // typing "A" keeps a station named "A1" but not one named "a1".
                    for (int i=0;i<lineList.get(0).getStationList().size();i++){
                        if (lineList.get(0).getStationList().get(i).getName().contains(s)){
                            serchList.add(lineList.get(0).getStationList().get(i));
                        }
                    }

                    contactBooklist.addAll(serchList);
                    // Each match is copied into a new ContactBook so the sort key can be set on
                    // the copy while the objects held in lineList stay unchanged.
                    for (int i = 0; i < contactBooklist.size(); i++) {
                        ContactBook contactBook = new ContactBook();
                        contactBook.setLiness(contactBooklist.get(i).getLiness());
                        contactBook.setName(contactBooklist.get(i).getName());
                        contactBook.setId(contactBooklist.get(i).getId());
                        contactBook.setPinyin(contactBooklist.get(i).getPinyin());
                        contactBook.setNum(contactBooklist.get(i).getNum());
                        contactBook.setLine(contactBooklist.get(i).getLine());

                        String realname = contactBooklist.get(i).getName();

                        // Always false on this path, because parentId was set to "0" a few lines
                        // above.
                        if (!parentId.equals("0")){
                            contactBooks.add(contactBook);
                        }

                        // A name made only of digits is used as its own sort key and goes to the
                        // numeric group; any other name is keyed by the uppercase letters of its
                        // pinyin head characters.
                        if (isNum(realname)) {
                            contactBook.setFirstLetter(realname);
                            numContactBooks.add(contactBook);
                        } else {

                            // 将拼音首字母大写存储到ContactBook对象中
                            contactBook.setFirstLetter(exChange2UpperCase(Tools
                                    .getPinYinHeadChar(realname)));
                            letterContactBooks.add(contactBook);
                        }

                    }

                    // Always taken here, so search results always appear in the grouped,
                    // letter-indexed view.
                    if (parentId.equals("0")) {
                        mergeList();
                        setAdapter(contactBooks);
                        letterListView.setVisibility(View.VISIBLE);
                    }else {
                        station_adapter = new StationAdapter(activity,contactBooklist);
                        mCityLit.setAdapter(station_adapter);
                        letterListView.setVisibility(View.GONE);
                    }
                }else{

                    // An emptied box restores the full, unfiltered station list of the first line
                    // by the same copy, split and merge steps.
                    stationList.clear();
                    contactBooks.clear();
                    numContactBooks.clear();
                    letterContactBooks.clear();
                    contactBooklist.clear();


                    contactBooklist.addAll(lineList.get(0).getStationList());
                    for (int i = 0; i < contactBooklist.size(); i++) {
                        ContactBook contactBook = new ContactBook();
                        contactBook.setLiness(contactBooklist.get(i).getLiness());
                        contactBook.setName(contactBooklist.get(i).getName());
                        contactBook.setId(contactBooklist.get(i).getId());
                        contactBook.setPinyin(contactBooklist.get(i).getPinyin());
                        contactBook.setNum(contactBooklist.get(i).getNum());
                        contactBook.setLine(contactBooklist.get(i).getLine());

                        String realname = contactBooklist.get(i).getName();

                        if (!parentId.equals("0")){
                            contactBooks.add(contactBook);
                        }

                        if (isNum(realname)) {
                            contactBook.setFirstLetter(realname);
                            numContactBooks.add(contactBook);
                        } else {

                            // 将拼音首字母大写存储到ContactBook对象中
                            contactBook.setFirstLetter(exChange2UpperCase(Tools
                                    .getPinYinHeadChar(realname)));
                            letterContactBooks.add(contactBook);
                        }

                    }

                    if (parentId.equals("0")) {
                        mergeList();
                        setAdapter(contactBooks);
                        letterListView.setVisibility(View.VISIBLE);
                    }else {
                        station_adapter = new StationAdapter(activity,contactBooklist);
                        mCityLit.setAdapter(station_adapter);
                        letterListView.setVisibility(View.GONE);
                    }
                }


            }
        });


    }

    /**
     * Clearing the text fires afterTextChanged with an empty value, which restores the full
     * station list.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        etSearch.setText("");
    }

    /**
     * Uses the cached line JSON when there is one, otherwise defers to getStation. It appends the
     * lines to lineList, collects the stations of the line whose id equals parentId, builds
     * sort-keyed copies, and installs the plain or the grouped adapter. Callers must clear
     * lineList and the station lists first, because everything here is appended.
     */
    private void getCache(String parentId) {
        // An empty cache means nothing has been saved yet; getStation then performs the same
        // building steps when the request succeeds.
        if (MySharedPreference.get("lineList","",getApplicationContext()).equals("")) {
            getStation();
        }else {

            Gson gson = new Gson();
            Type type = new TypeToken<List<LineBean>>() {
            }.getType();
            List<LineBean> LineList = new ArrayList<>();
            LineList = gson.fromJson(MySharedPreference.get("lineList", "", getApplicationContext()), type);
            // Appends rather than replaces, so a reload without clearing lineList first would list
            // every line twice.
            if (LineList.size() > 0) {
                lineList.addAll(LineList);
            }
            line_adapter.notifyDataSetChanged();


            // Lines whose station list is null contribute nothing. If no line id equals parentId,
            // contactBooklist stays empty and an empty list is shown.
            for (int i = 0; i < lineList.size(); i++) {
                if (lineList.get(i).getId().equals(parentId)) {
                    if (lineList.get(i).getStationList()!=null) {
                        contactBooklist.addAll(lineList.get(i).getStationList());
                    }
                }
            }
            // These copies carry name, id, pinyin, num and line, but not liness, which the search
            // path also copies.
            for (int i = 0; i < contactBooklist.size(); i++) {
                ContactBook contactBook = new ContactBook();
                contactBook.setName(contactBooklist.get(i).getName());
                contactBook.setId(contactBooklist.get(i).getId());
                contactBook.setPinyin(contactBooklist.get(i).getPinyin());
                contactBook.setNum(contactBooklist.get(i).getNum());
                contactBook.setLine(contactBooklist.get(i).getLine());

                String realname = contactBooklist.get(i).getName();

                if (isNum(realname)) {
                    contactBook.setFirstLetter(realname);
                    numContactBooks.add(contactBook);
                } else {

                    // The name "朝阳" gets the fixed key "ZY" instead of the head-character
                    // conversion, so it sorts and groups under Z.
                    if (realname.equals("朝阳")) {
                        contactBook.setFirstLetter("ZY");
                    } else {
                        // 将拼音首字母大写存储到ContactBook对象中
                        contactBook.setFirstLetter(exChange2UpperCase(Tools
                                .getPinYinHeadChar(realname)));
                    }
                    letterContactBooks.add(contactBook);
                }
                System.out.print(">>index>" + i);

                // Copies are appended in the same order as contactBooklist, so a row position in
                // StationAdapter refers to the same station in contactBooks.
                contactBooks.add(contactBook);
            }

            // For a specific line the unsorted raw list is shown and the letter bar is hidden,
            // since it has no groups to jump to.
            if (!parentId.equals("0")) {
                station_adapter = new StationAdapter(activity,contactBooklist);
                mCityLit.setAdapter(station_adapter);
                letterListView.setVisibility(View.GONE);
            } else {
                // contactBooks was just filled in server order; it is cleared so that mergeList
                // can refill it sorted, letter keys first and digit keys last.
                contactBooks.clear();
                mergeList();
                setAdapter(contactBooks);
                adapter.notifyDataSetChanged();
                letterListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts an empty request for all lines and stations. On code 0 it builds the lists exactly as
     * getCache does and then saves the cache, on code 20 it opens the login screen, and on any
     * other code it shows the server message.
     */
    private void getStation() {
        // The progress dialog is shown only on a first load with no cache, and each dismissal
        // below checks the same condition.
        if (MySharedPreference.get("lineList","",getApplicationContext()).equals("")) {
            showProgressDialog();
        }
        // Sets the socket factory from HttpsConfig and the platform's default hostname verifier on
        // the OkHttpFinal client builder used for this request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineStation/list", params, builder, new MyHttpReqCallback(this) {


            @Override
            public void onMySuccess(String response) {
                if (MySharedPreference.get("lineList","",getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code arrives as a string and is parsed to an int: 0 is success, 20
                    // requires a login, and anything else shows the server's "msg".
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineBean>>() {
                            }.getType();
                            List<LineBean> LineList = new ArrayList<>();
                            // The line array is read from the response's "data" field.
                            LineList = gson.fromJson(jsonObject.getString("data"), type);
                            if (LineList.size() > 0) {
                                lineList.addAll(LineList);
                            }
                            line_adapter.notifyDataSetChanged();


                            for (int i = 0; i < lineList.size(); i++) {
                                if (lineList.get(i).getId().equals(parentId)) {
                                    if (lineList.get(i).getStationList()!=null) {
                                        contactBooklist.addAll(lineList.get(i).getStationList());
                                    }
                                }
                            }
                            for (int i = 0; i < contactBooklist.size(); i++) {
                                ContactBook contactBook = new ContactBook();
                                contactBook.setName(contactBooklist.get(i).getName());
                                contactBook.setId(contactBooklist.get(i).getId());
                                contactBook.setPinyin(contactBooklist.get(i).getPinyin());
                                contactBook.setNum(contactBooklist.get(i).getNum());
                                contactBook.setLine(contactBooklist.get(i).getLine());

                                String realname = contactBooklist.get(i).getName();

                                if (isNum(realname)) {
                                    contactBook.setFirstLetter(realname);
                                    numContactBooks.add(contactBook);
                                } else {

                                    // 将拼音首字母大写存储到ContactBook对象中
                                    contactBook.setFirstLetter(exChange2UpperCase(Tools
                                            .getPinYinHeadChar(realname)));
                                    letterContactBooks.add(contactBook);
                                }

                                contactBooks.add(contactBook);
                            }

                            if (!parentId.equals("0")) {
                                station_adapter = new StationAdapter(activity,contactBooklist);
                                mCityLit.setAdapter(station_adapter);
                                letterListView.setVisibility(View.GONE);
                            } else {
                                contactBooks.clear();
                                mergeList();
                                setAdapter(contactBooks);
                                adapter.notifyDataSetChanged();
                                letterListView.setVisibility(View.VISIBLE);
                            }

                            // Saves the response's "lineList" string as the cache; a non-empty
                            // saved value makes later getCache calls skip the network. If that key
                            // is absent, getString throws JSONException, which the catch below
                            // handles after the list has already been shown.
                            MySharedPreference.save("lineList",jsonObject.getString("lineList"),getApplicationContext());
                            break;

                        case 20:
                            // Stores "index" as "1" before opening LoginActivity; this activity is
                            // not finished and stays on the back stack.
                            MySharedPreference.save("index","1",getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Once a non-empty cache has been saved this check fails, which is fine because
                // the dialog was already dismissed at the top of the callback.
                if (MySharedPreference.get("lineList","",getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request also closes the first-load progress dialog before the base
                // callback handles the error.
                if (MySharedPreference.get("lineList","",getApplicationContext()).equals("")) {
                    dismissProgressDialog();
                }
                super.onFailure(errorCode, msg);
            }

        });


    }


    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // A letter with no group has no entry, and checking for null first avoids unboxing a
            // null Integer.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);

                mCityLit.setSelection(position);
            }
        }

    }

    /**
     * 是否为数字
     *
     * @param str
     * @return
     */
    public boolean isNum(String str) {
        // The pattern accepts only ASCII digits, so "12" is numeric while "1A" and names
        // containing Chinese characters are not.
        if (str.matches("^[0-9]*$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字母全部转为大写，非字母字符丢弃
     *
     * @param str
     * @return
     */
    public static String exChange2UpperCase(String str) {
        // Keeps only letters and uppercases them; for example "zY3a" becomes "ZYA", and null gives
        // an empty result.
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                /**
                 * 判断给定字符是否是大写字母
                 */
                if (Character.isUpperCase(c)) {
                    sb.append(c);
                } else if (Character.isLowerCase(c)) {
                    /**
                     * 判断给定字符是否是小写字母
                     */
                    sb.append(Character.toUpperCase(c));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 排序数字和字母
     */
    private void mergeList() {
        // Nothing is cleared here, so callers must empty contactBooks first or every station
        // appears twice. Letter-keyed stations come first and digit-keyed ones come last; for
        // example, keys "B", "12", "A" end up in the order A, B, 12.
        sortListByLetter(numContactBooks);
        sortListByLetter(letterContactBooks);
        contactBooks.addAll(letterContactBooks);
        contactBooks.addAll(numContactBooks);
    }

    /**
     * 根据 ContactBook 对象的 FirstLetter 值来对列表进行排序
     *
     * @param cbs
     */
    private void sortListByLetter(List<ContactBook> cbs) {
        // The comparison is String.compareTo, so digit keys sort as text and "10" comes before
        // "9". Collections.sort is stable, so equal keys keep their server order.
        Collections.sort(cbs, new Comparator<ContactBook>() {

            @Override
            public int compare(ContactBook lhs, ContactBook rhs) {
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            }
        });
    }

    /**
     * 设置 Adapter 刷新当前的listview
     *
     * @param list
     */
    private void setAdapter(List<ContactBook> list) {
        // Notifies the outgoing adapter and then replaces it. The new ListAdapter's constructor
        // rebuilds alphaIndexer and sections as a side effect.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = new ListAdapter(this, list);
        mCityLit.setAdapter(adapter);
    }

    /**
     * 按拼音首字母分组显示站点的列表适配器
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<ContactBook> list;
        private String firstString = "";

        public ListAdapter(Context context, List<ContactBook> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // Replaces the activity's index on every construction. For example, first letters
            // "AB", "AC", "BD" give A at 0 and B at 2, and sections gets "A" at slot 0 and "B" at
            // slot 2.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            System.out.println(">>size>>"+list.size());
            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {

                    // 当前汉语拼音首字母
                    if (list.get(i).getFirstLetter().length() > 0) {

                        String currentStr = list.get(i).getFirstLetter().substring(
                                0, 1);
                        // 上一个汉语拼音首字母，如果不存在为“ ”
                        String previewStr=" ";
                        if ((i - 1) >= 0) {
                            previewStr = list.get(i - 1).getFirstLetter()
                                    .substring(0, 1);
                        }

                        System.out.println(">>previewStr>>"+previewStr);

                        // A group starts wherever the first character differs from the previous
                        // row's; row 0 always starts one because the previous value defaults to a
                        // space.
                        if (!previewStr.equals(currentStr)) {

                            String name = list.get(i).getFirstLetter()
                                    .substring(0, 1);
                            alphaIndexer.put(name, i);
                            sections[i] = name;
                            System.out.println(">>name>>"+i+name);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the views cached in its tag instead of inflating the layout
            // again.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView
                        .findViewById(R.id.public_cityhot_item_textview);
                holder.identify = (TextView) convertView.findViewById(R.id.public_cityhot_item_identify);
                holder.items = (LinearLayout) convertView.findViewById(R.id.items);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Recycled rows still hold the line badges of their previous station, so these are
            // removed before new ones are drawn.
            holder.items.removeAllViews();
            if (list.get(position).getLine()!=null) {
                point(holder.items, list.get(position).getLine());
            }

            holder.name.setText(list.get(position).getName());
            String currentStr = list.get(position).getFirstLetter().substring(
                    0, 1);
            String previewStr = " ";
            if ((position - 1) >= 0) {
                previewStr = list.get(position - 1).getFirstLetter()
                        .substring(0, 1);
            }

            // The header appears only on the first row of a group whose character is not a digit,
            // so the digit group at the end has no header.
            if (!previewStr.equals(currentStr)&&!isNum(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                // The header text is read from contactBooks rather than from list; these are the
                // same list because setAdapter always receives contactBooks.
                holder.alpha.setText(Tools.getPinYinHeadChar(
                        contactBooks.get(position).getFirstLetter()).substring(

                        0, 1));

                if (!Tools.getPinYinHeadChar(contactBooks.get(position).getFirstLetter()).substring(0,1).equals(firstString)){
                    firstString = Tools.getPinYinHeadChar(contactBooks.get(position).getFirstLetter()).substring(0,1);
                }
            } else {
                holder.alpha.setVisibility(View.GONE);
            }

            holder.identify.setVisibility(View.GONE);
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView identify;
            LinearLayout items;
        }

    }



    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
            Bundle bunble=new Bundle();
            // Reads from contactBooks at the clicked position, which in the grouped view is the
            // list being displayed.
            bunble.putString("id",contactBooks.get(pos).getId());
            bunble.putString("name",contactBooks.get(pos).getName());
            bunble.putString("num",contactBooks.get(pos).getNum());
            Intent intent = new Intent(SelectionRouteActivity.this.getApplicationContext(), TicketActivity.class);
            intent.putExtras(bunble);
            // The intent only carries the result extras back to the caller; TicketActivity is not
            // started from here.
            setResult(RESULT_OK, intent);
            SelectionRouteActivity.this.finish();
        }

    }


    /**
     * Draws one round badge per line in datelist, showing the line's short name on its color; an
     * empty list leaves the container empty.
     */
    public void point(LinearLayout item, List<StationBean> datelist) {
        item.removeAllViews();
        if (datelist.size() > 0) {
            for (int i = 0; i < datelist.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.add_route, null);
                v.setTag(i);
                TextView tv_yuan = (TextView) v.findViewById(R.id.tv_yuan);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_xian);
                //获取GradientDrawable 对象
                GradientDrawable myGrad = (GradientDrawable) tv_yuan.getBackground().mutate();
                tv_yuan.setText(datelist.get(i).getShortName());
                // The color must be a hex string without "#"; for example "FF0000" becomes
                // "#FF0000". Color.parseColor throws IllegalArgumentException on a malformed
                // value.
                myGrad.setColor(Color.parseColor("#" + datelist.get(i).getColorEncoding()));
                item.addView(v);

            }
        }
    }


    /**
     * Lists the lines. The highlighted row uses the line's color, and clicking a different row
     * reloads the station list for that line's id.
     */
    public class LineAdapter extends BaseAdapter {
        Activity activity;
        List<LineBean> datalist;
        /**
         * Starts at 0 so the first line is highlighted, matching the initial getCache("0") call.
         */
        int select_pos = 0;

        public LineAdapter(Activity activity, List<LineBean> datalist) {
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

            // A line without a color falls back to the R.color.line resource for its underline.
            if (datalist.get(position).getColor()!=null){
                holdView.down_line.setBackgroundColor(Color.parseColor("#"+datalist.get(position).getColor()));
            }else {
                holdView.down_line.setBackgroundColor(getResources().getColor(R.color.line));
            }

                if (select_pos == position) {
                    holdView.tv_line_name.setBackgroundResource(R.mipmap.chaxun_xuanze);
                    if (datalist.get(position).getColor()!=null){
                        holdView.tv_line_name.setTextColor(Color.parseColor("#"+datalist.get(position).getColor()));
                    }else {
                        holdView.tv_line_name.setTextColor(getResources().getColor(R.color.normal));
                    }
                } else {
                    holdView.tv_line_name.setBackgroundResource( R.color.transparent);
                    holdView.tv_line_name.setTextColor(getResources().getColor(R.color.tv_3));
                }


            holdView.tv_line_name.setText(datalist.get(position).getName());


            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Row 0 shows the search bar and the grouped list; other rows hide both. This
                    // runs before the reload below, so it works on the previous line's lists, and
                    // getCache then installs a fresh adapter when the selection changes.
                    if (position==0){
                        llSearch.setVisibility(View.VISIBLE);

                        contactBooks.clear();
                        mergeList();
                        setAdapter(contactBooks);
                        letterListView.setVisibility(View.VISIBLE);
                    }else{
                        llSearch.setVisibility(View.GONE);

                        station_adapter = new StationAdapter(activity,contactBooklist);
                        mCityLit.setAdapter(station_adapter);
                        letterListView.setVisibility(View.GONE);
                    }

                    // Clicking the row that is already selected changes only the view mode above
                    // and does not reload anything.
                    if (select_pos != position) {
                        select_pos = position;
                        notifyDataSetChanged();
                        parentId = datalist.get(position).getId();
                        // lineList is cleared along with the station lists because getCache
                        // appends to all of them when it rebuilds from the cache.
                        lineList.clear();
                        stationList.clear();
                        contactBooks.clear();
                        numContactBooks.clear();
                        letterContactBooks.clear();
                        contactBooklist.clear();
                        getCache(parentId);

                    }

                }
            });


            return convertView;
        }


        class HoldView {
            TextView tv_line_name, down_line;
            LinearLayout ll;


        }
    }


    /**
     * Plain station list for a specific line. A station with at least one connecting line shows
     * "可换乘" and colored line badges.
     */
    public class StationAdapter extends BaseAdapter {
        Activity activity;
        List<ContactBook> datalist;

        public StationAdapter(Activity activity, List<ContactBook> datalist) {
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

            // The text and the badges are reset first because recycled rows keep the previous
            // station's content.
            holdView.tv_huan.setText("");
            holdView.tv_place.setText(datalist.get(position).getName());
            holdView.items.removeAllViews();
            if (datalist.get(position).getLine() != null) {
                if (datalist.get(position).getLine().size() != 0) {
                    holdView.tv_huan.setText("可换乘");
                    point(holdView.items, datalist.get(position).getLine());
                } else {
                    holdView.tv_huan.setText("");
                }
            }else {
                holdView.tv_huan.setText("");
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Bundle bunble=new Bundle();
                    // The result is read from contactBooks, which getCache fills in the same order
                    // as contactBooklist, so the position selects the same station that was
                    // clicked.
                    bunble.putString("id",contactBooks.get(position).getId());
                    bunble.putString("name",contactBooks.get(position).getName());
                    bunble.putString("num",contactBooks.get(position).getNum());
                    Intent intent = new Intent(getApplicationContext(), TicketActivity.class);
                    intent.putExtras(bunble);
                    setResult(RESULT_OK, intent);
                    SelectionRouteActivity.this.finish();
                }
            });


            return convertView;
        }


        class HoldView {
            TextView tv_place, tv_huan;
            LinearLayout items;

        }
    }

}
