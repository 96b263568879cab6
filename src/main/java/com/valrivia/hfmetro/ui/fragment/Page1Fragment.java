/*
 * Builds the home screen of a metro app: a paged grid of feature shortcuts, a server-fed ad
 * carousel, a scrolling tip marquee, a one-time letter dialog, a date-and-weather line and a list
 * of nearby stations with arrival countdowns for each direction. Nearby data starts when location
 * permission is granted and AMap returns a location fix; that fix triggers a reverse geocode for
 * weather and a subway POI search. The name of the first POI that survives filtering is posted to
 * the station endpoint, and addItems turns the answer into rows. Those rows register entries in
 * nearStationBeanList that runnable counts down once a second, and a countdown reaching zero
 * starts a fresh location fix or a refetch. The location client is rebuilt by onResume and torn
 * down by onPause and onDestroy, with num gating its creation, while an EventBus letter event
 * re-runs the letter check and the user-info lookup.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.ADBean;
import com.valrivia.hfmetro.bean.BannerBean;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.HomeNearby;
import com.valrivia.hfmetro.bean.LetterBean;
import com.valrivia.hfmetro.bean.LineDirectionBean;
import com.valrivia.hfmetro.bean.NearStationBean;
import com.valrivia.hfmetro.bean.QuestionQueryBean;
import com.valrivia.hfmetro.bean.TipsBean;
import com.valrivia.hfmetro.bean.WeatherBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.ui.activity.home.FindLostActivity;
import com.valrivia.hfmetro.ui.activity.home.MoreActivity;
import com.valrivia.hfmetro.ui.activity.home.RuleActivity;
import com.valrivia.hfmetro.ui.activity.home.SafeRailActivity;
import com.valrivia.hfmetro.ui.activity.home.ShopActivity;
import com.valrivia.hfmetro.ui.activity.home.SubwayCircleActivity;
import com.valrivia.hfmetro.ui.activity.news.NewsDetail;
import com.valrivia.hfmetro.ui.activity.travel.StationGuideActivity;
import com.valrivia.hfmetro.ui.activity.travel.TimeTableActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.SharedPreferencesUtil;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.LetterDialog;
import com.valrivia.hfmetro.view.MyChronometer;
import com.valrivia.hfmetro.view.dialog.TipsDialog;
import com.lxj.xpopup.XPopup;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页
 */
public class Page1Fragment extends BaseFragment implements PoiSearch.OnPoiSearchListener{
    /**
     * Shortcut grid pager; initLayout gives it three placeholder pages and draws four icon slots
     * on each page from the page index.
     */
    @BindView(R.id.banner_layout_fra_page1)
    XBanner bannerLayoutFraPage1;
    /**
     * Ad carousel filled by initAd from the carousel list response; taps are routed by each item's
     * type.
     */
    @BindView(R.id.banner_ad_fra_page1)
    XBanner bannerAdFraPage1;

    /**
     * Result page requested from the POI search; doSearchQuery resets it to 0 before every search,
     * so only the first page of at most 50 items is used.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    /**
     * Set by doSearchQuery to the subway keyword before the query is built.
     */
    private String keyWord = ""; //查询的关键字

    /**
     * Latest successful location fix; doSearchQuery searches nothing while this is still null, and
     * getCityCode copies it for the reverse geocode.
     */
    private LatLonPoint lp;  //当前我的定位经纬度

    /**
     * Raw POI list of the last accepted search, replaced wholesale by onPoiSearched.
     */
    private List<PoiItem> poiItems_all = new ArrayList<PoiItem>();

    /**
     * POIs that pass the under-construction filter in onPoiSearched; only index 0 drives the
     * nearby lookup.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    /**
     * Distance to the first filtered POI in kilometres with two decimals, such as "1.25km";
     * addItems writes this same value into every station row.
     */
    String distance="";

    /**
     * Distance in metres to the first filtered POI, as returned by the search.
     */
    int range=0;

    /**
     * Station name last sent to the nearby endpoint; a countdown that reaches zero with no
     * location client refetches with this name.
     */
    String FuJinTitle="";

    /**
     * Coordinates of the first filtered POI, set together with distance and range.
     */
    LatLonPoint destinationlatlon;

    /**
     * Query of the most recent search; onPoiSearched compares each result's query with this one
     * and handles any other query as no result.
     */
    private PoiSearch.Query query;

    @BindView(R.id.lay_one)
    LinearLayout lay_one;
    @BindView(R.id.lay_item)
    LinearLayout lay_item;

    @BindView(R.id.tv_weather_fra_page1)
    TextView tvWeatherFraPage1;
    @BindView(R.id.tv_date_fra_page1)
    TextView tvDateFraPage1;

    @BindView(R.id.iv_support_fra_page1)
    ImageView ivSupportFraPage1;
    @BindView(R.id.mv_tips_fra_page1)
    MarqueeView mvTipsFraPage1;

