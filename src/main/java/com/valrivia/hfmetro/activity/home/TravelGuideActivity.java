/*
 * Shows places near the user's current position on an AMap map and in a resizable list panel, and
 * lets the user plan a route, navigate or open station details from each row. A worker thread
 * posts message 1 to mHandler, which runs init on the main thread; init sets up the map and asks
 * for permissions. On grant, Amap turns on the location layer, activate starts the location
 * client, and the first good fix stores lp and the start coordinates and runs doSearchQuery.
 * onPoiSearched filters and reorders the results into poiItems, which the panel size, the list
 * adapter, the marker overlay and the row click handler all read. doSearchQuery does nothing until
 * lp has been set.
 */
package com.valrivia.hfmetro.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.adapter.TravelGuideAdapter;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.Tools;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for map clicks, marker clicks, info windows, POI search results
 * and location updates. It also acts as the map's location source, so init, doSearchQuery and
 * activate register this for each of those roles.
 */
public class TravelGuideActivity extends AActivity implements View.OnClickListener, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, LocationSource, AMapLocationListener {

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Null until init runs; the null check in init makes the listener setup and the camera zoom
     * happen only once.
     */
    private AMap mAMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    TravelGuideAdapter adapter;

    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.input_edittext)
    EditText inputEdittext;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.lay_more)
    LinearLayout lay_more;
    @BindView(R.id.tv_title)
    TextView tvTitle;



    /**
     * Holds the text of the last search; onPoiSearched compares it with "地铁" to choose between
     * dropping sites marked under construction and moving metro stations to the front.
     */
    private String keyWord = "";


    /**
     * Created lazily in activate and destroyed and nulled in deactivate and onDestroy, so the next
     * activate builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * The map's callback, handed over in activate and cleared in deactivate; onLocationChanged
     * ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * True while the result panel is expanded; lay_more toggles it and onPoiSearched sets it from
     * the result count.
     */
    boolean isShow = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_guide);
        // Must run before any @BindView field is touched, including tvTitle on the next line.
        ButterKnife.bind(this);
        tvTitle.setText("出行指引");

        // Forwards the saved state to the map view; this has to happen before init calls
        // mapView.getMap().
        mapView.onCreate(savedInstanceState);// 此方法必须重写


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches with the current text. Nothing is sent while no location fix has set
                // lp.
                doSearchQuery();
                hideKeyboard(v);
            }
        });
        lay_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded height depends on the result count: one item 150dp, two items 300dp,
                // otherwise half the screen height minus 60. For example, a 1920-high screen gives
                // 1920 / 2 - 60 = 900. Collapsing always sets 30dp, which leaves only the header
                // strip.
                if (isShow == false) {
                    isShow = true;
                    if (poiItems.size() == 1) {
                        ViewGroup.LayoutParams params = lay.getLayoutParams();
                        params.height = Tools.dp2px(getApplicationContext(), 150);
                        params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                        lay.setLayoutParams(params);
                    } else if (poiItems.size() == 2) {
                        ViewGroup.LayoutParams params = lay.getLayoutParams();
                        params.height = Tools.dp2px(getApplicationContext(), 300);
                        params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                        lay.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = lay.getLayoutParams();
                        params.height = Tools.getScreenHeight(TravelGuideActivity.this) / 2 - 60;
                        params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                        lay.setLayoutParams(params);
                    }
                } else {
                    isShow = false;
                    ViewGroup.LayoutParams params = lay.getLayoutParams();
                    params.height = Tools.dp2px(getApplicationContext(), 30);
                    params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                    lay.setLayoutParams(params);
                }
            }
        });
        // Preset so the first automatic search after the location fix looks for metro stations and
        // takes the "地铁" branch in onPoiSearched.
        inputEdittext.setText("地铁");


        // The thread only queues message 1. mHandler handles it on the main thread after onCreate
        // returns, so init sees the views that ButterKnife has already bound.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("1111", "111111111");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        thread.start();

    }

    /**
     * Opens the panel at half-screen height, then gets the map and wires its listeners once, then
     * starts the permission request through setUpMap.
     */
    private void init() {
        ViewGroup.LayoutParams params = lay.getLayoutParams();
        params.height = Tools.getScreenHeight(TravelGuideActivity.this) / 2 - 60;
        params.width = Tools.getScreenWidth(TravelGuideActivity.this);
        lay.setLayoutParams(params);

        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.setOnMapClickListener(this);
            mAMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
            mAMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
            mAMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            mUiSettings = mAMap.getUiSettings();
            setUpMap();

            mUiSettings.setScaleControlsEnabled(true);
            // Zoom 6 is only a wide starting view; the first location fix moves the camera to zoom
            // 14 around the user.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(6));
        }


    }

    private void setUpMap() {
        // Location is not started here; checkLocationPermission reaches Amap only when the
        // permission callback reports success.
        checkLocationPermission();
    }

    /**
     * 开始进行poi搜索
     */

    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    /**
     * Builds a query for the current keyword, limited to the city "合肥", 20 items per page, page 0,
     * and bounded to 30000 metres around lp. The query field is replaced even when lp is null and
     * no request is sent.
     */
    protected void doSearchQuery() {

        keyWord = inputEdittext.getText().toString();


        // Always resets to the first page; no other page is requested in this activity.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "合肥");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        query.setCityLimit(true);

        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 30000, false));
            // Runs asynchronously; the result arrives in onPoiSearched.
            poiSearch.searchPOIAsyn();
        }

    }

    private int currentPage = 0;
    private PoiResult poiResult; // poi返回的结果
    /**
     * Raw page from the last search result; poiItems below is the filtered and reordered list that
     * every other part of the screen reads.
     */
    private List<PoiItem> poiItems_all = new ArrayList<>();// poi数据
    private List<PoiItem> poiItems = new ArrayList<>();// poi数据
    /**
     * Overlay built from the current poiItems; it is kept so its markers can be removed before the
     * next result is drawn.
     */
    private myPoiOverlay poiOverlay;// poi图层

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Any other code shows the failure toast.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops results that belong to a query other than the current one.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems_all = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Empties the list and the map before refilling; mAMap.clear also removes the
                    // user-position marker, which is added again further down.
                    if (poiItems.size() > 0) {
                        poiItems.clear();
                        mAMap.clear();
                    }
                    // Next insert position for metro stations, so they gather at the front in
                    // their original order. For example, [A, B station, C, D station] builds [A],
                    // then [B, A], then [B, A, C], then [B, D, A, C].
                    int metroCount = 0;
                    for (int i = 0; i < poiItems_all.size(); i++) {
                        String string = poiItems_all.get(i).getSnippet();
                        System.out.println("info:" + string);
                        String arrStr[] = null;
                        // In metro mode the snippet is split on ";" and items whose first segment
                        // contains "在建" (under construction) are skipped. An empty snippet leaves
                        // arrStr null, so that item is kept.
                        if (keyWord.equals("地铁")==true) {
                            if (!TextUtils.isEmpty(string)) {
                                arrStr = string.split(";");
                            }
                            // 跳过在建的站点
                            if (arrStr != null && arrStr[0].contains("在建")) {
                            } else {
                                poiItems.add(poiItems_all.get(i));
                            }

                        } else {
                            // Wraps the single item so that addAll(index, ...) can insert it at
                            // metroCount instead of appending it.
                            List<PoiItem> metroPoiItems=new ArrayList<>();
                            if(poiItems_all.get(i).getTypeDes().contains("地铁站")){
                                metroPoiItems.add(poiItems_all.get(i));
                                //先把地铁站加到集合0位置
                                poiItems.addAll(metroCount++,metroPoiItems);
                            }else{
                                poiItems.add(poiItems_all.get(i));
                            }

                        }
                    }

                    if (poiItems != null) {
                        isShow = true;
                        lay.setVisibility(View.VISIBLE);
                        // Panel height follows the count: zero items collapse it to 30dp and clear
                        // isShow, one item gives 150dp, two items 300dp, and more give half the
                        // screen height minus 60.
                        if (poiItems.size() == 0) {
                            isShow = false;
                            ViewGroup.LayoutParams params = lay.getLayoutParams();
                            params.height = Tools.dp2px(getApplicationContext(), 30);
                            params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                            lay.setLayoutParams(params);
                            lay.setLayoutParams(params);

                        } else if (poiItems.size() == 1) {
                            ViewGroup.LayoutParams params = lay.getLayoutParams();
                            params.height = Tools.dp2px(getApplicationContext(), 150);
                            params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                            lay.setLayoutParams(params);

                        } else if (poiItems.size() == 2) {
                            ViewGroup.LayoutParams params = lay.getLayoutParams();
                            params.height = Tools.dp2px(getApplicationContext(), 300);
                            params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                            lay.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = lay.getLayoutParams();
                            params.height = Tools.getScreenHeight(TravelGuideActivity.this) / 2 - 60;
                            params.width = Tools.getScreenWidth(TravelGuideActivity.this);
                            lay.setLayoutParams(params);
                        }

                        // Builds a new adapter for every result; the rows read poiItems directly.
                        setAdapter();

                        if(mlastMarker != null){
                            mlastMarker.hideInfoWindow();
                        }

                        if(poiOverlay != null){
                            poiOverlay.removeFromMap();
                        }
                        // Wipes all map overlays so that only the new result markers and the
                        // position marker remain.
                        mAMap.clear();
                        poiOverlay = new myPoiOverlay(mAMap, poiItems);
                        poiOverlay.addToMap();
                        // Fits the camera to all result markers with 100 of padding. The following
                        // marker, drawn with the point4 icon, shows lp again because clear removed
                        // it.
                        poiOverlay.zoomToSpan();

                        //lp   当前LON和LAT
                        mAMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(
                                                getResources(), R.mipmap.point4)))
                                .position(new LatLng(lp.getLatitude(), lp.getLongitude())));


                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_result, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Shown when the result or its query is null.
                Toast.makeText(getApplicationContext(),
                        R.string.no_result, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any return code other than success ends here.
            showToast("搜索失败！");
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
        // 返回单个poi结果
    }

    /**
     * 自定义PoiOverlay
     */

    private class myPoiOverlay {
        /**
         * Keeps the map, the list it was given and the markers it created. mPoiMarks is filled in
         * list order, so marker i belongs to mPois item i.
         */
        private AMap mamap;
        private List<PoiItem> mPois;
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

        public myPoiOverlay(AMap amap, List<PoiItem> pois) {
            mamap = amap;
            mPois = pois;
        }

        /**
         * 添加Marker到地图中。
         */
        public void addToMap() {
            // Each marker carries its PoiItem as its attached object, so a click handler could
            // recover the item from the marker.
            for (int i = 0; i < mPois.size(); i++) {
                Marker marker = mamap.addMarker(getMarkerOptions(i));
                PoiItem item = mPois.get(i);
                marker.setObject(item);
                mPoiMarks.add(marker);
            }
        }

        /**
         * 去掉PoiOverlay上所有的Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        public void zoomToSpan() {
            // Does nothing for a missing or empty list, so bounds are never built from zero
            // points.
            if (mPois != null && mPois.size() > 0) {
                if (mamap == null)
                    return;
                LatLngBounds bounds = getLatLngBounds();
                // Padding of 100 around the bounds keeps the edge markers clear of the view
                // border.
                mamap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }

        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < mPois.size(); i++) {
                b.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                        mPois.get(i).getLatLonPoint().getLongitude()));
            }
            return b.build();
        }

        /**
         * Titles containing "(地铁站)" get the map_marker icon and all others get poi_marker_pressed.
         * The title is read from poiItems and the position from mPois; onPoiSearched passes
         * poiItems itself, so both refer to the same list.
         */
        public MarkerOptions getMarkerOptions(int index) {

           return poiItems.get(index).getTitle().contains("(地铁站)") ?
                   new MarkerOptions()
                    .position(
                            new LatLng(mPois.get(index).getLatLonPoint().getLatitude(),
                                    mPois.get(index).getLatLonPoint().getLongitude()))
                    .title(getTitle(index)).snippet(getSnippet(index))
                    .icon(getBitmapDescriptor(R.mipmap.map_marker))
                    :new MarkerOptions()
                    .position(
                            new LatLng(mPois.get(index).getLatLonPoint().getLatitude(),
                                    mPois.get(index).getLatLonPoint().getLongitude()))
                    .title(getTitle(index)).snippet(getSnippet(index))
                    .icon(getBitmapDescriptor(R.mipmap.poi_marker_pressed));
        }

        protected String getTitle(int index) {
            return mPois.get(index).getTitle();
        }

        protected String getSnippet(int index) {
            return mPois.get(index).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker 一个标记的对象。
         * @return 返回该marker对应的poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            // Linear search by equals; returns -1 when the marker is not part of this overlay.
            for (int i = 0; i < mPoiMarks.size(); i++) {
                if (mPoiMarks.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 返回第index的poi的信息。
         *
         * @param index 第几个poi。
         * @return poi的信息。
         */
        public PoiItem getPoiItem(int index) {
            // Returns null for an index out of range instead of throwing.
            if (index < 0 || index >= mPois.size()) {
                return null;
            }
            return mPois.get(index);
        }

        protected BitmapDescriptor getBitmapDescriptor(int resId) {
            // Decodes the resource again on each call, so every marker gets its own bitmap
            // descriptor.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),resId));
            return icon;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each activity lifecycle call forwarded to it; onPause and onDestroy
        // do the same below.
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client and clears mListener whenever the screen pauses,
        // so late fixes are ignored.
        deactivate();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

        // Drops a still-queued message 1 so that init cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    Intent intent;

    @Override
    public boolean onMarkerClick(Marker marker) {//标识点被点击时
        //显示标识点的信息窗口
        if (marker.isInfoWindowShown()) {
            //isInfoWindowShown() 返回当前 marker 对应的InfoWindow是否处于显示状态。
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        // Returning true marks the click as handled, so the SDK's own marker-click behaviour is
        // skipped and only the toggle above applies.
        return true;
    }


    private void setPoiItemDisplayContent(PoiItem mCurrentPoi) {
        System.out.print(">>>>>>" + mCurrentPoi);

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Because this returns a full view, the whole info window comes from the
        // poikeywordsearch_uri layout filled with the marker's title and snippet, and
        // getInfoContents is not used.
        View view = getLayoutInflater().inflate(
                R.layout.poikeywordsearch_uri, null);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * The single marker for the last tapped list row; a new tap removes it and adds a new one.
     */
    private Marker listMarker;

    /**
     * Creates the list adapter, whose rows and taps read poiItems by position, then attaches it to
     * the RecyclerView with a vertical linear layout.
     */
    void setAdapter() {
        adapter = new TravelGuideAdapter(getApplicationContext(), new YiAdapterListener() {

            @Override
            public int getNumber() {
                // Caps the rows at 20, the same as the page size set in doSearchQuery.
                return poiItems.size() <= 20 ? poiItems.size() : 20;
            }

            @Override
            public void onShow(int number, Object hold) {
                TravelGuideAdapter.HoldViewTravelGuide holdViewTravelGuide = (TravelGuideAdapter.HoldViewTravelGuide) hold;

                // Rows are numbered from 1, so position 0 shows "1." before the title.
                holdViewTravelGuide.text_title.setText((number + 1) + "." + poiItems.get(number).getTitle());


                // The third button appears only for metro stations; INVISIBLE keeps its space so
                // the row layout stays the same.
                if (poiItems.get(number).getTitle().contains("(地铁站)") == true) {
                    holdViewTravelGuide.ll_choose_3.setVisibility(View.VISIBLE);
                } else {
                    holdViewTravelGuide.ll_choose_3.setVisibility(View.INVISIBLE);
                }


                DecimalFormat fnum = new DecimalFormat("##0.0");
                // Converts the distance in metres to kilometres with one decimal, so 1234 m shows
                // as "1.2公里".
                holdViewTravelGuide.text_distance.setText(fnum.format(((float) poiItems.get(number).getDistance()) / 1000) + "公里");

                // The row index stored in each button's tag is what onClick uses to find the item,
                // since all three buttons share one listener.
                holdViewTravelGuide.ll_choose_1.setTag(number);
                holdViewTravelGuide.ll_choose_2.setTag(number);
                holdViewTravelGuide.ll_choose_3.setTag(number);

                holdViewTravelGuide.ll_choose_1.setOnClickListener(TravelGuideActivity.this);
                holdViewTravelGuide.ll_choose_2.setOnClickListener(TravelGuideActivity.this);
                holdViewTravelGuide.ll_choose_3.setOnClickListener(TravelGuideActivity.this);

                // Each ";" segment of the snippet becomes one tag; an empty snippet gives no tags.
                String arrStr[] = TextUtils.isEmpty(poiItems.get(number).getSnippet()) ? new String[0] : poiItems.get(number).getSnippet().split(";");
                holdViewTravelGuide.tagFlowLayout.setAdapter(new TagAdapter(arrStr) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        String str = (String) o;
                        final View view = LayoutInflater.from(activity).inflate(R.layout.item_travel_guide_tag, parent, false);

                        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
                        TextView text_title = (TextView) view.findViewById(R.id.text_title);
                        text_title.setText(str);
                        //设置显示的颜色
                        GradientDrawable myGrad = (GradientDrawable) rl.getBackground().mutate();
                        // The first matching line name sets the colour; any tag matching none of
                        // the checks gets #575757.
                        if (str.contains("1号线") == true) {
                            myGrad.setColor(Color.parseColor("#E00000"));
                        } else if (str.contains("2号线") == true) {
                            myGrad.setColor(Color.parseColor("#FD7D01"));
                        } else if (str.contains("4号线") == true) {
                            myGrad.setColor(Color.parseColor("#2FAD41"));
                        } else {
                            myGrad.setColor(Color.parseColor("#575757"));
                        }

                        // A tag marked "在建" keeps its coloured view but hides its text.
                        if (str.contains("在建")) {
                            text_title.setVisibility(View.GONE);
                        } else {
                            text_title.setVisibility(View.VISIBLE);
                        }
                        return view;
                    }
                });


            }

            @Override
            public void onClick(int number) {
                // Removes the previous row marker so only one highlighted marker exists at a time.
                if (listMarker != null) {
                    listMarker.remove();
                }
                if (poiItems.get(number).getTitle().contains("(地铁站)") == true) {
                    listMarker = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(poiItems.get(number).getLatLonPoint().getLatitude()
                                    , poiItems.get(number).getLatLonPoint().getLongitude()))
                            .title(poiItems.get(number).getTitle())
                            .snippet(poiItems.get(number).getSnippet())
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.map_marker))));

                } else {
                    listMarker = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(poiItems.get(number).getLatLonPoint().getLatitude()
                                    , poiItems.get(number).getLatLonPoint().getLongitude()))
                            .title(poiItems.get(number).getTitle())
                            .snippet(poiItems.get(number).getSnippet())
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.poi_marker_pressed))));
                }


                //更新镜头
                LatLngBounds.Builder b = LatLngBounds.builder();
                b.include(new LatLng(poiItems.get(number).getLatLonPoint().getLatitude()
                        , poiItems.get(number).getLatLonPoint().getLongitude()));
                LatLngBounds bounds = b.build();
                // Bounds built from one point and then a plain recentre put the tapped item in the
                // middle of the map before its info window opens.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                listMarker.showInfoWindow();
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItems.get(number).getLatLonPoint().getLatitude(), poiItems.get(number).getLatLonPoint().getLongitude())));

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
    }

    /*--------- 起点位置坐标 ---------*/
    double startLatitude;
    double startLongitude;


    /**
     * Finds the last TextView child of the tapped button and acts on its text: "去这里" opens route
     * planning, "导航" opens navigation, "详情" requests station details. The start coordinates come
     * from the last location fix and are 0.0 until one arrives.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            TextView textView = null;
            // Each TextView found overwrites the previous one, so the last TextView child decides
            // the action.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof TextView) {
                    textView = (TextView) view;
                }
            }
            if (textView != null) {
                switch (textView.getText().toString()) {
                    case "去这里":
                        // The dialog is closed right after startActivity, so it only covers the
                        // time taken to start the next activity.
                        showProgressDialog();
                        intent = new Intent(getApplicationContext(), RoutePlanningActivity.class);
                        intent.putExtra("startLatitude", startLatitude);
                        intent.putExtra("startLongitude", startLongitude);
                        intent.putExtra("endLatitude", poiItems.get((Integer) v.getTag()).getLatLonPoint().getLatitude());
                        intent.putExtra("endLongitude", poiItems.get((Integer) v.getTag()).getLatLonPoint().getLongitude());
                        startActivity(intent);
                        dismissProgressDialog();
                        break;
                    case "导航":
                        showProgressDialog();
                        intent = new Intent(getApplicationContext(), NavigationActivity.class);
                        intent.putExtra("startLatitude", startLatitude);
                        intent.putExtra("startLongitude", startLongitude);
                        intent.putExtra("endLatitude", poiItems.get((Integer) v.getTag()).getLatLonPoint().getLatitude());
                        intent.putExtra("endLongitude", poiItems.get((Integer) v.getTag()).getLatLonPoint().getLongitude());
                        startActivity(intent);
                        dismissProgressDialog();
                        break;

                    case "详情":
                        showProgressDialog();
                        // Here the dialog stays open until the fujin callback closes it.
                        fujin(poiItems.get((Integer) v.getTag()).getTitle());
                        break;

                }
            }

        }
    }


    private Marker mlastMarker;
    private LatLonPoint lp;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage, and with it
     * init, runs on the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    init();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate has cleared mListener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                // Passing the fix to the map draws the location layer.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                // lp must be set before doSearchQuery, which sends nothing while lp is null.
                lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                doSearchQuery();

                // 设置地图的放大级别
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(), lp.getLongitude()), 14));

                // Saved for the route and navigation intents built in onClick.
                startLatitude = lp.getLatitude();
                startLongitude = lp.getLongitude();

                // Stopping after the first good fix means one search per activation.
                mlocationClient.stopLocation();

                Log.e("Amap", "定位成功！");

            } else {
                // The error code and message are logged and location is stopped, so a failed fix
                // does not retry until the next activation.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                showToast("定位失败！");
                mlocationClient.stopLocation();
            }
        }
        // Closes the "定位中..." dialog that Amap opened, whether or not a fix was used.
        dismissProgressDialog();
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // A client is built only when none exists, so repeated calls reuse the running client. It
        // uses high-accuracy mode and keeps running until onLocationChanged or deactivate stops
        // it.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes any fix that is still pending be ignored.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
    }


    //点击地图上其他地方，完成隐藏操作。
    @Override
    public void onMapClick(LatLng latLng) {
        // Hides the info window of mlastMarker only when one is set and its window is showing.
        if (mlastMarker != null && mlastMarker.isInfoWindowShown() == true) {
            mlastMarker.hideInfoWindow();
        }
    }

    /**
     * 请求附近地铁站
     */
    private void fujin(final String name) {

        // Posts form fields op=fujin and name (the row title) to NORMAL_URL. A JSON reply with
        // status 0 opens NewRouteDetail with the returned name and stationId, an empty lineid and
        // from "1"; any other status shows the reply's msg.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The shared builder is given the platform's default HttpsURLConnection socket factory and
        // hostname verifier before the request.
        builder.sslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "fujin");
        params.addFormDataPart("name", name);

        System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());

        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case 0:
                            Intent intent = new Intent(activity, NewRouteDetail.class);
                            intent.putExtra("title", jsonObject.getString("name"));
                            intent.putExtra("id", jsonObject.getString("stationId"));
                            intent.putExtra("lineid", "");
                            intent.putExtra("from", "1");
                            activity.startActivity(intent);
                            break;
                        default:
                            Toast.makeText(TravelGuideActivity.this.getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
                // Closes the dialog on failure too, before the base callback handles the error.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Asks for four permissions through AndPermission with request code 123, and again through the
     * base class's RequestPermission. The callback is registered with setRequestPer before
     * RequestPermission runs, so Amap is called only when the result is true.
     */
    private void checkLocationPermission() {
        AndPermission.with(this)
                .requestCode(123)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .send();

        String per[] = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,};
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean connect) {
                if (connect) {
                    // 权限请求成功的操作
                    Amap();
                }
            }
        });
        RequestPermission(per);
    }

    /**
     * Shows the "定位中..." dialog and makes this activity the map's location source. Enabling the
     * location layer is what leads the map to call activate. The location type and logo position
     * are set to the raw values 1 and 0.
     */
    void Amap() {
        Log.e("woca", "======");
        showProgressDialog("定位中...");

        // 设置定位监听
        mAMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationEnabled(true);
        // 设置定位的类型
        mAMap.setMyLocationType(1);
        // 设置logo位置
        mUiSettings.setLogoPosition(0);
    }
}
