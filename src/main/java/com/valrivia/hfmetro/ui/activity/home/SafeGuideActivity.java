/*
 * Screen where a user goes on or off metro-escort duty. On start it fetches the current duty
 * status and asks for location permission; once granted, the map drives the AMap location client
 * through activate()/deactivate(). The first good fix is stored, the client is stopped, and a 500
 * m POI search for metro stations in Hefei decides whether the position is valid (isCanUp).
 * guard() sends the up or down request and refreshes status through showTime(), which starts or
 * stops a one-second handler timer that updates the elapsed-time label and posts EventShowTime
 * events on EventBus.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventShowTime;
import com.valrivia.hfmetro.bean.GuadStatusBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//使用 implements LocationSource, AMapLocationListener 拿到定位类
public class SafeGuideActivity extends BaseActivity implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_location_act_safe_guide)
    TextView tvLocationActSafeGuide;
    @BindView(R.id.tv_time_act_safe_guide)
    TextView tvTimeActSafeGuide;
    @BindView(R.id.bt_guard_act_safe_guide)
    Button btGuardActSafeGuide;
    @BindView(R.id.bt_upload_act_safe_guide)
    Button btUploadActSafeGuide;
    @BindView(R.id.ll_phb_act_safe_guide)
    LinearLayout llPhbActSafeGuide;
    @BindView(R.id.ll_wdhh_act_safe_guide)
    LinearLayout llWdhhActSafeGuide;
    @BindView(R.id.ll_hhsm_act_safe_guide)
    LinearLayout llHhsmActSafeGuide;
    @BindView(R.id.view1_act_safe_guide)
    View view1ActSafeGuide;
    @BindView(R.id.iv1_act_safe_guide)
    ImageView iv1ActSafeGuide;
    /**
     * Created lazily in activate(), then stopped, destroyed and set back to null in deactivate().
     */
    private AMapLocationClient mlocationClient; //申明AMapLocationClient类对象
    /**
     * Set by the map in activate() and cleared in deactivate(); while it is null,
     * onLocationChanged ignores every fix.
     */
    private OnLocationChangedListener mListener; //申明定位回调监听器
    private AMap aMap; //申明AMap对象
    /**
     * Coordinates of the first station left after filtering in onPoiSearched.
     */
    LatLonPoint destinationlatlon;
    /**
     * Kept so onPoiSearched can accept only the result of the latest query it sent.
     */
    private PoiSearch.Query query;//搜索条件
    private List<PoiItem> poiItems_all = new ArrayList<PoiItem>();//poi数据
    /**
     * Search results after dropping items with an empty snippet or one marked as under
     * construction.
     */
    private List<PoiItem> poiItems = new ArrayList<PoiItem>();//poi数据
    /**
     * Formatted distance to the first filtered station in km with two decimals, e.g. "0.35km".
     */
    String distance = "";
    /**
     * Raw distance in meters of that same station.
     */
    int range = 0;
    /**
     * Last good location fix; doSearchQuery does nothing while this is null.
     */
    private LatLonPoint lp;
    /**
     * True only after a search found at least one usable station; every failure path resets it to
     * false.
     */
    boolean isCanUp = false;
    /**
     * Each click handler returns early when check() is true, so rapid repeat taps are dropped.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * Mirrors the server status from showTime(): true when status is 1.
     */
    private boolean isOnGuard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_guide);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because mapView is a bound field and is null until
        // then.
        mapView.onCreate(savedInstanceState);
        tvTittleHeader.setText("安全护航");
        ivBackHeader.setVisibility(View.VISIBLE);
        // Loads the duty status right away, before location is known, so the button text and timer
        // match the server.
        showTime();
        initPremission();
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.bt_guard_act_safe_guide)
    public void guard() {
        if (antiShake.check()) {
            return;
        }
        // Going off duty is allowed even with an invalid position; only going on duty needs
        // isCanUp.
        if (!isCanUp&&!isOnGuard) {
            //无效则提示
            showToast("当期位置无效，无法上岗");
            return;
        }
        //有效则上岗，更改页面的状态和时间
        showProgressDialog();
        String httpUrl;
        // The current state chooses the request: on duty sends the down request, off duty sends
        // the up request.
        if (isOnGuard) {
            httpUrl = "https://api.example/metro-app-interface/pagdHuhang/down";
        } else {
            httpUrl = "https://api.example/metro-app-interface/pagdHuhang/up";
        }
        EasyHttp.post(httpUrl)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dismissProgressDialog();
                        // Code 0 does not flip isOnGuard locally; it refetches the status so the
                        // button, flag and timer follow the server.
                        SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                        if (simpleBean.getCode() == 0) {
                            showTime();
                        } else if (simpleBean.getCode() == 1001) {
                            // Code 1001 is handed to onUnLogin(); any other code shows the server
                            // message if it has one.
                            onUnLogin();
                        } else if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reads duty status and elapsed time from the server and sets the time label, button text,
     * isOnGuard and the timer. It also dismisses the progress dialog that guard() shows.
     */
    private void showTime() {
        EasyHttp.post("https://api.example/metro-app-interface/pagdHuhang/getStatus")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissProgressDialog();
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        dismissProgressDialog();
                        GuadStatusBean bean = new Gson().fromJson(s, GuadStatusBean.class);
                        XLog.json(s);
                        if (bean.getCode() == 0) {
                            GuadStatusBean.DataBean data = bean.getData();
                            // Elapsed duty time in the unit DateUtils.secondToTime expects, which
                            // the timer then raises by one per tick.
                            long time = data.getTime();
                            int status = data.getStatus();
                            tvTimeActSafeGuide.setText(DateUtils.secondToTime(time));
                            // Status 1 means on duty: the label keeps counting from the server
                            // value. Any other status stops the timer.
                            if (status == 1) {
                                btGuardActSafeGuide.setText("离岗");
                                isOnGuard = true;
                                //计时增加
                                startTimer(time);
                            } else {
                                btGuardActSafeGuide.setText("点击上岗");
                                isOnGuard = false;
                                //计时停止
                                stopTime();
                            }
                        } else if (bean.getCode() == 1001) {
                            onUnLogin();
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 1秒钟改变一次
    public static final int CHANGE_TIPS_TIMER_INTERVAL = 1 * 1000;
    /**
     * Bound to the main looper so the runnable can update the TextView directly.
     */
    private Handler mChangeTipsHandler = new Handler(Looper.getMainLooper());
    private Runnable mChangeTipsRunnable;
    /**
     * Seconds added to the server time; starts at 1 and is reset to 1 whenever a running timer is
     * cancelled.
     */
    long secondCounter = 1;
    private EventShowTime event;

    /**
     * Example: with time 120, an event with 121 is posted at once; one second later the label
     * shows 121 and the counter becomes 2, then 122, 123 and so on, once per second.
     */
    private void startTimer(long time) {
        // Cancels any earlier runnable first so two timers never tick the same label.
        if (mChangeTipsRunnable != null) {
            mChangeTipsHandler.removeCallbacks(mChangeTipsRunnable);
            secondCounter = 1;
        }
        //使用Handler内的runnable来实现开始计时
        event = new EventShowTime(time + secondCounter, Constants.EVENT_SHOW_TIME);
        EventBus.getDefault().post(event);
        mChangeTipsRunnable = new Runnable() {
            @Override
            public void run() {
                String calltime = DateUtils.secondToTime(time + secondCounter);
                secondCounter++;
                tvTimeActSafeGuide.setText(calltime);
                // 在 1 秒钟后再次执行
                mChangeTipsHandler.postDelayed(this, CHANGE_TIPS_TIMER_INTERVAL);
            }
        };
        // The first tick comes one second from now; until then the label keeps the text that
        // showTime() set.
        mChangeTipsHandler.postDelayed(mChangeTipsRunnable, CHANGE_TIPS_TIMER_INTERVAL);
    }


    private void stopTime() {
        // The stop event is posted even when no timer is running, e.g. when the first status read
        // says off duty.
        EventBus.getDefault().post(new EventShowTime(0, Constants.EVENT_SHOW_TIME_STOP));
        //停止runnable定时器
        if (mChangeTipsHandler != null && mChangeTipsRunnable != null) {
            mChangeTipsHandler.removeCallbacks(mChangeTipsRunnable);
            secondCounter = 1;
        }
    }

    @OnClick(R.id.bt_upload_act_safe_guide)
    public void sjub() {
        if (antiShake.check()) {
            return;
        }
        //上报异常事件
        startActivity(new Intent(this, ThingUploadActivity.class));
    }

    @OnClick(R.id.ll_phb_act_safe_guide)
    public void phb() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, LeaderBoardActivity.class));
    }

    @OnClick(R.id.ll_wdhh_act_safe_guide)
    public void wdhh() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, MyGuardActivity.class));
    }

    @OnClick(R.id.ll_hhsm_act_safe_guide)
    public void hhsm() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    private void initPremission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission, so Amap() can run twice when both are
        // granted.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> { // will emit 2 Permission objects
                    if (permission.granted) {
                        // `permission.name` is granted !
                        Amap();
                        XLog.d(permission.name + " is granted.");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    /**
     * 获取地图对象并设置定位资源
     */
    void Amap() {

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //定位资源设置
        aMap.setLocationSource(this);
        //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);

    }


    /**
     * 定位回调函数：定位的结果信息存储在amapLocation对象中
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate() or that are null are dropped.
        if (mListener != null && amapLocation != null) {
            // Error code 0 is success; any other code marks the position invalid.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                Log.e("AmapErr", amapLocation.getLatitude() + "");
                //显示系统小蓝点
                mListener.onLocationChanged(amapLocation);
                //记录一个LatLonPoint类型的位置参数
                lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());

                //如果定位成功，则关闭客户端定位
                mlocationClient.stopLocation();
                String msg = amapLocation.getCity();
                Log.e("nani", "onLocationChanged: " + msg);

                //定位到位置，开始检索
                doSearchQuery();

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                tvLocationActSafeGuide.setText("当前位置无效");
                isCanUp = false;
            }
        }
    }


    /**
     * 激活定位 当需要这个定位资源时会被调用
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // Reuses an existing client; a new one is built, configured and started only after
        // deactivate() has cleared it.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);

            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            //设置定位监听
            mlocationClient.setLocationListener(this);

            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            //开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位或者其其他消耗资源的时候才会被调用
     */
    @Override
    public void deactivate() {
        // Stops and frees the client and nulls it so the next activate() builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 围绕上面定位到的位置开始检索
     * 需要使用PoiSearch这个类
     */
    protected void doSearchQuery() {
        // Builds a query for the keyword 地铁 (metro) in Hefei, first page, up to 50 items. It is
        // stored in the query field before the lp check, so onPoiSearched always compares results
        // against the newest query.
        String type2 = "";
        String key = "地铁".trim();
        String city = "合肥";
        query = new PoiSearch.Query(key, type2, city);
        query.setPageSize(50);// 设置每页最多返回多少条poi item
        query.setPageNum(0);//设置查询页码
        if (lp != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围500米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 500, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 搜索结果事件
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {//高德自带回调函数

        // Every branch that ends without a usable station sets the label to invalid and clears
        // isCanUp.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // A result from an older query is treated as no result.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems.clear();
                    poiItems_all = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    // Items with an empty snippet are never added. A snippet without ';' is kept
                    // unless it contains 在建 (under construction).
                    for (int i = 0; i < poiItems_all.size(); i++) {
                        String str = poiItems_all.get(i).getSnippet();
                        if (!TextUtils.isEmpty(str)) {
                            // Each segment is checked in order until the first under-construction
                            // one. For "A;B在建" the item is added once for A, and the loop stops at
                            // B.
                            if (str.contains(";")) {
                                String[] split = str.split(";");
                                for (int j = 0; j < split.length; j++) {
                                    String s = split[j];
                                    if (!s.contains("在建")) {
                                        poiItems.add(poiItems_all.get(i));
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                if (!str.contains("在建")) {
                                    poiItems.add(poiItems_all.get(i));
                                }
                            }
                        }
                        System.out.println("info:" + str + poiItems_all.get(i).getTitle());
                    }

                    // Only the first filtered item is used. For a distance of 350 m, 350 / 1000 =
                    // 0.35, formatted as "0.35km", and range is 350.
                    if (poiItems != null && poiItems.size() > 0) {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        distance = df.format(Float.valueOf(poiItems.get(0).getDistance()) / 1000) + "km";
                        range = (poiItems.get(0).getDistance());
                        String title = poiItems.get(0).getTitle();
                        destinationlatlon = poiItems.get(0).getLatLonPoint();
                        tvLocationActSafeGuide.setText("当前位置有效");
                        isCanUp = true;
                    } else {
                        //定位不到地铁站，则位置无效
                        tvLocationActSafeGuide.setText("当前位置无效");
                        isCanUp = false;
                    }
                } else {
                    //检索回调无结果，则位置无效
                    tvLocationActSafeGuide.setText("当前位置无效");
                    isCanUp = false;
                }
            } else {
                tvLocationActSafeGuide.setText("当前位置无效");
                isCanUp = false;
            }
        } else {
            tvLocationActSafeGuide.setText("当前位置无效");
            isCanUp = false;
        }
    }

    //需要重写
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view needs these lifecycle calls forwarded from the activity.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the pending timer runnable so it cannot touch views after destroy, then frees
        // the location client and the map.
        mChangeTipsHandler.removeCallbacksAndMessages(null);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();

    }

}