    /**
     * Stations from the last nearby response, replaced on success and rendered by addItems.
     */
    List<HomeNearby> homeNearbyList = new ArrayList<>();

    AntiShake antiShake = new AntiShake();



    /**
     * Tick listener most recently attached by addHoldView; each call replaces it.
     */
    MyChronometerTick listener;

    /**
     * Call counter for Amap: only the call that raises it to 1 builds a location client, so
     * onResume resets it to 0 before rebuilding.
     */
    int num=0;


    /**
     * One entry per displayed direction countdown, holding the station, row index, target TextView
     * and direction index (0 or 1); addItems fills it and runnable walks it every second.
     */
    List<NearStationBean> nearStationBeanList = new ArrayList<>();

    private PoiResult poiResult;

    private PoiSearch poiSearch;

    /**
     * Set to "1" when the user-info response says so, which makes the support icon visible; it is
     * also cached in MySharedPreference so onResume can restore it.
     */
    private String isPagdUser;

    /**
     * Returns a new instance carrying an empty argument bundle.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        Page1Fragment fragment = new Page1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ButterKnife binds the views before initView runs, because each init step writes to those
     * bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Loads the ad carousel; a failed request leaves the banner untouched, and a non-zero code is
     * ignored.
     */
    private void initAd() {
        EasyHttp.post("http://transit-api.example/app-interface/indexCarousel/list")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        ADBean adBean = new Gson().fromJson(s, ADBean.class);
                        // Only code 0 counts as success; the image loader and the click listener
                        // below both capture this same data list, so a position indexes the same
                        // item in each.
                        if (adBean.getCode() == 0) {
                            List<ADBean.DataBean> data = adBean.getData();
                            bannerAdFraPage1.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    ImageView iv = (ImageView) view;
                                    // Glide loads each page's image URL, picked from data by
                                    // position, into the page view.
                                    Glide.with(_mActivity).load(data.get(position).getXBannerUrl()).into(iv);
                                }
                            });
                            bannerAdFraPage1.setBannerData(data);
                            // Type 1 opens NewsDetail with the relation id and from=1, and type 2
                            // with the id only; for any other type the intent is built but nothing
                            // starts.
                            bannerAdFraPage1.setOnItemClickListener((banner, model, view, position) -> {
                                ADBean.DataBean dataBean = data.get(position);
                                int type = dataBean.getType();
                                String relationId = dataBean.getRelationId();

                                Intent intent = new Intent(getContext(), NewsDetail.class);
                                if (type == 1) {
                                    intent.putExtra("id", relationId);
                                    intent.putExtra("from", 1);
                                    startActivity(intent);
                                } else if (type == 2) {
                                    intent.putExtra("id", relationId);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Registers for events first, then draws the shortcut grid, starts the ad, letter and tip
     * requests, and finally asks for location permission, which begins the nearby-station flow.
     */
    private void initView() {

        // The guard prevents a second registration for the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initLayout();

        initAd();

        initLetter();

        initTips();

        setUpMap();

    }

    /**
     * Fetches the user record with the stored token; on code 0 it saves isPagdUser to preferences
     * before touching the view, so the value survives even when the icon cannot be updated.
     */
    private void initUserInfo() {
        PostRequest request = EasyHttp.post("https://transit-api.example/app-interface/user/get")
                .params("token", UserInfoMgr.getToken());
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        isPagdUser = data.getString("isPagdUser");
                        XLog.d("data.getString(\"isPagdUser\") = " + data.getString("isPagdUser"));

                        MySharedPreference.save("isPagdUser", isPagdUser, MyApplication.getInstance());
                        // The response can arrive while the bound icon is null; because the value
                        // is already saved, returning here skips only the immediate icon update.
                        if (null == ivSupportFraPage1) {
                            return;
                        }
                        // Any value other than "1", including an empty string, hides the icon and
                        // removes its space.
                        ivSupportFraPage1.setVisibility("1".equals(isPagdUser) ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads ticket tips into the marquee; a network error shows a toast, and a non-zero code shows
     * the server msg when it is not empty.
     */
    private void initTips() {
        EasyHttp.post("http://transit-api.example/app-interface/tickettips/list")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        TipsBean tipsBean = new Gson().fromJson(s, TipsBean.class);
                        if (tipsBean.getCode() == 0) {
                            List<String> messages = new ArrayList<>();

                            List<TipsBean.DataBean> data = tipsBean.getData();
                            for (TipsBean.DataBean dataBean : data) {
                                String tip = dataBean.getTip();
                                messages.add(tip);
                            }
                            // messages keeps the order of the server list, so the position passed
                            // to the click listener picks the matching tip for the dialog.
                            mvTipsFraPage1.startWithList(messages);
                            mvTipsFraPage1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, TextView textView) {
                                    // The tapped tip's full text is shown in a TipsDialog through
                                    // an XPopup builder.
                                    new XPopup.Builder(getContext()).asCustom(new TipsDialog(_mActivity, messages.get(position)))
                                            .show();
                                }
                            });
                        } else {
                            String msg = tipsBean.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }



    /**
     * Runs on the main thread for every EventMsgBean posted on the default bus, but reacts only to
     * the EVENT_LETTER code, by re-checking the letter and refreshing the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLetter(EventMsgBean eventMsgBean) {
        if (eventMsgBean.getCode()==Constants.EVENT_LETTER) {
            initLetter();

            initUserInfo();
        }
    }


    /**
     * Opens SafeRailActivity unless antiShake.check() returns true; isPagdUser is only logged
     * here.
     */
    @OnClick(R.id.btn_safeRail_fra_page1)
    public void safeRail() {
        if (antiShake.check()) {
            return;
        }
        XLog.d("isPagdUser=" + isPagdUser);
        Intent intent = new Intent(getContext(), SafeRailActivity.class);
        startActivity(intent);
    }



    /**
     * Sends title as stationName to the nearby endpoint. Before sending, it clears both lists and
     * cancels pending countdown ticks, so no tick runs against rows that are about to be replaced.
     * On code 0 the data array becomes homeNearbyList and addItems redraws the rows; otherwise the
     * server msg is shown.
     */
    private void fujin(String title) {

        FuJinTitle=title;
        homeNearbyList.clear();
        nearStationBeanList.clear();
        handler.removeCallbacks(runnable);
        HashMap<String, String> params = new HashMap<>();
        params.put("stationName", FuJinTitle);
        MyEasyHttp.getInstance().doPostAsync(getActivity(),
                "http://transit-api.example/app-interface/station/nearby", params, new MyEasyHttpCallBack() {
                    @Override
                    public void onResponse(String body) {
                        dismissProgressDialog();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                String data = jsonObject.getString("data");
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<HomeNearby>>() {
                                }.getType();

                                // Replaces the list instead of appending to it, so the list always
                                // matches the latest response.
                                homeNearbyList = gson.fromJson(data, listType);

                                addItems();

                            } else {
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(String e) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the nearby section from homeNearbyList with one inflated row per station and up to
     * two direction countdowns in each row, then starts runnable if any countdown was registered.
     */
    private void addItems() {
        // The section is shown only when stations exist; Amap and the failure branches of
        // onPoiSearched hide it.
        if (homeNearbyList.size()>0){

            lay_one.setVisibility(View.VISIBLE);

        }
        // Old rows and old countdown entries are dropped together, so each NearStationBean points
        // at a TextView that is still in the layout.
        lay_item.removeAllViews();
        nearStationBeanList.clear();
        for (int i = 0; i < homeNearbyList.size(); i++) {
            HomeNearby homeNearby = homeNearbyList.get(i);
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_nearby, null);

            ((TextView)itemView.findViewById(R.id.tv_station_name_fra_page1)).setText(homeNearby.getStation().getName());

            ((TextView)itemView.findViewById(R.id.tv_desc_fra_page1)).
                    setText("附近 "+distance+" | 首 " + homeNearby.getStation().getStartMoment() + " 末 " + homeNearby.getStation().getEndMoment());

            LinearLayout layout1=itemView.findViewById(R.id.lay1);

            LinearLayout layout2=itemView.findViewById(R.id.lay2);

            TextView tv1=itemView.findViewById(R.id.tv1);
            TextView tv_time1=itemView.findViewById(R.id.tv_time1);
            TextView tv_next1=itemView.findViewById(R.id.tv_next1);

            TextView tv2=itemView.findViewById(R.id.tv2);
            TextView tv_time2=itemView.findViewById(R.id.tv_time2);
            TextView tv_next2=itemView.findViewById(R.id.tv_next2);

            // A station with a null or empty direction list has both direction blocks removed and
            // registers no countdown.
            if(homeNearby.getStation().getLineDirectionList()==null||homeNearby.getStation().getLineDirectionList().size()<=0){
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
            }
            else {

                // With at least one direction, the second block starts INVISIBLE so it keeps its
                // space, and it becomes VISIBLE only when a second direction exists; directions
                // after the second are never shown.
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.INVISIBLE);

                tv1.setText(homeNearby.getStation().getLineDirectionList().get(0).getDirectionName());
                if (homeNearby.getStation().getLineDirectionList().get(0).getStationMap() == null) {

                    tv_next1.setText("下一站");
                } else {
                    tv_next1.setText("下一站"+homeNearby.getStation().getLineDirectionList().get(0).getStationMap().getName());

                }

                // Type is the index into the station's direction list; runnable uses it to read
                // and write that direction's remaining time.
                NearStationBean nearStationBean=new NearStationBean();
                nearStationBean.setData(homeNearby);
                nearStationBean.setIndex(i);
                nearStationBean.setTextView(tv_time1);
                nearStationBean.setType(0);

                nearStationBeanList.add(nearStationBean);


                // The second direction gets its own entry, with type 1 and the second time
                // TextView, sharing the same station object and row index.
                if (homeNearby.getStation().getLineDirectionList().size() > 1) {

                    layout2.setVisibility(View.VISIBLE);

                    tv2.setText(homeNearby.getStation().getLineDirectionList().get(1).getDirectionName());
                    if (homeNearby.getStation().getLineDirectionList().get(1).getStationMap() == null) {

                        tv_next2.setText("下一站");
                    } else {
                        tv_next2.setText("下一站"+homeNearby.getStation().getLineDirectionList().get(1).getStationMap().getName());

                    }

                    NearStationBean nearStationBean2=new NearStationBean();
                    nearStationBean2.setData(homeNearby);
                    nearStationBean2.setIndex(i);
                    nearStationBean2.setTextView(tv_time2);
                    nearStationBean2.setType(1);
                    nearStationBeanList.add(nearStationBean2);

                }

            }

            lay_item.addView(itemView);
        }

        // Posting only when entries exist keeps an empty list from starting the one-second loop.
        if(nearStationBeanList.size()>0) {
            //开启倒计时
            handler.post(runnable);
        }
    }

    /**
     * 开启计时器
     * @param chronometer
     * @param tv_time
     * @param data
     */
    void addHoldView(MyChronometer chronometer,TextView tv_time,LineDirectionBean data){

        // Starts the given chronometer only when the direction has a time, and keeps the new tick
        // listener in listener; with a null time nothing is started or attached.
        if (data.getTime()!=null) {
            //计时
            chronometer.start();
            listener=new MyChronometerTick(chronometer,tv_time,data);
            chronometer.setOnChronometerTickListener(listener);

        }

    }
    /**
     * Countdown for one direction, driven by a MyChronometer: it copies the direction's time in
     * seconds once, then each tick updates tv_time from its own counter without writing back to
     * data.
     */
    class MyChronometerTick implements  MyChronometer.OnChronometerTickListener{

        LineDirectionBean data;
        MyChronometer chronometer;
        TextView tv_time;
        long time;


        public MyChronometerTick(MyChronometer chronometer,TextView tv_time,LineDirectionBean data) {
            this.data=data;
            this.chronometer=chronometer;
            this.tv_time=tv_time;
            // Long.valueOf parses the time string as whole seconds; addHoldView creates this
            // listener only after checking that the time is not null.
            time = Long.valueOf(data.getTime());
        }

        /**
         * Follows the same rules as runnable: -1 stops and shows "--", 1 to 60 shows the
         * arriving-soon text, 0 stops and starts a new fix or refetch, and any other value counts
         * down in minutes and seconds.
         */
        @Override
        public void onChronometerTick(MyChronometer chronometer) {
            Log.d(">>>>"+data.getTime(),time+"");
            if(time==-1){
                this.chronometer.stop();
                tv_time.setText("--");
            }else if(time<=60&&time>0){
                // Inside the last minute the text stays fixed while the counter keeps dropping
                // toward 0.
                tv_time.setText("即将到站");
                time--;

            }else if(time==0){
                this.chronometer.stop();

                // With a live client, stopping and then starting forces a new location fix, whose
                // search and nearby request redraw the rows with fresh times; without a client,
                // the last station name is refetched directly.
                if(mlocationClient != null) {
                    mlocationClient.stopLocation();
                    //重新获取运营时间
                    mlocationClient.startLocation();
                    tv_time.setText("");
                }else {
                    fujin(FuJinTitle);
                }
            }else {
                // Decrements before formatting: 75 becomes 74, which is min 1 and sec 14, shown as
                // "1:14". Seconds below 10 get a leading zero, so 70 shows "1:09".
                time--;
                long min=time/60;
                long sec=time-min*60;
                if(sec<10){
                    tv_time.setText(min+":0"+sec);
                }else {
                    tv_time.setText(min+":"+sec);
                }
            }

        }
    }


    /**
     * Fetches the current letter and shows it only if its id is not in the locally stored list of
     * shown ids; a request error, a non-zero code or null data shows nothing.
     */
    private void initLetter() {
        EasyHttp.post("http://transit-api.example/app-interface/apologyLetter/get")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        LetterBean letterBean = new Gson().fromJson(s, LetterBean.class);
                        if (letterBean.getCode() == 0) {
                            if (null == letterBean.getData()) {
                                return;
                            }
                            int id = letterBean.getData().getId();//当前公司信ID

                            //需要判断本地有没有存储，如果没有存储，那么才显示该id的全司信
                            List<String> listData = SharedPreferencesUtil.getListData("letterId", String.class);//获取所有打开过的历史公司信ID
                            // A missing or empty history means no letter has been shown yet, so
                            // this one is shown right away.
                            if (listData == null || listData.size() == 0) {
                                showLetter(letterBean, id, listData);
                                return;
                            }
                            // Ids are stored as strings, so the int id is compared as text. With
                            // history ["3","5"], id 5 returns here, while id 7 goes on to
                            // showLetter.
                            for (String data : listData) {
                                if (data.equals(id + "")) {//证明本地有存储，打开了全司信
                                    return;//不再进行显示
                                }
                            }
                            showLetter(letterBean, id, listData);
                        }
                    }

                });
    }

    /**
     * Records the id before the dialog opens, so each letter id is shown at most once, however the
     * dialog is closed; a null history starts a new list.
     */
    private void showLetter(LetterBean letterBean, int id, List<String> listData) {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // With history ["3","5"] and id 7, the list saved under "letterId" becomes ["3","5","7"].
        listData.add(id + "");//表示已经显示过了
        SharedPreferencesUtil.putListData("letterId", listData);//存起来
        new XPopup.Builder(getContext()).asCustom(new LetterDialog(_mActivity, letterBean.getData()))
                .show();
    }

    /**
     * The three empty BannerBean items only give the pager three pages; every icon, label and
     * click target comes from the page position.
     */
    private void initLayout() {
        List<BannerBean> infoBeans = new ArrayList<>();
        infoBeans.add(new BannerBean());
        infoBeans.add(new BannerBean());
        infoBeans.add(new BannerBean());
        bannerLayoutFraPage1.setBannerData(R.layout.item_banner_home, infoBeans);
        bannerLayoutFraPage1.loadImage(new XBanner.XBannerAdapter() {

            private View container1;
            private ImageView iv1;
            private TextView tv1;

            private View container2;
            private ImageView iv2;
            private TextView tv2;

            private View container3;
            private ImageView iv3;
            private TextView tv3;

            private View container4;
            private ImageView iv4;
            private TextView tv4;

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                container1 = view.findViewById(R.id.ll1_item_banner_home);

                container2 = view.findViewById(R.id.ll2_item_banner_home);

                container3 = view.findViewById(R.id.ll3_item_banner_home);

                container4 = view.findViewById(R.id.ll4_item_banner_home);

                // Page 2 keeps only the first slot, which is the more entry; its other three slots
                // are INVISIBLE, so the layout keeps its spacing.
                if (position == 2) {//最后一个显示更多
                    container2.setVisibility(View.INVISIBLE);
                    container3.setVisibility(View.INVISIBLE);
                    container4.setVisibility(View.INVISIBLE);
                }

                // On slot 1, page 0 opens the timetable, page 1 opens lost and found, and page 2
                // opens the more page.
                container1.setOnClickListener(v -> {
                    if (position == 0) {
                        //跳转到时刻表查询页面
                        goTimetable();
                    } else if (position == 1) {
                        goLost();
                        //跳转到失物招领页面

                    } else {
                        //更多页面
                        goMore();
                    }
                });
                // Slot 2 opens the mall on page 0 and the questionnaire on other pages.
                container2.setOnClickListener(v -> {
                    if (position == 0) {
                        //跳转到商城页面
                        goMall();
                    } else {
                        //问卷调查页面
                        goQuestion();
                    }
                });
                // Slot 3 opens path query on page 0 and the rules screen on other pages.
                container3.setOnClickListener(v -> {
                    if (position == 0) {
                        //线路查询
                        goPathQuery();
                    } else {
                        //规章制度
                        goRules();
                    }
                });

                // Slot 4 opens the station guide on page 0 and the subway circle screen on other
                // pages.
                container4.setOnClickListener(v -> {
                    if (position == 0) {
                        //车站向导
                        goGuide();
                    } else {
                        goSubwayC();
                    }
                });


                // Icons and labels follow the same position mapping as the click listeners above,
                // so changing one mapping means changing the other to match.
                iv1 = view.findViewById(R.id.iv1_item_banner_home);
                tv1 = view.findViewById(R.id.tv1_item_banner_home);
                iv1.setImageResource(position == 0 ? R.mipmap.icon_skb_013x : position == 1 ? R.mipmap.icon_sy_06 : R.mipmap.icon_sy_09);
                tv1.setText(position == 0 ? "时刻表" : position == 1 ? "失物招领" : "更多");

                iv2 = view.findViewById(R.id.iv2_item_banner_home);
                tv2 = view.findViewById(R.id.tv2_item_banner_home);
                iv2.setImageResource(position == 0 ? R.mipmap.icon_sy_02x : position == 1 ? R.mipmap.icon_sy_07 : R.mipmap.icon_sy_04);
                tv2.setText(position == 0 ? "商城" : position == 1 ? "问卷调查" : "更多");

                iv3 = view.findViewById(R.id.iv3_item_banner_home);
                tv3 = view.findViewById(R.id.tv3_item_banner_home);
                iv3.setImageResource(position == 0 ? R.mipmap.icon_sy_03 : position == 1 ? R.mipmap.icon_sy_08 : R.mipmap.icon_sy_04);
                tv3.setText(position == 0 ? "线路查询" : position == 1 ? "规章" : "更多");

                iv4 = view.findViewById(R.id.iv4_item_banner_home);
                tv4 = view.findViewById(R.id.tv4_item_banner_home);
                iv4.setImageResource(position == 0 ? R.mipmap.icon_sy_05 : R.mipmap.icon_sy_04);
                tv4.setText(position == 0 ? "车站向导" : position == 1 ? "地铁圈" : "更多");
            }
        });
    }

    /**
     * Each navigation helper below returns without acting when antiShake.check() returns true, and
     * otherwise starts its screen.
     */
    private void goMore() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, MoreActivity.class));
    }

    private void goRules() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, RuleActivity.class));
    }

    /**
     * Fetches the questionnaire URL with the user token and opens it in WebViewActivity with type
     * 7; code 1001 is handed to onUnLogin, other codes show a non-empty msg, and network errors
     * show nothing.
     */
    private void goQuestion() {
        if (antiShake.check()) {
            return;
        }
        PostRequest request = EasyHttp.post("https://transit-api.example/app-interface/wenjuan/getWenjuanUrl")
                .params("token", UserInfoMgr.getToken());
        request.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                QuestionQueryBean queryBean = new Gson().fromJson(s, QuestionQueryBean.class);
                if (queryBean.getCode() == 0) {
                    String url = queryBean.getData();
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("type", 7);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else if (queryBean.getCode() == 1001) {
                    onUnLogin();
                } else {
                    String msg = queryBean.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void goLost() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, FindLostActivity.class));
    }

    private void goGuide() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, StationGuideActivity.class));
    }

    private void goSubwayC() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, SubwayCircleActivity.class));
    }

    /**
     * Path query and timetable open the same TimeTableActivity and differ only in the "source"
     * extra.
     */
    private void goPathQuery() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(_mActivity, TimeTableActivity.class);
        intent.putExtra("source", "pathquery");
        startActivity(intent);
    }

    private void goMall() {
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(_mActivity, ShopActivity.class));
    }

    private void goTimetable() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(_mActivity, TimeTableActivity.class);
        intent.putExtra("source", "timetable");
        startActivity(intent);
    }

    /**
     * Cancels the countdown loop, leaves the event bus, stops and destroys the location client,
     * then nulls the field so nothing later reuses a destroyed client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * Cancels pending ticks, then either restarts location on an existing client or resets num and
     * builds a new client through Amap. The countdown resumes only after the resulting fix leads
     * to a fresh addItems. Last, the support icon is restored from the cached isPagdUser.
     */
    @Override
    public void onResume() {
        super.onResume();


        handler.removeCallbacks(runnable);

        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }else{
            num=0;
            Amap();
        }


        // Only the icon update needs the bound view; the location work above has already run.
        if (null == ivSupportFraPage1) {
            return;
        }
        isPagdUser = MySharedPreference.get("isPagdUser", "", MyApplication.getInstance());
        ivSupportFraPage1.setVisibility("1".equals(isPagdUser) ? View.VISIBLE : View.GONE);
    }

    /**
     * When the fragment becomes visible while attached, pending ticks are cancelled, then either a
     * new fix is requested or, with no client, the countdown resumes from the times already stored
     * in the directions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser || getActivity() == null) {
            return;
        }
        handler.removeCallbacks(runnable);
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }else{
            handler.post(runnable);
        }
    }

    /**
     * Releases the location client on each pause and nulls the field, so the next onResume takes
     * the Amap rebuild branch with num reset.
     */
    @Override
    public void onPause() {
        super.onPause();


        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 申请定位权限
     */
    private void setUpMap() {

        initPremission();

    }

    /**
     * Reverse-geocodes the point to an administrative code, posts that code to the weather
     * endpoint, and fills the date and weather lines; a failed geocode ends with no request.
     */
    private void getCityCode(LatLonPoint latLonPoint) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(MyApplication.getInstance());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                if (i != AMapException.CODE_AMAP_SUCCESS) {
                    return;
                }
                // The adCode of the reverse-geocoded address is the only value sent to the weather
                // endpoint.
                String adCode = result.getRegeocodeAddress().getAdCode();
                XLog.d("getAdCode =" + adCode);
                result.getRegeocodeAddress().getFormatAddress();
                //获取天气
                PostRequest request = EasyHttp.post("http://transit-api.example/app-interface/weather/getV2")
                        .params("adcode", adCode);
                request.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The flag is set on any successful HTTP response, before the code check,
                        // so later fixes stop requesting weather even when this answer carried an
                        // error code.
                        isShowWeather = true;
                        WeatherBean weatherBean = new Gson().fromJson(s, WeatherBean.class);
                        if (weatherBean.getCode() == 0) {
                            WeatherBean.DataBean data = weatherBean.getData();
                            if (null == data) {
                                return;
                            }
                            // The date line joins time and week with two spaces; the weather line
                            // reads type, " | ", temperature and "°C", so type Cloudy with
                            // temperature 20 gives "Cloudy | 20°C".
                            tvDateFraPage1.setText(data.getTime() + "  " + data.getWeek());
                            tvWeatherFraPage1.setText(data.getType() + " | " + data.getTemperature() + "°C");
                        }
                    }
                });
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint latLonPoint2 = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // Searches within 200 metres of the point in AMap coordinates; the answer arrives on the
        // listener set above.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query); // 异步逆地理编码请求

    }


    /**
     * Requests coarse and fine location. requestEach emits once per permission, so Amap can be
     * called twice, and the num counter lets only the first call build a client. Denials are only
     * logged.
     */
    private void initPremission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(permission -> {
                    if (permission.granted) {
                        //授权成功,初始化定位
                        Amap();
                        XLog.d(permission.name + " is granted.");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        XLog.d(permission.name + " is denied. More info should be provided.");
                    } else {
                        XLog.d(permission.name + " is denied.");
                    }
                });
    }

    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Owned by Amap, onResume, onPause and onDestroy; when it is null, the countdown's zero branch
     * refetches by station name instead of requesting a new fix.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;


    private boolean isShowWeather = false;//是否已经显示过天气了

    /**
     * Builds, configures and starts a high-accuracy location client. Its listener handles one fix
     * per start: on success it stores lp, requests weather until a weather response has arrived,
     * and runs the subway POI search; on failure it logs the error code and info.
     */
    void Amap() {
        // For example, onResume sets num to 0 and calls here, which makes it 1 and builds the
        // client; two later permission grants raise it to 2 and 3, and each of those calls returns
        // at once.
        num++;
        if (num!=1){
            return;
        }

        // Hides the nearby section until a search result fills it again.
        lay_one.setVisibility(View.GONE);

        //异步获取定位结果
        //声明mlocationClient对象
        mlocationClient = new AMapLocationClient(getContext());

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        Log.e("AmapErr", amapLocation.getLatitude() + "");
                        lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());

                        String city = amapLocation.getCity();
                        XLog.d("onLocationChanged   天气  adcode= " + amapLocation.getAdCode());
                        // Weather is requested on each fix until a weather response has succeeded
                        // and set isShowWeather.
                        if (!isShowWeather) {
                            amapLocation.getAdCode();
                            getCityCode(lp);
                        }


                        Log.e("nani", "onLocationChanged: " + city);
                        // The POI search runs on every successful fix, whatever the weather step
                        // did.
                        doSearchQuery();

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                    }

                    // Stops after every non-null callback, success or failure, so each
                    // startLocation yields one fix rather than continuous updates.
                    mlocationClient.stopLocation();
                }
            }
        });

        // The option is attached before startLocation so the first fix already uses high-accuracy
        // mode.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Filters the subway POIs, takes the first survivor as the station to look up, and passes its
     * trimmed name to fujin. A failed search, a result for another query or an empty filtered list
     * clears the rows and hides the section; a null or foreign result also shows no_result.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // doSearchQuery replaces query on every fix, so a late result from an older search
                // fails this check.
                if (result.getQuery().equals(query)) {// 是否是同一条

                    poiResult = result;
                    poiItems.clear();

                    poiItems_all=poiResult.getPois();

                    for (int i=0;i<poiItems_all.size();i++){

                        String info = poiItems_all.get(i).getSnippet();

                        // A POI with an empty snippet is never kept.
                        if (!TextUtils.isEmpty(info)) {

                            // With several ';'-separated parts, each part before the first one
                            // containing 在建 (under construction) adds the item once. "A;B" adds it
                            // twice, "A;在建B" adds it once, and "在建A;B" drops it.
                            if (info.contains(";")) {

                                String[] strings = info.split(";");

                                for (int j=0;j<strings.length;j++) {

                                    if (strings[j].contains("在建")) {

                                        break;

                                    }else {

                                        poiItems.add(poiItems_all.get(i));

                                    }

                                }

                            } else {

                                // A snippet with no ';' is kept once unless it contains 在建.
                                if (!info.contains("在建")) {

                                    poiItems.add(poiItems_all.get(i));

                                }

                            }

                        }

                        System.out.println("info:"+info+poiItems_all.get(i).getTitle());

                    }

                    if(poiItems!=null&&poiItems.size()>0){

                        DecimalFormat df = new DecimalFormat("##0.00");//格式化小数

                        // getDistance is in metres; dividing by 1000 and formatting with "##0.00"
                        // turns 1250 into "1.25km" and 800 into "0.80km".
                        distance= df.format(Float.valueOf(poiItems.get(0).getDistance()) / 1000) + "km";

                        range=poiItems.get(0).getDistance();
                        String str=poiItems.get(0).getTitle();

                        destinationlatlon=poiItems.get(0).getLatLonPoint();

                        Log.d(">>",str+"");

                        // Trims the title before it is sent as stationName: it is cut at the last
                        // '(' and then at the last 地铁, so "ABC地铁站(1号线)" becomes "ABC地铁站" and then
                        // "ABC".
                        if(str.contains("(")){
                            int index=str.lastIndexOf("(");
                            Log.d(">>",index+"");
                            str=str.substring(0,index);
                        }

                        //去掉地铁站的“地铁”
                        if(str.contains("地铁")){
                            int index=str.lastIndexOf("地铁");
                            Log.d(">>",index+"");
                            str=str.substring(0,index);
                        }


                        // The trimmed name starts fujin, which cancels running countdowns and
                        // requests that station's nearby data.
                        fujin(str);

                    }else{

                        // This branch and the ones below clear the rows, so stations from an
                        // earlier search do not stay on screen after a search that found nothing
                        // usable.
                        lay_item.removeAllViews();
                        lay_one.setVisibility(View.GONE);

                    }

                } else {
                    Toast.makeText(getContext(), R.string.no_result, Toast.LENGTH_SHORT).show();
                    lay_item.removeAllViews();
                    lay_one.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_result, Toast.LENGTH_SHORT).show();
                lay_item.removeAllViews();
                lay_one.setVisibility(View.GONE);
            }
        }else{

            lay_item.removeAllViews();
            lay_one.setVisibility(View.GONE);

        }
    }


    /**
     * Builds a keyword search for 地铁 in the area named by the third argument, asking for page 0
     * with at most 50 items, and bounds it around lp; without a fix it stores the query and
     * searches nothing.
     */
    protected void doSearchQuery() {
        keyWord = "地铁".trim();
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "合肥");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）

        query.setPageSize(50);// 设置每页最多返回多少条poiitem

        query.setPageNum(currentPage);// 设置查第一页


        if (lp != null) {

            poiSearch = new PoiSearch(getContext(), query);

            poiSearch.setOnPoiSearchListener(this);

            // The radius is in metres, so 30000 covers 30 km around the current fix.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 30000, true));

            poiSearch.searchPOIAsyn();
        }


    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; runnable and its re-posts run there.
     */
    Handler handler=new Handler();

    /**
     * Countdown that runs once a second over nearStationBeanList: each entry reads its direction's
     * remaining seconds, updates its TextView, and writes the decremented value back into the
     * direction so the next tick continues from it.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {

            for (int i=0;i<nearStationBeanList.size();i++) {

                NearStationBean nearStationBean=nearStationBeanList.get(i);
                TextView textView=nearStationBean.getTextView();

                HomeNearby homeNearby=nearStationBean.getData();
                long time=0;

                // A direction without a time shows "--" and skips the write-back, so it stays
                // without a countdown.
                if (homeNearby.getStation().getLineDirectionList().get(nearStationBean.getType()).getTime() == null) {
                    textView.setText("--");
                    continue;
                }
                if(nearStationBean.getType()==0){

                    time = Long.parseLong(homeNearby.getStation().getLineDirectionList().get(0).getTime());

                }else{

                    time=Long.parseLong(homeNearby.getStation().getLineDirectionList().get(1).getTime());

                }

                // -1 means no countdown: the text becomes "--" and any queued tick is removed.
                if(time==-1){

                    handler.removeCallbacks(runnable);

                    textView.setText("--");

                }else if(time<=60&&time>0){

                    // Inside the last minute the label stays fixed while the stored value keeps
                    // dropping by one each second.
                    textView.setText("即将到站");

                    time--;

                }else if(time==0){

                    // At 0 the queued tick is removed, then either a new fix is requested, whose
                    // search leads to fujin and a fresh addItems, or fujin is called directly with
                    // the last station name.
                    handler.removeCallbacks(runnable);

                    if(mlocationClient != null) {

                        mlocationClient.startLocation();
                        textView.setText("--");

                    }else {

                        fujin(FuJinTitle);

                    }
                }else {

                    // For example, a stored 125 becomes 124, which is min 2 and sec 4, shown as
                    // "2:04"; a seconds part below 10 is padded with a zero.
                    time--;

                    long min = time / 60;

                    long sec = time - min * 60;

                    if (sec < 10) {

                        textView.setText(min + ":0" + sec);

                    } else {

                        textView.setText(min + ":" + sec);

                    }
                }

                // The new value is stored back as a string, and the next tick parses it again.
                if(nearStationBean.getType()==0){

                    homeNearby.getStation().getLineDirectionList().get(0).setTime(time+"");

                }else{

                    homeNearby.getStation().getLineDirectionList().get(1).setTime(time+"");

                }

                nearStationBean.setData(homeNearby);

                // fujin clears nearStationBeanList, so after the zero branch calls it the index
                // can be past the end; this check keeps set from throwing
                // IndexOutOfBoundsException, and the loop condition ends the pass for the same
                // reason.
                if(nearStationBeanList.size()>i){


                    nearStationBeanList.set(i,nearStationBean);

                }

            }

            // Re-posts itself one second later while any entry remains; an emptied list ends the
            // loop until addItems posts it again.
            if(nearStationBeanList.size()>0){
                //1s执行一次
                handler.postDelayed(runnable,1000);
            }
        }
    };


}
