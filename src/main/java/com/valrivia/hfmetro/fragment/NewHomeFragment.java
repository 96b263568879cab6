/*
 * Drives a home screen in which a map location fix feeds a weather request and a nearby POI
 * search. The nearest search hit then drives a station-detail request, which renders cards with
 * per-direction arrival countdowns. configViews starts everything: it builds the two-page shortcut
 * grid, asks for coarse location, and sends the carousel and ticket-tip requests; granting
 * permission makes this fragment the map's location source. Location, search and network callbacks
 * share fields: lp holds the fix, destinationlatlon, range and distance describe the nearest POI,
 * and FuJinTitle keeps the station name so a finished countdown can refresh it. Navigation buttons
 * read these fields at click time.
 */
package com.valrivia.hfmetro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.FoundLostActivity;
import com.valrivia.hfmetro.activity.home.Ditiequan;
import com.valrivia.hfmetro.activity.home.MetroRules;
import com.valrivia.hfmetro.activity.home.MoreActivity;
import com.valrivia.hfmetro.activity.home.ShopingActivity;
import com.valrivia.hfmetro.activity.home.WebNavigationActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.news.NewsDetailActivity;
import com.valrivia.hfmetro.activity.routequery.RouteQueryActivity;
import com.valrivia.hfmetro.activity.transfer.SiteQueryActivity;
import com.valrivia.hfmetro.bean.HomeNearby;
import com.valrivia.hfmetro.bean.IndexCarouselBean;
import com.valrivia.hfmetro.bean.LineDirectionBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DateUtils;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.OpenLocalMap;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.view.AlwaysMarqueeTextView;
import com.valrivia.hfmetro.view.MyChronometer;
import com.jorge.circlelibrary.ImageCycleView;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three AMap callbacks. AMapLocationListener receives fixes from mlocationClient,
 * LocationSource lets the map start and stop that client through activate and deactivate, and
 * OnPoiSearchListener receives the nearby search started in doSearchQuery.
 */
public class NewHomeFragment extends BaseFragment implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {
    Unbinder unbinder;
    ImageView iv1;
    ImageCycleView imageCycleView;
    Context context;
    LinearLayout lay_one;
    LinearLayout lay_item;
    ImageView iv_weather;
    ViewPager viewpager;
    private MapView mapView;
    TextView tv_title;
    PopupWindow pop_pohoto;
    /**
     * Navigation mode last passed to showPopupWindow. The popup's click listeners are created only
     * once, so they read these fields instead of capturing the call's arguments.
     */
    private int popTypeGaode;
    private String popType;
    MyPagerAdapter pagerAdapter;
    TextView tv_wendu, tv_week;
    private AMap mAMap;

    ArrayList<String> imageDescList = new ArrayList<>();
    ArrayList<String> urlList = new ArrayList<>();
    private PoiResult poiResult; // poi返回的结果
    /**
     * Holds the pages of the latest matching search result; poiItems below gets a copy, and only
     * its first item is used.
     */
    private List<PoiItem> poiItems_all = new ArrayList<>();
    private List<PoiItem> poiItems = new ArrayList<>();
    private String keyWord = "";//搜索
    private PoiSearch poiSearch;
    /**
     * The query most recently issued by doSearchQuery; onPoiSearched ignores results whose query
     * is not equal to this one.
     */
    private PoiSearch.Query query;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Latest location fix, set in onLocationChanged. doSearchQuery sends nothing while it is null,
     * and the web navigation fallback reads it as the route origin.
     */
    private LatLonPoint lp;
    private int currentPage = 0;

