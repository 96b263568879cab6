/*
 * Lets the user pick a place and hands it back to the calling screen as a Tip under the "address"
 * extra with RESULT_OK. On creation it binds views, shows the stored search history, watches the
 * input box and fetches the user's saved home and company places from the server. Typing a keyword
 * runs an asynchronous POI search whose results replace the history list, and clearing the box
 * restores the history. The home and company rows return the saved Tip, or refresh the data and
 * offer to open MyCollectActivity when none is set; an EventBus event can trigger the same
 * refresh.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.HomeCompanyBean;
import com.valrivia.hfmetro.ui.fragment.Page2Fragment;
import com.valrivia.hfmetro.utils.SharedPreferencesUtil;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.AddressAdapter;
import com.valrivia.hfmetro.view.adapter.HistoryAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 选择从哪到哪的设置页面
 **/
public class MapInputActivity extends BaseActivity {

    @BindView(R.id.tv_r)
    TextView tvR;

    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;

    @BindView(R.id.et_act_map_input)
    EditText etActMapInput;

    @BindView(R.id.top_search_layout)
    LinearLayout topSearchLayout;

    @BindView(R.id.ll_my_position_act_map_input)
    LinearLayout llMyPositionActMapInput;

    @BindView(R.id.ll_home_act_map_input)
    LinearLayout llHomeActMapInput;

    @BindView(R.id.ll_company_act_map_input)
    LinearLayout llCompanyActMapInput;

    @BindView(R.id.tv_address_act_map_input)
    TextView tvAddressActMapInput;

    @BindView(R.id.ll_home_company_act_map_input)
    LinearLayout llHomeCompanyActMapInput;

    @BindView(R.id.tv_home_act_map_input)
    TextView tvHomeActMapInput;

    @BindView(R.id.tv_company_act_map_input)
    TextView tvCompanyActMapInput;

    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;

    @BindView(R.id.rv_act_map_input)
    RecyclerView recyclerView;

    @BindView(R.id.rl_history_act_map_input)
    RelativeLayout rlHistoryActMapInput;

    @BindView(R.id.tv_history)
    TextView tvHistory;

    @BindView(R.id.tv_history_dele)
    TextView tvHistoryDele;

    /**
     * Adapter over mHistoryEntityList. Each initHistory call rebuilds it, because a search swaps a
     * different adapter onto the same list.
     */
    private HistoryAdapter historyAdapter;

    /**
     * Holds the latest POI query sent. Results whose query differs are ignored, and the field is
     * reset to null when the box is emptied so pending results are dropped too.
     */
    private PoiSearch.Query mQuery;
    /**
     * Saved home and company places. initData or showHomeCompany fills them only when the server
     * returns a name and a two-part location; otherwise they keep their previous value, which
     * starts as null.
     */
    private Tip tipHome;
    private Tip tipCompany;
    /**
     * Debouncer shared by the back, home, company and my-position clicks; when check returns true
     * the click handler returns early and does nothing.
     */
    private AntiShake antiShake;

