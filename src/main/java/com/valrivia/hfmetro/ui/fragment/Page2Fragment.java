/*
 * Shows the journey-planning page: an AMap map with the device's location dot, start and end
 * fields, shortcuts for home, company, timetable and station guide, and a search button that opens
 * TravelActivity. Picked places are held as Tip objects in tipStart and tipEnd, filled from
 * MapInputActivity results, the home/company lookups or a swap. They are mirrored in two TextViews
 * whose text decides default-text and my-location handling. A location client started in initMap
 * writes the static latitude, longitude and cityLocation, which each my-location Tip copies when
 * built. newInstance hands out one shared instance, and onCreateView reuses its inflated view
 * until onDestroy clears both.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.HomeCompanyBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.travel.MapInputActivity;
import com.valrivia.hfmetro.ui.activity.travel.MyCollectActivity;
import com.valrivia.hfmetro.ui.activity.travel.StationGuideActivity;
import com.valrivia.hfmetro.ui.activity.travel.TimeTableActivity;
import com.valrivia.hfmetro.ui.activity.travel.TravelActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import me.yokeyword.fragmentation.SupportFragment;

public class Page2Fragment extends BaseFragment {
    /**
     * Accuracy-circle colours for the location dot: a blue stroke at alpha 180 of 255, and a fill
     * at alpha 10, which is almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Last successful fix, shared across instances; these stay 0.0 and cityLocation stays null
     * until the listener in initMap reports a success.
     */
    public static double latitude;
    public static double longitude;
    public static String cityLocation;
    /**
     * Single shared instance handed out by newInstance and reset in onDestroy.
     */
    private static Page2Fragment fragment;
    @BindView(R.id.ll_search_fra_page2)
    LinearLayout llSearchFraPage2;
    /**
     * Inflated layout kept across onCreateView calls so the map and bound fields survive the
     * fragment being attached again.
     */
    View view;
    @BindView(R.id.tv_pos_start_fra_page2)
    TextView tvPosStart;
    @BindView(R.id.tv_pos_end_fra_page2)
    TextView tvPosEnd;
    @BindView(R.id.iv_change_fra_page2)
    ImageView ivChangeFraPage2;

    @BindView(R.id.ll_guide_fra_page2)
    LinearLayout llGuideFraPage2;
    @BindView(R.id.ll_home_fra_page2)
    LinearLayout llHomeFraPage2;
    @BindView(R.id.ll_company_fra_page2)
    LinearLayout llCompanyFraPage2;
    @BindView(R.id.ll_path_search_fra_page2)
    LinearLayout llPathSearchFraPage2;

    @BindView(R.id.map_fra_page2)
    MapView mapView;
    AMapLocationClient mLocationClient;
    private AMap aMap;
    private boolean isShowWeather = false;
    /**
     * Route endpoints passed to TravelActivity; null until chosen through the picker, a
     * home/company lookup or a swap.
     */
    private Tip tipStart;
    private Tip tipEnd;

    /**
     * Double-checked creation returns the same fragment on every call until onDestroy clears it,
     * so callers share one map and one location client.
     */
    public static SupportFragment newInstance() {
        if (null == fragment) {
            synchronized (Page2Fragment.class) {
                if (null == fragment) {
                    Bundle args = new Bundle();

                    fragment = new Page2Fragment();
                    fragment.setArguments(args);
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation inflates and binds the fields, then starts the map; MapView.onCreate must
        // run before getMap is called in initMap.
        if (view == null) {
            XLog.i("MF onCreateView() null");
            view = inflater.inflate(R.layout.fragment_page2, container, false);
            ButterKnife.bind(this, view);
            mapView.onCreate(savedInstanceState);
            initMap();

        } else {

            // A view can have only one parent, so the cached view is detached from its old
            // container before the framework attaches it again; adding it while still attached
            // would throw.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

/**
 * Both fields open the same picker; the request code tells onActivityResult which endpoint the
 * returned Tip belongs to.
 */
@OnClick(R.id.tv_pos_start_fra_page2)
public void setStart(){
    startActivityForResult(new Intent(getActivity(), MapInputActivity.class),Constants.REQUEST_CODE_START);
}
@OnClick(R.id.tv_pos_end_fra_page2)
public void setEnd(){
    startActivityForResult(new Intent(getActivity(), MapInputActivity.class),Constants.REQUEST_CODE_END);
}
/**
 * Swaps the two field texts and the two Tips, then restores default text, since each field has its
 * own default. Example: start shows Station A and end shows the end default; after the plain swap
 * start would show the end default, so the first branch sets start to the start default in gray
 * and end to Station A in black. Afterwards any side whose text is the my-location string gets its
 * Tip refreshed with the current fix and city.
 */
@OnClick(R.id.iv_change_fra_page2)
public void changeAddress(){
    String endText  = tvPosEnd.getText().toString();
    String startText  = tvPosStart.getText().toString();
    tvPosStart.setText(endText);
    tvPosEnd.setText(startText);
    Tip tip = tipStart;
    tipStart = tipEnd;
    tipEnd = tip;
    if (getResources().getString(R.string.end_address_default).equals(endText)){
        tvPosStart.setText(getResources().getString(R.string.start_address_default));
        tvPosStart.setTextColor(getResources().getColor(R.color.gray99));
        tvPosEnd.setTextColor(getResources().getColor(R.color.black));
        tvPosEnd.setText(startText);

    }else if(getResources().getString(R.string.start_address_default).equals(startText)){
        tvPosStart.setText(endText);
        tvPosStart.setTextColor(getResources().getColor(R.color.black));
        tvPosEnd.setTextColor(getResources().getColor(R.color.gray99));
        tvPosEnd.setText(getResources().getString(R.string.end_address_default));

    }
    // Only an existing Tip is refreshed; a null Tip stays null.
    if (tipStart!=null&&getResources().getString(R.string.my_location).equals(tvPosStart.getText().toString().trim())){
        tipStart.setName("我的位置");
        tipStart.setAddress(cityLocation);
        tipStart.setPostion(new LatLonPoint(latitude,longitude));
    }
    if (tipEnd !=null&&getResources().getString(R.string.my_location).equals(tvPosEnd.getText().toString().trim())){
        tipEnd.setName("我的位置");
        tipEnd.setAddress(cityLocation);
        tipEnd.setPostion(new LatLonPoint(latitude,longitude));
    }

}

@OnClick(R.id.ll_home_fra_page2)
public void choiceHome(){
    // A true result from antiShake.check() drops the tap, so rapid repeated taps do not send
    // several requests.
    if (antiShake.check()) return;
    // Fetches the user's saved home and company places for the current token; choiceCompany sends
    // the same request and reads the other half of the response.
    EasyHttp.post("https://hfmtr.valrivia.com/hfmetro-app-interface/userLocation/get")
            .params("token", UserInfoMgr.getToken())
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String response) {
                    Gson json = new Gson();
                    HomeCompanyBean homeCompanyBean = json.fromJson(response, HomeCompanyBean.class);
                    // Code 0 is success, 1001 sends the user to log in, and any other code shows
                    // the server message when one is present.
                    if (homeCompanyBean.getCode() == 0) {
                        HomeCompanyBean.DataBean dataBean = homeCompanyBean.getData();
                        if (!TextUtils.isEmpty(dataBean.getHomeName())) {
                            // A start the user picked elsewhere is kept. A missing start, or one
                            // named as my location, is rebuilt from the latest fix so the route
                            // starts where the device is.
                            if (tipStart==null||getResources().getString(R.string.my_location).equals(tipStart.getName())) {
                                tipStart = new Tip();
                                tipStart.setName(getResources().getString(R.string.my_location));
                                LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
                                tipStart.setPostion(latLonPoint);
                                tipStart.setAddress(cityLocation);
                                tipStart.setName(getResources().getString(R.string.my_location));
                            }
                            tipEnd = new Tip();
                            tipEnd.setName(dataBean.getHomeName());
                            tipEnd.setAddress(cityLocation);
                            String location = dataBean.getHomeLocation();
                            // location is "longitude,latitude"
                            String[] temp = TextUtils.isEmpty(location) ? new String[0] : location.split(",");
                            // Example: 117.2,31.8 splits into two parts and gives latitude 31.8,
                            // longitude 117.2. Any other number of parts, including an empty
                            // location, leaves the end Tip without a position.
                            if (temp.length==2){
                                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(temp[1]),Double.parseDouble(temp[0]));
                                tipEnd.setPostion(latLonPoint);
                            }
                            Intent intent = new Intent(_mActivity, TravelActivity.class);
                            intent.putExtra("tipStart",tipStart);
                            intent.putExtra("tipEnd",tipEnd);
                            startActivity(intent);
                        } else {
                            // With no home name saved, a confirm dialog offers to open
                            // MyCollectActivity, where the user can save places.
                            new XPopup.Builder(getContext()).asConfirm("提示", "您还未设置家的地址,是否马上去设置", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(_mActivity, MyCollectActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    } else if (homeCompanyBean.getCode() == 1001) {
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    } else {
                        if (!TextUtils.isEmpty(homeCompanyBean.getMsg())) {
                            Toast.makeText(_mActivity, homeCompanyBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

}

/**
 * Same flow as choiceHome, but it takes the company name and location from the same response and
 * shows a company-specific prompt when none is saved.
 */
@OnClick(R.id.ll_company_fra_page2)
public void choiceCompany(){
    if (antiShake.check()) return;
    EasyHttp.post("https://hfmtr.valrivia.com/hfmetro-app-interface/userLocation/get")
            .params("token", UserInfoMgr.getToken())
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String response) {
                    Gson json = new Gson();
                    HomeCompanyBean homeCompanyBean = json.fromJson(response, HomeCompanyBean.class);
                    if (homeCompanyBean.getCode() == 0) {
                        HomeCompanyBean.DataBean dataBean = homeCompanyBean.getData();
                        if (!TextUtils.isEmpty(dataBean.getCompanyName())) {
                            if (tipStart==null||getResources().getString(R.string.my_location).equals(tipStart.getName())) {
                                tipStart = new Tip();
                                tipStart.setName(getResources().getString(R.string.my_location));
                                tipStart.setAddress(cityLocation);
                                LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
                                tipStart.setPostion(latLonPoint);
                                tipStart.setName(getResources().getString(R.string.my_location));
                            }
                            tipEnd = new Tip();
                            tipEnd.setAddress(cityLocation);
                            tipEnd.setName(dataBean.getCompanyName());
                            String location = dataBean.getCompanyLocation();
                            // location is "longitude,latitude"
                            String[] temp = TextUtils.isEmpty(location) ? new String[0] : location.split(",");
                            if (temp.length==2){
                                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(temp[1]),Double.parseDouble(temp[0]));
                                tipEnd.setPostion(latLonPoint);
                            }
                            Intent intent = new Intent(_mActivity, TravelActivity.class);
                            intent.putExtra("tipStart",tipStart);
                            intent.putExtra("tipEnd",tipEnd);
                            startActivity(intent);
                        } else {
                            new XPopup.Builder(getContext()).asConfirm("提示", "您还未设置公司的地址,是否马上去设置", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(_mActivity, MyCollectActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    } else if (homeCompanyBean.getCode() == 1001) {
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    } else {
                        if (!TextUtils.isEmpty(homeCompanyBean.getMsg())) {
                            Toast.makeText(_mActivity, homeCompanyBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


}

    @OnClick(R.id.ll_path_search_fra_page2)
    public void stationList(){
        Intent intent = new Intent(getActivity(), TimeTableActivity.class);
        // The source extra tells TimeTableActivity it was opened for path querying.
        intent.putExtra("source","pathquery");
        startActivity(intent);
    }

    @OnClick(R.id.ll_guide_fra_page2)
    public void stationInfo(){
        startActivity(new Intent(getActivity(), StationGuideActivity.class));
    }
/**
 * Refuses to search while either field still shows its default text. It then refreshes any
 * my-location Tip with the newest fix, so the route uses where the device is now rather than where
 * it was when the Tip was chosen.
 */
@OnClick(R.id.ll_search_fra_page2)
public void search(){
    if (antiShake.check()) return;
    String startTemp = tvPosStart.getText().toString().trim();
    String endTemp = tvPosEnd.getText().toString().trim();
    if (getResources().getString(R.string.start_address_default).equals(startTemp)){
        Toast.makeText(_mActivity,"请设置起点",Toast.LENGTH_SHORT).show();
        return;
    }else if (getResources().getString(R.string.end_address_default).equals(endTemp)){
        Toast.makeText(_mActivity,"请设置终点",Toast.LENGTH_SHORT).show();
        return;
    }

    if (getResources().getString(R.string.my_location).equals(tipStart.getName())){
        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
        tipStart.setPostion(latLonPoint);
        tipStart.setAddress(cityLocation);
        tipStart.setName(getResources().getString(R.string.my_location));
    }
    if (getResources().getString(R.string.my_location).equals(tipEnd.getName())){
        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
        tipEnd.setPostion(latLonPoint);
        tipEnd.setAddress(cityLocation);
        tipEnd.setName(getResources().getString(R.string.my_location));
    }
    Intent intent = new Intent(_mActivity, TravelActivity.class);
    intent.putExtra("tipStart",tipStart);
    intent.putExtra("tipEnd",tipEnd);
    startActivity(intent);

}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.d("requestCode   返回  = ");
        // A picker closed without a result can return no Intent; in that case, or with no Tip
        // under address, both endpoints stay unchanged.
        if (data==null){
            return;
        }
        Tip tip = data.getParcelableExtra("address");
        if (tip==null){
            XLog.d("tip==null");
            return;
        }
        // The request code routes the picked Tip to start or end; any other code changes neither
        // side, but the my-location checks below still run.
        switch (requestCode){
            case Constants.REQUEST_CODE_START:
                tipStart = tip;
                tvPosStart.setText(tip.getName());
                tvPosStart.setTextColor(getResources().getColor(R.color.black));
                break;
            case Constants.REQUEST_CODE_END:
                tipEnd = tip;
                tvPosEnd.setText(tip.getName());
                tvPosEnd.setTextColor(getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
        // When a field reads as my location, its Tip is replaced by a new one carrying the current
        // fix and city, not whatever the picker returned.
        if (getResources().getString(R.string.my_location).equals(tvPosStart.getText().toString().trim())){
            tipStart = new Tip();
            tipStart.setName("我的位置");
            tipStart.setAddress(cityLocation);
            tipStart.setPostion(new LatLonPoint(latitude,longitude));
        }
        if (getResources().getString(R.string.my_location).equals(tvPosEnd.getText().toString().trim())){
            tipEnd = new Tip();
            tipEnd.setName("我的位置");
            tipEnd.setAddress(cityLocation);
            tipEnd.setPostion(new LatLonPoint(latitude,longitude));
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The full setup runs only while aMap is null, which is the case on first creation and
        // again after onDestroy clears it.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.getUiSettings().setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
            aMap.getUiSettings().setCompassEnabled(false);
            // This second call takes effect, so the default location button stays hidden.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
            // 初始化定位
            mLocationClient = new AMapLocationClient(MyApplication.getInstance());

            // These options are applied by setLocationOption below, before startLocation, so the
            // first request already uses high accuracy, address lookup and no mock locations.
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            locationOption.setNeedAddress(true);
            //禁止模拟定位
            locationOption.setMockEnable(false);


            XLog.d("高德地图  " + mLocationClient.getLastKnownLocation());
            // 设置定位结果监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A non-zero error code leaves the previous fix untouched.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        XLog.tag("dw").d("出行 定位信息 latitude= " + latitude + "  longitude = " + longitude);
                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();
                        cityLocation = amapLocation.getCity();
                        // Updates keep arriving until a fix includes a city name; then the client
                        // stops, so latitude and longitude are not refreshed after that unless
                        // location is started again.
                        if (!TextUtils.isEmpty(cityLocation)) {
                            mLocationClient.stopLocation();
                        }
                    }
                }
            });
            // 设置定位参数
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
            // The dot style is applied to the aMap obtained above, so it must come after getMap.
            setupLocationStyle();

        } else {
            XLog.d("aMap != null");
            // Clears markers and overlays on the existing map before fetching it again.
            aMap.clear();
            aMap = mapView.getMap();
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        XLog.d("设置自定义定位蓝点");
        // A stroke width of 5 together with the two colour constants draws the accuracy circle
        // around the location dot.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped, destroyed and dropped so no further fixes reach this
        // fragment after it is gone.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Dropping the cached view and aMap makes the next onCreateView inflate the layout and
        // initialise a fresh map.
        view = null;
        aMap = null;
        // The shared instance is cleared only if it is this one, so a newer instance is not lost.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded to it; the null check covers calls
        // that arrive before onCreateView has bound it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses map rendering along with the fragment; the null check covers calls that arrive
        // before binding.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle that its onCreate receives when the
        // fragment's view is created again.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (mLocationClient != null) {
            }
        }
    }

}