    View view1, view2;
    LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached in mapLayout and the same view is returned on later calls,
        // so mapView.onCreate runs only on the first inflation.
        if (mapLayout == null) {
            mapLayout = inflater.inflate(R.layout.fragment_new_home, null);
            mapView = (MapView) mapLayout.findViewById(R.id.mapView);
            mapView.onCreate(savedInstanceState);
        }
        return mapLayout;
    }

    @Override
    protected void findViews() {
        // Toasts, the login intents and the PoiSearch in this class are built with this
        // application context rather than the activity.
        context = MyApplication.getInstance();
        imageCycleView = findById(R.id.imagecycleview);
        lay_item = findById(R.id.lay_item);
        iv_weather = findById(R.id.iv_weather);
        lay_one = findById(R.id.lay_one);
        iv1 = findById(R.id.iv1);
        viewpager = findById(R.id.viewpager);
        mapView = findById(R.id.mapView);
        tv_title = findById(R.id.tv_title);
        tv_title.setText("示例地铁");
        tv_wendu = findById(R.id.tv_wendu);
        tv_week = findById(R.id.tv_week);
        long date_ms = new Date().getTime();
        DateUtils.getWeek(date_ms);
        view1 = findById(R.id.view1);
        view2 = findById(R.id.view2);
        tv_lottery_title = findById(R.id.tv_lottery_title);
        ll = findById(R.id.ll);
    }

    AlwaysMarqueeTextView tv_lottery_title;

    @Override
    protected void configViews() {
        Tools.setTextMarquee(tv_lottery_title);
        // The adapter receives the nine titles, but its page count is fixed at 2, with five slots
        // per page.
        pagerAdapter = new MyPagerAdapter(titles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new ImagePageChangeListener());
        setUpMap();
        indexCarousel();
        tickettips();
    }

    /**
     * Posts the located city to the weather endpoint and shows the temperature, the time and week
     * text, and an icon. As in every request here, a code of 0 means success, -20 stores index=1
     * in preferences and opens LoginActivity, and any other code toasts the server's msg; JSON
     * errors are only printed.
     */
    private void weather(String city) {
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // Every request in this class first sets the TLS settings on the builder taken from
        // OkHttpFinal before posting.
        applyDefaultTls(builder);
        RequestParams params = new RequestParams();
        params.addFormDataPart("city", city);
        Log.e("wfy", AppHttpUrl.NORMAL_URL2 + "/weather/get?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/weather/get", params, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            JSONObject json = jsonObject.getJSONObject("data");
                            Log.e("wfy", "onMySuccess: " + json.toString());
                            tv_wendu.setText(json.getString("temperature") + "℃");
                            String weatherType = json.getString("type");
                            tv_week.setText(json.getString("time") + " " + json.getString("week"));
                            // Each type code from "0" to "38", plus "99", selects the mipmap with
                            // the same number, so type "7" shows a7. Any other value also shows
                            // a99 but in addition resets the temperature and date texts to
                            // placeholders.
                            if (weatherType.equals("0")) {
                                iv_weather.setImageResource(R.mipmap.a0);
                            } else if (weatherType.equals("1")) {
                                iv_weather.setImageResource(R.mipmap.a1);
                            } else if (weatherType.equals("2")) {
                                iv_weather.setImageResource(R.mipmap.a2);
                            } else if (weatherType.equals("3")) {
                                iv_weather.setImageResource(R.mipmap.a3);
                            } else if (weatherType.equals("4")) {
                                iv_weather.setImageResource(R.mipmap.a4);
                            } else if (weatherType.equals("5")) {
                                iv_weather.setImageResource(R.mipmap.a5);
                            } else if (weatherType.equals("6")) {
                                iv_weather.setImageResource(R.mipmap.a6);
                            } else if (weatherType.equals("7")) {
                                iv_weather.setImageResource(R.mipmap.a7);
                            } else if (weatherType.equals("8")) {
                                iv_weather.setImageResource(R.mipmap.a8);
                            } else if (weatherType.equals("9")) {
                                iv_weather.setImageResource(R.mipmap.a9);
                            } else if (weatherType.equals("10")) {
                                iv_weather.setImageResource(R.mipmap.a10);
                            } else if (weatherType.equals("11")) {
                                iv_weather.setImageResource(R.mipmap.a11);
                            } else if (weatherType.equals("12")) {
                                iv_weather.setImageResource(R.mipmap.a12);
                            } else if (weatherType.equals("13")) {
                                iv_weather.setImageResource(R.mipmap.a13);
                            } else if (weatherType.equals("14")) {
                                iv_weather.setImageResource(R.mipmap.a14);
                            } else if (weatherType.equals("15")) {
                                iv_weather.setImageResource(R.mipmap.a15);
                            } else if (weatherType.equals("16")) {
                                iv_weather.setImageResource(R.mipmap.a16);
                            } else if (weatherType.equals("17")) {
                                iv_weather.setImageResource(R.mipmap.a17);
                            } else if (weatherType.equals("18")) {
                                iv_weather.setImageResource(R.mipmap.a18);
                            } else if (weatherType.equals("19")) {
                                iv_weather.setImageResource(R.mipmap.a19);
                            } else if (weatherType.equals("20")) {
                                iv_weather.setImageResource(R.mipmap.a20);
                            } else if (weatherType.equals("21")) {
                                iv_weather.setImageResource(R.mipmap.a21);
                            } else if (weatherType.equals("22")) {
                                iv_weather.setImageResource(R.mipmap.a22);
                            } else if (weatherType.equals("23")) {
                                iv_weather.setImageResource(R.mipmap.a23);
                            } else if (weatherType.equals("24")) {
                                iv_weather.setImageResource(R.mipmap.a24);
                            } else if (weatherType.equals("25")) {
                                iv_weather.setImageResource(R.mipmap.a25);
                            } else if (weatherType.equals("26")) {
                                iv_weather.setImageResource(R.mipmap.a26);
                            } else if (weatherType.equals("27")) {
                                iv_weather.setImageResource(R.mipmap.a27);
                            } else if (weatherType.equals("28")) {
                                iv_weather.setImageResource(R.mipmap.a28);
                            } else if (weatherType.equals("29")) {
                                iv_weather.setImageResource(R.mipmap.a29);
                            } else if (weatherType.equals("30")) {
                                iv_weather.setImageResource(R.mipmap.a30);
                            } else if (weatherType.equals("31")) {
                                iv_weather.setImageResource(R.mipmap.a31);
                            } else if (weatherType.equals("32")) {
                                iv_weather.setImageResource(R.mipmap.a32);
                            } else if (weatherType.equals("33")) {
                                iv_weather.setImageResource(R.mipmap.a33);
                            } else if (weatherType.equals("34")) {
                                iv_weather.setImageResource(R.mipmap.a34);
                            } else if (weatherType.equals("35")) {
                                iv_weather.setImageResource(R.mipmap.a35);
                            } else if (weatherType.equals("36")) {
                                iv_weather.setImageResource(R.mipmap.a36);
                            } else if (weatherType.equals("37")) {
                                iv_weather.setImageResource(R.mipmap.a37);
                            } else if (weatherType.equals("38")) {
                                iv_weather.setImageResource(R.mipmap.a38);
                            } else if (weatherType.equals("99")) {
                                iv_weather.setImageResource(R.mipmap.a99);
                            } else {
                                iv_weather.setImageResource(R.mipmap.a99);
                                tv_wendu.setText("--℃");
                                tv_week.setText("--/--");
                            }


                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
                Log.e("wfy'", "onFailure: " + msg);
            }
        });
    }

    /**
     * Sets the platform default SSLSocketFactory and the default HostnameVerifier of
     * HttpsURLConnection on the given builder.
     */
    private void applyDefaultTls(OkHttpClient.Builder builder) {
        builder.sslSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    /**
     * Fetches ticket tips and shows them as one scrolling line in tv_lottery_title. The
     * surrounding container ll is hidden when the tips add up to nothing.
     */
    private void tickettips() {
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        applyDefaultTls(builder);
        RequestParams params = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/tickettips/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/tickettips/list", params, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            JSONArray json = jsonObject.getJSONArray("data");
                            String title = "";
                            // Each tip is prefixed with a space, so tips "A" and "B" give " A B".
                            // An empty data array leaves title empty, which hides ll below.
                            for (int i = 0; i < json.length(); i++) {
                                title = title + " " + json.getJSONObject(i).getString("tip");
                            }
                            if (title.equals("")) {
                                ll.setVisibility(View.GONE);
                            } else {
                                ll.setVisibility(View.VISIBLE);
                                // Each pass appends a 15-space gap and then the whole current
                                // text. Two passes therefore yield four copies: " A B" becomes two
                                // copies after the first pass and four after the second.
                                for (int i = 0; i < 2; i++) {
                                    title = title + "               " + title;
                                }
                                tv_lottery_title.setText(title);
                            }

                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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

    /**
     * Loads the carousel entries. On success it parses data with Gson into IndexCarouselBean
     * objects, builds the carousel from them, and stores the raw data string in preferences under
     * getSlideList.
     */
    private void indexCarousel() {
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        applyDefaultTls(builder);
        RequestParams params = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/indexCarousel/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/indexCarousel/list", params, builder, new MyHttpReqCallback(getActivity()) {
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
                            Type type = new TypeToken<List<IndexCarouselBean>>() {
                            }.getType();
                            List<IndexCarouselBean> HomeLogoList = new ArrayList<>();
                            // The Gson result replaces the empty list created above. The list is
                            // passed to initCarsuelView before the raw JSON is saved.
                            HomeLogoList = gson.fromJson((jsonObject.getString("data")), type);
                            initCarsuelView(HomeLogoList);
                            MySharedPreference.save("getSlideList", jsonObject.getString("data"), context);
                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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


    /**
     * Requests details for the named station. FuJinTitle is stored first, so a countdown that
     * reaches zero without a location client can repeat this call. homeNearbyList is cleared
     * before the request; on success it is replaced with the parsed list and rendered by addItems.
     */
    private void fujin(String title) {
        FuJinTitle = title;
        homeNearbyList.clear();
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        applyDefaultTls(builder);
        RequestParams params = new RequestParams();
        params.addFormDataPart("stationName", title);
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/station/nearby?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/station/nearby", params, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                Log.e("wfy", "onMySuccess: " + t.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<HomeNearby>>() {
                            }.getType();
                            homeNearbyList = gson.fromJson(jsonObject.getString("data"), type);
                            addItems();
                            break;
                        case -20:
                            MySharedPreference.save("index", "1", context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    ImageView iv_l;

    /**
     * Rebuilds lay_item from homeNearbyList. It inflates one card per entry with the train image,
     * names, first and last times, and the direction rows from addStationItem. Distance and
     * navigation target come from fields set in onPoiSearched, so every card shows the same
     * distance and navigates to the same point.
     */
    void addItems() {
        lay_item.removeAllViews();
        for (int i = 0; i < homeNearbyList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_nearby, null);
            ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
            // Loads the train picture with its top corners rounded by 5 and no margin, falling
            // back to a bundled icon if loading fails.
            Glide.with(getActivity()).load(homeNearbyList.get(i).getTrainPic()).error(R.mipmap.icon_home_huoche).
                    bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.TOP)).into(iv1);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(homeNearbyList.get(i).getName());
            TextView tv_station = (TextView) view.findViewById(R.id.tv_station);
            // getStation must be non-null here; its direction list is later handed to
            // addStationItem for this card's rows.
            tv_station.setText(homeNearbyList.get(i).getStation().getName());
            TextView tv_startMoment = (TextView) view.findViewById(R.id.tv_startMoment);
            tv_startMoment.setText(homeNearbyList.get(i).getStation().getStartMoment());
            TextView tv_endMoment = (TextView) view.findViewById(R.id.tv_endMoment);
            tv_endMoment.setText(homeNearbyList.get(i).getStation().getEndMoment());
            TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_distance.setText(distance);
            LinearLayout lay_item2 = (LinearLayout) view.findViewById(R.id.lay_item);
            LinearLayout navi = (LinearLayout) view.findViewById(R.id.navi);
            navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type;
                    int typeGaode;
                    // The travel mode follows range, the nearest POI's distance in meters. Under
                    // 1000 gives walking (AMap t=2), under 3000 gives riding (t=3), and anything
                    // else gives transit (t=1). For example, range 2500 selects riding and t=3.
                    if (range < 1000) {
                        typeGaode = 2;
                        type = "walking";
                    } else if (range < 3000) {
                        typeGaode = 3;
                        type = "riding";
                    } else {
                        typeGaode = 1;
                        type = "transit";
                    }
                    // With both AMap and Baidu Maps installed, the user picks one in a popup. With
                    // only one installed, that app's URI scheme is launched directly. With
                    // neither, WebNavigationActivity opens a web route from lp to the destination.
                    if (OpenLocalMap.isInstallByRead("com.autonavi.minimap") && OpenLocalMap.isInstallByRead("com.baidu.BaiduMap")) {
                        showPopupWindow(typeGaode, type);
                    } else if (OpenLocalMap.isInstallByRead("com.autonavi.minimap")) {
                        try {
                            String uri = "androidamap://route/plan/?sourceApplication=com.autonavi.minimap&sname=我的位置&dlat="
                                    + destinationlatlon.getLatitude() + "&dlon="
                                    + destinationlatlon.getLongitude()
                                    + "&dev=0&t=" + typeGaode;
                            Log.e("wfy", "onClick: " + uri);
                            Intent intent_ = Intent.getIntent(uri);
                            getActivity().startActivity(intent_); //启动调用
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (OpenLocalMap.isInstallByRead("com.baidu.BaiduMap")) {//传入指定应用包名
                        try {
                            Intent intent_ = Intent.getIntent("baidumap://map/direction?destination=latlng:"
                                    + destinationlatlon.getLatitude() + "," + destinationlatlon.getLongitude() +
                                    "|name:地铁&sid=BGVIS1&mode=" + type + "&coord_type=gcj02");
                            intent_.setAction(Intent.ACTION_VIEW);
                            intent_.setPackage("com.baidu.BaiduMap");
                            getActivity().startActivity(intent_); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), WebNavigationActivity.class);
                        String url = OpenLocalMap.getWebBaiduMapUri(lp.getLatitude() + "", lp.getLongitude() + "", type,
                                destinationlatlon.getLatitude() + "", destinationlatlon.getLongitude() + "");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            });
            addStationItem(lay_item2, homeNearbyList.get(i).getStation().getLineDirectionList());
            lay_item.addView(view);
        }
    }

    /**
     * Offers AMap or Baidu Maps navigation to destinationlatlon, in the mode chosen by the caller.
     */
    private void showPopupWindow(int typeGaode, String type) {
        // The popup and its click listeners are built only on the first call; later calls just
        // show it again. The listeners read the latest typeGaode, type and destinationlatlon at
        // click time.
        popTypeGaode = typeGaode;
        popType = type;
        if (pop_pohoto == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_photo, null);
            // MATCH_PARENT in both directions makes the popup cover the whole window; the cancel
            // button dismisses it.
            pop_pohoto = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView take = (TextView) contentView.findViewById(R.id.take);
            TextView get = (TextView) contentView.findViewById(R.id.get);
            take.setText("使用高德地图进行导航");
            get.setText("使用百度地图进行导航");
            contentView.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String uri = "androidamap://route/plan/?sourceApplication=com.autonavi.minimap&sname=" +
                                "我的位置" + "&dlat="
                                + destinationlatlon.getLatitude() + "&dlon="
                                + destinationlatlon.getLongitude()
                                + "&dev=" + 0 + "&t=" + popTypeGaode;
                        Log.e("wfy", "onClick: " + uri);
                        Intent intent_ = Intent.getIntent(uri);
                        getActivity().startActivity(intent_); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                }
            });
            contentView.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent_ = Intent.getIntent("baidumap://map/direction?destination=latlng:"
                                + destinationlatlon.getLatitude() + "," + destinationlatlon.getLongitude() +
                                "|name:地铁&sid=BGVIS1&mode=" + popType + "&coord_type=gcj02");
                        intent_.setAction(Intent.ACTION_VIEW);
                        intent_.setPackage("com.baidu.BaiduMap");
                        getActivity().startActivity(intent_); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                }
            });
            contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_pohoto.dismiss();
                }
            });
        }
        // tv_lottery_title serves only as the anchor that supplies the window; the popup is
        // centered with no offset.
        pop_pohoto.showAtLocation(tv_lottery_title, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills one card's direction container with a row per LineDirectionBean: direction name, next
     * station, a route button and a countdown. The route button prefers AMap whenever it is
     * installed, then Baidu Maps, then the web page, and toasts which one it used; no popup is
     * shown here.
     */
    void addStationItem(LinearLayout lay_item, List<LineDirectionBean> lineDirectionList) {
        lay_item.removeAllViews();
        for (int i = 0; i < lineDirectionList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_station, null);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            TextView tv_directionName = (TextView) view.findViewById(R.id.tv_directionName);
            LinearLayout route = (LinearLayout) view.findViewById(R.id.route);
            route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type;
                    int typeGaode;
                    // Uses the same range thresholds as the card's navigation button, so both pick
                    // the same travel mode for the nearest POI.
                    if (range < 1000) {
                        typeGaode = 2;
                        type = "walking";
                    } else if (range < 3000) {
                        typeGaode = 3;
                        type = "riding";
                    } else {
                        typeGaode = 1;
                        type = "transit";
                    }
                    if (OpenLocalMap.isInstallByRead("com.autonavi.minimap")) {
                        try {
                            showTextToast("使用高德地图导航");
                            String uri = "androidamap://route/plan/?sourceApplication=com.autonavi.minimap&sname=我的位置&dlat="
                                    + destinationlatlon.getLatitude() + "&dlon="
                                    + destinationlatlon.getLongitude()
                                    + "&dev=0&t=" + typeGaode;
                            Log.e("wfy", "onClick: " + uri);
                            Intent intent_ = Intent.getIntent(uri);
                            getActivity().startActivity(intent_); //启动调用
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (OpenLocalMap.isInstallByRead("com.baidu.BaiduMap")) {//传入指定应用包名
                        try {
                            showTextToast("使用百度地图导航");
                            Intent intent_ = Intent.getIntent("baidumap://map/direction?destination=latlng:"
                                    + destinationlatlon.getLatitude() + "," + destinationlatlon.getLongitude() +
                                    "|name:地铁&sid=BGVIS1&mode=" + type + "&");
                            intent_.setAction(Intent.ACTION_VIEW);
                            intent_.setPackage("com.baidu.BaiduMap");
                            getActivity().startActivity(intent_); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                    } else {
                        showTextToast("您未安装百度或高德地图客户端，将使用网页形式导航！");
                        Intent intent = new Intent(getActivity(), WebNavigationActivity.class);
                        String url = OpenLocalMap.getWebBaiduMapUri(lp.getLatitude() + "", lp.getLongitude() + "", type,
                                destinationlatlon.getLatitude() + "", destinationlatlon.getLongitude() + "");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            });
            tv_directionName.setText(lineDirectionList.get(i).getDirectionName());
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            // When getStationMap is null, only the fixed prefix is shown, without a station name.
            if (lineDirectionList.get(i).getStationMap() == null) {
                tv_name.setText("下一站");
            } else {
                tv_name.setText("下一站" + lineDirectionList.get(i).getStationMap().getName());
            }
            MyChronometer chronometer = (MyChronometer) view.findViewById(R.id.chronometer);
            // Stopped first so a row whose direction has no time stays idle; addHoldView restarts
            // it only when a time exists.
            chronometer.stop();
            addHoldView(chronometer, tv_time, lineDirectionList.get(i));
            lay_item.addView(view);
        }
    }

    /**
     * Starts the countdown only when data.getTime() is non-null. Each tick is handled by a
     * MyChronometerTick that keeps its own remaining-seconds count for this row.
     */
    void addHoldView(MyChronometer chronometer, TextView tv_time, LineDirectionBean data) {
        if (data.getTime() != null) {
            chronometer.start();
            chronometer.setOnChronometerTickListener(new MyChronometerTick(chronometer, tv_time, data));
        }
    }

    /**
     * Unbinds only if a binder was stored. The cached mapLayout is kept, so the next onCreateView
     * returns the same view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Feeds the carousel one URL and one empty caption per entry, hides the captions and bottom
     * bar, and starts cycling. The list is captured as final so a click can look up its entry by
     * position.
     */
    public void initCarsuelView(final List<IndexCarouselBean> HomeLogoList) {
        ArrayList<String> imageDescList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < HomeLogoList.size(); i++) {
            urlList.add(HomeLogoList.get(i).getUrl());
            imageDescList.add("");
        }
        imageCycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_ZOOM_IN);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            public void onImageClick(final int position, View imageView) {
                // Type "1" opens NewsDetailActivity with the relation id and from=1. Type "2"
                // opens it with the id only. Any other type ignores the click.
                if (HomeLogoList.get(position).getType().equals("1")) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", HomeLogoList.get(position).getRelationId());
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else if (HomeLogoList.get(position).getType().equals("2")) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", HomeLogoList.get(position).getRelationId());
                    startActivity(intent);
                }
            }


            // Loads each slide with a placeholder while loading and all corners rounded by 5.
            public void displayImage(String imageURL, ImageView imageView) {
                Glide.with(getActivity()).load(imageURL).placeholder(R.mipmap.jiazaida).
                        bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 0, RoundedCornersTransformation.CornerType.ALL)).into(imageView);
            }
        };
        imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        imageCycleView.hideBottom(true);
        imageCycleView.hideImageName(true);
        imageCycleView.startImageCycle();
    }

    /**
     * Handles the nearby search. On success with a query equal to the current one, it copies the
     * results, takes the first item as the target and requests that station's details. Any other
     * outcome hides lay_one; a missing result, missing query or mismatched query also toasts the
     * no-result text.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Query equality discards results of an earlier query that arrive after a newer
                // one was issued.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems.clear();
                    poiItems_all = poiResult.getPois();
                    // 取得第一页的poiitem数据，页数从数字0开始
                    for (int i = 0; i < poiItems_all.size(); i++) {
                        String info = poiItems_all.get(i).getSnippet();
                        System.out.println("info:" + info);
                        poiItems.add(poiItems_all.get(i));
                    }
                    if (poiItems != null && poiItems.size() > 0) {
                        // The first item's distance in meters becomes both range and a two-decimal
                        // km text: 850 gives "0.85km" and range 850, and 12345 gives "12.35km".
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        distance = fnum.format((Float.valueOf(poiItems.get(0).getDistance()) / 1000)) + "km";
                        range = poiItems.get(0).getDistance();
                        String titl = poiItems.get(0).getTitle();
                        destinationlatlon = poiItems.get(0).getLatLonPoint();
                        if (titl.contains("(")) {
                            int index = titl.lastIndexOf("(");
                            Log.d(">>", index + "");
                            titl = titl.substring(0, index);
                        }
                        lay_one.setVisibility(View.VISIBLE);
                        fujin(titl);
                    } else {
                        lay_one.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(context, R.string.no_result, Toast.LENGTH_SHORT).show();
                    lay_one.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(context, R.string.no_result, Toast.LENGTH_SHORT).show();
                lay_one.setVisibility(View.GONE);
            }
        } else {
            lay_one.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Searches a fixed keyword on page 0 with up to 50 items, bounded to a 30000 m circle around
     * lp and sorted by distance. That sorting is why onPoiSearched takes the first item as the
     * nearest. With no fix yet, nothing is sent, although query is still replaced.
     */
    protected void doSearchQuery() {
        keyWord = "地铁".trim();
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        if (lp != null) {
            poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 30000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * The map calls this with its own listener after Amap enables my-location with this fragment
     * as source. It stores the listener that moves the location dot and creates and starts a
     * high-accuracy client if none exists; a repeat call with a client present only replaces the
     * listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    private void setUpMap() {
        checkLocationPermission();
    }

    /**
     * Registers the result callback before requesting coarse location so the answer reaches it.
     * Amap runs only on a grant, so without permission the weather, search and nearby cards are
     * never loaded.
     */
    private void checkLocationPermission() {
        String[] per = {Manifest.permission.ACCESS_COARSE_LOCATION};
        setRequestPer(new RequestPer() {
            @Override
            public void isPermission(Boolean connect) {
                if (connect) {
                    Amap();
                }
            }
        });
        RequestPermission(per);
    }

    /**
     * Attaches the map only once. Because mAMap stays set, a later grant does not register this
     * source again.
     */
    void Amap() {
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.setLocationSource(this);
            mAMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Stops and destroys the location client and drops the listener. Afterwards onLocationChanged
     * ignores fixes, and a countdown reaching zero calls fujin instead of requesting a new fix.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the fragment's lifecycle calls; the same forwarding happens in
        // onPause, onSaveInstanceState and onDestroy.
        mapView.onResume();
        lay_item.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping location here means no client runs while the fragment is paused;
        // mlocationClient stays null until activate runs again.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed only with the fragment, not with its view, because the cached
        // layout that holds it outlives onDestroyView.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {


        // Fixes are handled only while a listener is attached, so anything arriving after
        // deactivate is ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                Log.e("AmapErr", amapLocation.getLatitude() + "");
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Stores the fix for doSearchQuery and the web fallback. The client is then
                // stopped, leaving it alive but idle, so each activation yields one fix unless a
                // countdown restarts it.
                lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                mlocationClient.stopLocation();
                String city = amapLocation.getCity();
                Log.e("nani", "onLocationChanged: " + city);
                // The city from the fix feeds the weather request, and the search starts from the
                // stored lp; a failed fix does neither and is only logged.
                weather(city);
                doSearchQuery();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    private LocationSource.OnLocationChangedListener mListener;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Root view cached by onCreateView and reused across view recreations.
     */
    private View mapLayout;
    /**
     * Target point, km text and meter distance of the nearest POI, set in onPoiSearched and read
     * by the cards and navigation clicks.
     */
    LatLonPoint destinationlatlon;
    String distance = "";
    int range = 0;

    /**
     * Nine labels paired by index with imgs; the pager shows them five per page.
     */
    String[] titles = {"时刻表", "商城", "线路查询", "地铁圈", "车站向导", "失物招领", "规章", "更多", "活动参与"};

    /**
     * Counts down the seconds from data.getTime() by one per tick. -1 shows "--" and stops. 1 to
     * 60 shows the arrival text and keeps counting. 0 stops and refreshes: it restarts location
     * when a client exists, which reruns weather and the search, and otherwise calls fujin with
     * the last station name. Values above 60 show minutes and seconds.
     */
    class MyChronometerTick implements MyChronometer.OnChronometerTickListener {

        MyChronometer chronometer;
        TextView tv_time;
        long time;
        LineDirectionBean data;

        public MyChronometerTick(MyChronometer chronometer, TextView tv_time, LineDirectionBean data) {
            this.data = data;
            this.chronometer = chronometer;
            this.tv_time = tv_time;
            // getTime must parse as a long; addHoldView creates this listener only when getTime is
            // non-null.
            time = Long.valueOf(data.getTime());
        }

        @Override
        public void onChronometerTick(MyChronometer chronomete) {
            Log.d(">>>>" + data.getTime(), time + "");
            if (time == -1) {
                chronometer.stop();
                tv_time.setText("--");
            } else if (time <= 60 && time > 0) {
                tv_time.setText("即将到站");
                time--;
            } else if (time == 0) {
                chronometer.stop();
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                    // Clears this row's time while the new fix and search rebuild the cards.
                    tv_time.setText("");
                } else {
                    fujin(FuJinTitle);
                }
            } else {
                time--;
                // Splits the count into minutes and seconds. For example, time 125 is first
                // decremented to 124, giving minutes = 2 and seconds = 4, shown as "2:04". The zero
                // pad keeps the seconds two digits wide.
                long minutes = time / 60;
                long seconds = time - minutes * 60;
                if (seconds < 10) {
                    tv_time.setText(minutes + ":0" + seconds);
                } else {
                    tv_time.setText(minutes + ":" + seconds);
                }
            }
        }
    }

    /**
     * Shows five shortcut slots per page from imgs and mListViews, where page p uses indices p*5
     * to p*5+4. With nine entries, page 0 uses 0 to 4 and page 1 uses 5 to 8. On page 1 the fourth
     * slot, the huodong icon, is blanked, and the fifth (index 9) is left invisible.
     */
    class MyPagerAdapter extends PagerAdapter {
        private String[] mListViews;

        public MyPagerAdapter(String[] mListViews) {
            this.mListViews = mListViews;
        }


        @Override
        public int getCount() {
            // Fixed at 2, so entries in imgs and titles past index 9 are never shown.
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_viewpage, view, false);
            LinearLayout lay1 = (LinearLayout) imageLayout.findViewById(R.id.lay1);
            ImageView iv1 = (ImageView) imageLayout.findViewById(R.id.iv1);
            TextView tv1 = (TextView) imageLayout.findViewById(R.id.tv1);
            LinearLayout lay2 = (LinearLayout) imageLayout.findViewById(R.id.lay2);
            ImageView iv2 = (ImageView) imageLayout.findViewById(R.id.iv2);
            TextView tv2 = (TextView) imageLayout.findViewById(R.id.tv2);
            LinearLayout lay3 = (LinearLayout) imageLayout.findViewById(R.id.lay3);
            ImageView iv3 = (ImageView) imageLayout.findViewById(R.id.iv3);
            TextView tv3 = (TextView) imageLayout.findViewById(R.id.tv3);
            LinearLayout lay4 = (LinearLayout) imageLayout.findViewById(R.id.lay4);
            ImageView iv4 = (ImageView) imageLayout.findViewById(R.id.iv4);
            TextView tv4 = (TextView) imageLayout.findViewById(R.id.tv4);
            LinearLayout lay5 = (LinearLayout) imageLayout.findViewById(R.id.lay5);
            ImageView iv5 = (ImageView) imageLayout.findViewById(R.id.iv5);
            TextView tv5 = (TextView) imageLayout.findViewById(R.id.tv5);
            iv1.setImageResource(imgs[position * 5 + 0]);
            tv1.setText(mListViews[position * 5 + 0]);
            iv2.setImageResource(imgs[position * 5 + 1]);
            tv2.setText(mListViews[position * 5 + 1]);
            lay3.setVisibility(View.VISIBLE);
            lay4.setVisibility(View.VISIBLE);
            iv3.setImageResource(imgs[position * 5 + 2]);
            tv3.setText(mListViews[position * 5 + 2]);
            // The huodong icon marks a slot to blank: its image and text are hidden, and lay4
            // keeps its space as INVISIBLE.
            if (imgs[position * 5 + 3] == R.mipmap.huodong) {
                iv4.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                lay4.setVisibility(View.INVISIBLE);
            } else {
                iv4.setImageResource(imgs[position * 5 + 3]);
                tv4.setText(mListViews[position * 5 + 3]);
            }
            // Guards the fifth slot against running past imgs. On page 1, index 9 is out of range,
            // so lay5 stays invisible.
            if ((position * 5 + 4) < imgs.length) {
                iv5.setImageResource(imgs[position * 5 + 4]);
                tv5.setText(mListViews[position * 5 + 4]);
            } else {
                lay5.setVisibility(View.INVISIBLE);
            }
            // Click targets depend only on page and slot, not on the label drawn. Slot 1 opens
            // FoundLostActivity on page 1 and RouteQueryActivity with index "2" on page 0.
            lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        FoundLostActivity.startActivity(getActivity());
                    } else {
                        Intent intent = new Intent(getActivity(), RouteQueryActivity.class);
                        intent.putExtra("index", "2");
                        startActivity(intent);
                    }

                }
            });
            lay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        Intent intent = new Intent(getActivity(), MetroRules.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ShopingActivity.class);
                        startActivity(intent);
                    }
                }
            });
            lay3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        Intent intent = new Intent(getActivity(), MoreActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), RouteQueryActivity.class);
                        intent.putExtra("index", "1");
                        startActivity(intent);
                    }
                }
            });
            lay4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Ditiequan.class);
                    startActivity(intent);
                }
            });
            lay5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SiteQueryActivity.class);
                    startActivity(intent);
                }
            });
            // Added at index 0 and returned as the page key, which isViewFromObject compares with
            // the page view.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

    }

    //页卡改变的监听器
    class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Swaps the two indicator dots. The selected page's dot becomes 12x6 dp with the selected
         * shape, and the other becomes 6x6 dp with the unselected shape. Any position other than 0
         * is treated as the second page.
         */
        @Override
        public void onPageSelected(final int position) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Tools.dp2px(getActivity(), 12), Tools.dp2px(getActivity(), 6));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Tools.dp2px(getActivity(), 6), Tools.dp2px(getActivity(), 6));
            if (position == 0) {
                view1.setLayoutParams(params1);
                view2.setLayoutParams(params2);
                view1.setBackgroundResource(R.drawable.shape_home_select);
                view2.setBackgroundResource(R.drawable.shape_no_select);
            } else {
                view2.setLayoutParams(params1);
                view1.setLayoutParams(params2);
                view2.setBackgroundResource(R.drawable.shape_home_select);

                view1.setBackgroundResource(R.drawable.shape_no_select);
            }
        }

    }

    /**
     * Icon resources aligned by index with titles; the adapter treats the huodong entry as a blank
     * slot.
     */
    int[] imgs = {R.mipmap.shikebiaoicon, R.mipmap.shangcheng, R.mipmap.xianluchaxun, R.mipmap.subway, R.mipmap.chezhanxiangdao, R.mipmap.shiwuchaoling, R.mipmap.guizhang, R.mipmap.gengduo, R.mipmap.huodong};

    /**
     * Nearby station data from the last fujin response, rendered by addItems; fujin empties it
     * before each request.
     */
    List<HomeNearby> homeNearbyList = new ArrayList<>();
    /**
     * Last station name passed to fujin, reused when a countdown reaches zero without a location
     * client.
     */
    String FuJinTitle = "";
}