    /**
     * Backing list handed to HistoryAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Tip> mHistoryEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_input);
        ButterKnife.bind(this);
        // initView must run after bind because it reads the bound views; initData then fills the
        // home and company rows asynchronously.
        initView();
        initData();
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initData() {
        // Loads the saved home and company places; the progress dialog is dismissed on both the
        // error and the success path.
        showProgressDialog();
        EasyHttp.post("https://metro.example/app-interface/userLocation/get")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(MapInputActivity.this, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissProgressDialog();
                        HomeCompanyBean bean = new Gson().fromJson(response, HomeCompanyBean.class);
                        // Only code 0 is handled here; any other code leaves the rows and Tips
                        // unchanged.
                        if (bean.getCode() == 0) {
                            HomeCompanyBean.DataBean data = bean.getData();
                            if (!TextUtils.isEmpty(data.getCompanyName())) {
                                tvCompanyActMapInput.setText(data.getCompanyName());
                                String companyLocation = data.getCompanyLocation();
                                // The location holds two comma-separated numbers with the
                                // longitude first, so "2.5,1.5" becomes LatLonPoint(1.5, 2.5),
                                // latitude first. An empty or null location gives a zero-length
                                // array and no Tip.
                                String[] split = TextUtils.isEmpty(companyLocation) ? new String[0] : companyLocation.split(",");
                                // Any other part count, such as "1.5" or "1,2,3", still shows the
                                // name but builds no Tip.
                                if (split.length == 2) {
                                    LatLonPoint company = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                    tipCompany = new Tip();
                                    tipCompany.setPostion(company);
                                    tipCompany.setName(data.getCompanyName());
                                }
                            }
                            if (!TextUtils.isEmpty(data.getHomeName())) {
                                tvHomeActMapInput.setText(data.getHomeName());
                                String homeLocation = data.getHomeLocation();
                                String[] split = TextUtils.isEmpty(homeLocation) ? new String[0] : homeLocation.split(",");
                                if (split.length == 2) {
                                    LatLonPoint home = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                    tipHome = new Tip();
                                    tipHome.setPostion(home);
                                    tipHome.setName(data.getHomeName());
                                }
                            }
                        }
                    }
                });
    }


    private void initView() {
        antiShake = new AntiShake();
        tvTittleHeader.setText("设置位置");
        ivBackHeader.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            String source = intent.getStringExtra("source");
            // Screens started with source StationCollectFragment do not show the home and company
            // row.
            if ("StationCollectFragment".equals(source)) {
                llHomeCompanyActMapInput.setVisibility(View.GONE);
            }
        }
        // Shows the stored history first; the text watcher below switches between this list and
        // the search results.
        initHistory();
        //输入框的变化监听
        etActMapInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so a box holding only spaces counts as empty and shows
                // the history.
                String keyWord = s.toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    rlHistoryActMapInput.setVisibility(View.GONE);
                    llMyPositionActMapInput.setVisibility(View.VISIBLE);

                    // Builds a new query on every edit, with the keyword, no type filter and a
                    // fixed city argument. Storing it in mQuery lets the callback recognise the
                    // newest search.
                    mQuery = new PoiSearch.Query(keyWord, "", "0551");
                    // 设置每页最多返回多少条poiitem
                    mQuery.setPageSize(10);
                    // 设置查第一页
                    mQuery.setPageNum(0);

                    PoiSearch poiSearch = new PoiSearch(MapInputActivity.this, mQuery);

                    // 设置数据返回的监听器
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                        @Override//poi返回的结果  list<Poiitem>
                        public void onPoiSearched(final PoiResult poiResult, int rCode) {
                            // A non-success code shows a generic toast; a null result, or one
                            // without its query, shows "no data".
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                //搜索poi查询成功，解析poi结果

                                if (poiResult != null && poiResult.getQuery() != null) {
                                    //搜索poi的结果
                                    if (poiResult.getQuery().equals(mQuery)) {
                                        // Reached only when the result's query equals mQuery, so
                                        // results from older keystrokes that arrive late are
                                        // discarded silently.
                                        List<PoiItem> pois = poiResult.getPois();
                                        PoiItem poiItem = pois.isEmpty() ? null : pois.get(0);
                                        // The my-position row returns a Tip with only the fixed
                                        // name and the city text from Page2Fragment, and no
                                        // coordinates. Its click handler is installed only after a
                                        // search has succeeded.
                                        final Tip tip = new Tip();

                                        tip.setName("我的位置");
                                        tip.setAddress(Page2Fragment.cityLocation);

                                        llMyPositionActMapInput.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (antiShake.check()) {
                                                    return;
                                                }
                                                Intent intent = new Intent();
                                                intent.putExtra("address", tip);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        });

                                        // Search results replace whatever adapter was on the list,
                                        // including the history adapter; initHistory restores it
                                        // later.
                                        recyclerView.setLayoutManager(new LinearLayoutManager(MapInputActivity.this));
                                        recyclerView.setBackground(getResources().getDrawable(R.drawable.bg_white_r15_up));

                                        // The adapter shows this result's POI items directly, so
                                        // click positions index into the same pois list.
                                        final BaseQuickAdapter adapter = new AddressAdapter(R.layout.item_address_map, pois);
                                        recyclerView.setAdapter(adapter);
                                        // Picking a result first records it in the history, then
                                        // returns it to the caller.
                                        adapter.setOnItemClickListener((adapter1, view, position) -> {  // 搜索历史纪录集合

                                                //只存不是我的位置
                                            List<Tip> arrayListToJSON = SharedPreferencesUtil.getListData("addressHistory", Tip.class);

                                            // Skips recording when nothing is stored (a null list)
                                            // or when the picked POI's title is the my-position
                                            // label.
                                            if (arrayListToJSON != null && !("我的位置".equals(pois.get(position).getTitle()))  )
                                            {
                                                // Drops the oldest entry once 15 are stored, so
                                                // after the append below a full list stays at 15: 15
                                                // entries become 14, then 15 again.
                                                if (arrayListToJSON.size() >= 15) {
                                                    arrayListToJSON.remove(0);
                                                }
                                                // Removes an earlier entry with the same name, so a
                                                // re-picked place moves to the end instead of
                                                // appearing twice.
                                                for (int i = 0; i < arrayListToJSON.size(); i++) {
                                                    if (arrayListToJSON.get(i).getName().equals(pois.get(position).getTitle())) {
                                                        arrayListToJSON.remove(i);
                                                    }

                                                }

                                                // The stored Tip keeps the title as name, the city
                                                // name as address, and the coordinates.
                                                Tip tip1 = new Tip();
                                                tip1.setName(pois.get(position).getTitle());
                                                tip1.setAddress(pois.get(position).getCityName());
                                                XLog.d("address  city ="+pois.get(position).getCityName());
                                                tip1.setPostion(pois.get(position).getLatLonPoint());
                                                arrayListToJSON.add(tip1);
                                                SharedPreferencesUtil.putListData("addressHistory", arrayListToJSON);
                                            }

                                            // Built again here so a result is returned even when
                                            // the history was not updated.
                                            Tip tip1 = new Tip();
                                            tip1.setName(pois.get(position).getTitle());
                                            tip1.setPostion(pois.get(position).getLatLonPoint());
                                            tip1.setAddress(pois.get(position).getCityName());
                                            Intent intent = new Intent();
                                            intent.putExtra("address", tip1);
                                            setResult(RESULT_OK, intent);
                                            finish();

                                        });
                                    }
                                } else {
                                    Toast.makeText(MapInputActivity.this, "no data", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MapInputActivity.this, "unknow error", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    // Runs in the background; the listener above handles the callback.
                    poiSearch.searchPOIAsyn();

                } else {
                    // Clearing mQuery makes any search still in flight fail the equality check, so
                    // it leaves the history untouched.
                    mQuery = null;
                    rlHistoryActMapInput.setVisibility(View.VISIBLE);
                    llMyPositionActMapInput.setVisibility(View.GONE);
                    // Removes the rounded background set for search results before the history
                    // adapter goes back on.
                    recyclerView.setBackground(null);
                    initHistory();
                }
            }
        });
    }


    @OnClick(R.id.iv_back_header)
    public void back() {

        // Debounced like the other clicks. Finishing without setResult leaves the caller with the
        // default canceled result.
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    private void initHistory() {

        // 读取保存的搜索历史
        List<Tip> arrayListToJSON = SharedPreferencesUtil.getListData("addressHistory", Tip.class);
        // Refills the shared list in place; a null or empty stored list leaves it empty.
        mHistoryEntityList.clear();
        if (!(arrayListToJSON == null||arrayListToJSON.size() == 0)) {
            mHistoryEntityList.addAll(arrayListToJSON);
        }

        // A fresh layout manager and adapter are set each time, because search results may have
        // replaced them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        historyAdapter = new HistoryAdapter(mHistoryEntityList);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Returns the stored Tip as it is, with the name, address and position saved when
                // it was picked.
                Intent intent = new Intent();
                intent.putExtra("address", mHistoryEntityList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.ll_home_act_map_input)
    public void choiceHome() {
        if (antiShake.check()) {
            return;
        }
        // An empty home label means no home is saved, so key 1 refetches and prompts to set one;
        // otherwise the cached tipHome is returned.
        if (TextUtils.isEmpty(tvHomeActMapInput.getText().toString().trim())) {
            showHomeCompany(1);
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", tipHome);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.ll_company_act_map_input)
    public void choiceCompany() {
        if (antiShake.check()) {
            return;
        }
        // Same rule as choiceHome, using key 2 for the company entry.
        if (TextUtils.isEmpty(tvCompanyActMapInput.getText().toString().trim())) {
            showHomeCompany(2);
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", tipCompany);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHomeCompany(EventMsgBean eventMsgBean) {
        // Only event code 1007 with the message "mapinput" triggers a refresh. It uses key 3, so
        // no prompt is shown.
        if (eventMsgBean.getCode() == 1007) {
            if ("mapinput".equals(eventMsgBean.getMsg())) {
                showHomeCompany(3);
            }
        }
    }

    /**
     * Key 1 checks home, key 2 checks company and key 3 only refreshes; in every case the labels
     * and Tips are first updated from the fresh server data.
     */
    private void showHomeCompany(int key) {
        EasyHttp.post("https://metro.example/app-interface/userLocation/get")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure shows only a toast; this path opened no dialog, so none is
                        // dismissed.
                        Toast.makeText(MapInputActivity.this, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        HomeCompanyBean bean = new Gson().fromJson(response, HomeCompanyBean.class);
                        if (bean.getCode() == 0) {
                            HomeCompanyBean.DataBean data = bean.getData();
                            // homeName is read once here, so the prompt decision below uses the
                            // server's value rather than the label.
                            String homeName = data.getHomeName();

                            if (!TextUtils.isEmpty(homeName)) {
                                tvHomeActMapInput.setText(homeName);
                                String homeLocation = data.getHomeLocation();
                                String[] split = TextUtils.isEmpty(homeLocation) ? new String[0] : homeLocation.split(",");
                                if (split.length == 2) {
                                    LatLonPoint home = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                    tipHome = new Tip();
                                    tipHome.setName(homeName);
                                    tipHome.setPostion(home);
                                }
                            }
                            String companyName = data.getCompanyName();
                            if (!TextUtils.isEmpty(companyName)) {
                                tvCompanyActMapInput.setText(companyName);
                                String companyLocation = data.getCompanyLocation();
                                String[] split = TextUtils.isEmpty(companyLocation) ? new String[0] : companyLocation.split(",");
                                if (split.length == 2) {
                                    LatLonPoint company = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                    tipCompany = new Tip();
                                    tipCompany.setName(companyName);
                                    tipCompany.setPostion(company);
                                }
                            }
                            // Key 3 stops once the labels and Tips are refreshed.
                            if (key == 3) {
                                return;
                            }
                            if (key == 1) {
                                //判断设置地址
                                if (TextUtils.isEmpty(homeName)) {
                                    // The prompt appears only if the server still has no home
                                    // name. Confirming opens MyCollectActivity, and this screen
                                    // stays open underneath.
                                    new XPopup.Builder(MapInputActivity.this).asConfirm("提示", "您还未设置家的地址,是否马上去设置", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // 跳转到设置家位置的页面
                                            Intent intent = new Intent(MapInputActivity.this, MyCollectActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                                }
                            }
                            if (key == 2) {
                                //判断设置地址
                                if (TextUtils.isEmpty(companyName)) {
                                    // Company counterpart of the prompt above, shown only for key
                                    // 2 when there is no company name.
                                    new XPopup.Builder(MapInputActivity.this).asConfirm("提示", "您还未设置公司的地址,是否马上去设置", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // 跳转到设置公司位置的页面
                                            Intent intent = new Intent(MapInputActivity.this, MyCollectActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();
                                }
                            }
                        } else if (bean.getCode() == 1001) {
                            // Code 1001 goes to onUnLogin with the same "mapinput" tag that
                            // onShowHomeCompany matches.
                            onUnLogin("mapinput");
                        } else {
                            // Any other code shows the server message when it is not empty.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(MapInputActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_history_dele)
    public void deleteHistory() {
        if (new AntiShake().check()) {
            return;
        }
        // Clears the in-memory list, the adapter and the stored key together, so the history stays
        // empty after reopening.
        mHistoryEntityList.clear();
        historyAdapter.setNewData(mHistoryEntityList);
        SharedPreferencesUtil.deleteData("addressHistory");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters to match the registration in onCreate, so no event reaches a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
