/*
 * Builds the app's home screen: a RecyclerView whose header holds an image banner, shortcut
 * buttons, a scrolling ticket tip and a nearest-station panel. On setup, values cached in shared
 * preferences are shown first, and then POST requests for the slide list and the ticket tip
 * refresh them. Once location permission is granted, the map uses this fragment as its location
 * source. The first good fix stops location and runs a keyword POI search around it. The closest
 * usable result's title is posted with op "fujin", and the reply fills the station panel, the
 * adapter's single row and the cache. Swipe-to-refresh repeats the location, slide and tip steps,
 * and the lifecycle callbacks forward to the MapView.
 */
package com.valrivia.hfmetro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.WebActivity;
import com.valrivia.hfmetro.activity.home.NewActivity;
import com.valrivia.hfmetro.activity.home.ThemeEventActivity;
import com.valrivia.hfmetro.activity.home.TravelGuideActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.activity.routequery.RouteQueryActivity;
import com.valrivia.hfmetro.activity.ticket.RecordActivity;
import com.valrivia.hfmetro.activity.ticket.TicketActivity;
import com.valrivia.hfmetro.activity.transfer.SiteQueryActivity;
import com.valrivia.hfmetro.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.adapter.HomeAdapter;
import com.valrivia.hfmetro.bean.HomeLogoBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DividerItemDecoration;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.view.AlwaysMarqueeTextView;
import com.valrivia.hfmetro.view.MyBanner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the POI search listener, the map's location source and the location client's listener,
 * so map, search and location callbacks all arrive on this one instance and share its fields.
 */
public class HomeFragment extends BaseFragment implements
		PoiSearch.OnPoiSearchListener,LocationSource,
		AMapLocationListener {
	/**********************首页*****************************/
	SwipeRefreshLayout srf;
	RecyclerView rv;
	LayoutInflater inflater;
	HomeAdapter adapter;
	View headView;
	private MyBanner banner;
	Intent intent;
	TextView tv_distance;
	TextView tv_stationName;
	/**
	 * Stays empty until a "fujin" reply or the cached copy sets it, so tapping the station panel
	 * before then sends empty extras.
	 */
	String stationId="";
	String statioName="";
	AlwaysMarqueeTextView tv_lottery_title;
	LinearLayout lay_one;

	/**
	 * Holds at most one entry: the raw "fujin" JSON string, which is handed to the adapter as its
	 * only data row.
	 */
	List<String> list=new ArrayList<>();
	/**
	 * A shared instance handed out by newInstance and cleared in onDestroy.
	 */
	private static HomeFragment fragment = null;
	Context context;
	int[] imagearr = { R.mipmap.shouye_banner, R.mipmap.shouye_banner};

	/**********************地图*****************************/
	private MapView mapView;
	private AMap mAMap;
	private View mapLayout;

	private PoiSearch poiSearch;
	private PoiResult poiResult;
	private PoiSearch.Query query;
	/**
	 * Centre of the POI search; it is set only by a successful fix, and doSearchQuery skips the
	 * search while it is null.
	 */
	private LatLonPoint lp;
	/**
	 * Non-null only between activate and deactivate; onLocationChanged ignores fixes while it is
	 * null.
	 */
	private OnLocationChangedListener mListener;
	private com.amap.api.location.AMapLocationClient mlocationClient;
	private com.amap.api.location.AMapLocationClientOption mLocationOption;
	/**
	 * Raw page of search results; poiItems keeps only the entries that pass the snippet filter in
	 * onPoiSearched.
	 */
	private List<PoiItem> poiItems_all = new ArrayList<PoiItem>();
	private List<PoiItem> poiItems =  new ArrayList<PoiItem>();
	private String keyWord = "";// 要输入的poi搜索关键字
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	private int currentPage = 0;




	@SuppressWarnings("deprecation")
	public static Fragment newInstance() {
		// Double-checked creation: the outer check avoids locking on later calls, and the inner
		// check stops two threads from each building an instance.
		if (fragment == null) {
			synchronized (HomeFragment.class) {
				if (fragment == null)
					fragment = new HomeFragment();
			}
		}
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only once and returns the same layout afterwards, so mapView.onCreate runs a
		// single time per instance even when the view is requested again.
		if (mapLayout == null) {
			mapLayout = inflater.inflate(R.layout.fragment_home, null);
			mapView = (MapView) mapLayout.findViewById(R.id.mapView);
			mapView.onCreate(savedInstanceState);
			return mapLayout;
		} else{
			return mapLayout;
		}
	}

	@Override
	protected void findViews() {
		srf  = (SwipeRefreshLayout) findById(R.id.srf);
		rv = (RecyclerView)findById(R.id.rv);
		mapView = (MapView) findById(R.id.mapView);
	}

	@Override
	protected void configViews() {
		// Must be assigned before addHandView, because getCash reads shared preferences through
		// this context.
		context = MyApplication
				.getInstance();
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
		rv.addItemDecoration(new DividerItemDecoration(context,
				1, Tools.dp2px(context, 0f), getResources()
				.getColor(R.color.bg)));
	 	// The header has to be built by addHandView and attached before the adapter is set on the
	 	// RecyclerView.
	 	adapter = new HomeAdapter (getActivity());
		adapter
				.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(int position, Object data) {
					}
				});
		addHandView();
		adapter.setHeaderView(headView);
		rv.setAdapter (adapter);
		setUpMap();
		srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Empties the single-row list so the station row is rebuilt by the next "fujin"
				// reply.
				if(list.size()>0)
				{
					list.clear();
				}
				// The client is null if the map never activated the location source or if onPause
				// deactivated it; in that case only the two requests run.
				if (mlocationClient != null)
				mlocationClient.startLocation();//启动定位
				getSlideList();
				ticketTips();
				// Stops the spinner at once, because the requests are asynchronous and their
				// replies update the views later.
				srf.setRefreshing(false);
			}
		});
	}

	private void setUpMap() {
		checkLocationPermission();
	}



	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}
	/**
	 * Inflates the header, binds its views, wires the shortcut buttons and then calls getCash.
	 * getCash relies on banner, tv_lottery_title, tv_stationName and lay_one, so those must be
	 * found first.
	 */
	private void addHandView(){
		inflater = LayoutInflater.from(getActivity());
		headView = inflater.inflate(R.layout.lay_home, null);
		banner = (MyBanner) headView.findViewById(R.id.banner);
		TextView tv_travel = (TextView) headView.findViewById(R.id.tv_travel);
		TextView tv_ticket = (TextView) headView.findViewById(R.id.tv_ticket);
		TextView tv_query = (TextView) headView.findViewById(R.id.tv_query);
		TextView tv_timetable = (TextView) headView.findViewById(R.id.tv_timetable);
		TextView tv_activity = (TextView) headView.findViewById(R.id.tv_activity);
		TextView tv_order = (TextView) headView.findViewById(R.id.tv_order);
		TextView tv_information = (TextView) headView.findViewById(R.id.tv_information);
		lay_one=(LinearLayout) headView.findViewById(R.id.lay_one);
		tv_distance=(TextView) headView.findViewById(R.id.tv_distance);
		tv_stationName=(TextView) headView.findViewById(R.id.tv_stationName);
		tv_lottery_title=(AlwaysMarqueeTextView)headView.findViewById (R.id.tv_lottery_title);
		Tools.setTextMarquee(tv_lottery_title);
		viewOnClick(tv_travel);
		viewOnClick(tv_ticket);
		viewOnClick(tv_query);
		viewOnClick(tv_timetable);
		viewOnClick(tv_activity);
		viewOnClick(tv_order);
		viewOnClick(tv_information);
		getCash();
		headView.findViewById(R.id.lay_one).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the route detail for the station from the last "fujin" reply or the cache;
				// from is fixed to "1" and lineid is left empty.
				Intent intent = new Intent(context, NewRouteDetail.class);


				intent.putExtra("title", statioName);
				intent.putExtra("id", stationId);
				intent.putExtra("lineid", "");
				intent.putExtra("from", "1");

				startActivity(intent);
			}
		});
	}
	/**
	 * Splits the slide beans into parallel image-path and title lists, so index i of each refers
	 * to the same bean. The banner is configured with them and then started. An empty list yields
	 * an empty banner.
	 */
	private void initBanner(List<HomeLogoBean> imageList) {

		List<String> texts = new ArrayList<String>();
		List<String> images= new ArrayList<String>();
		if (imageList.size() > 0) {
			for (int i=0;i<imageList.size();i++)
			{
				images.add(imageList.get(i).getPath());
			}
			for (int i=0;i<imageList.size();i++)
			{
				texts.add(imageList.get(i).getTitle());
			}
		}
		// 设置banner样式
		banner.setBannerStyle(5);
		// 设置图片加载器
		banner.setImageLoader(new GlideImageLoader());
		// 设置图片集合
		banner.setImages(images);
		// 设置banner动画效果
		banner.setBannerAnimation(Transformer.DepthPage);
		// 设置标题集合（当banner样式有显示title时）
		banner.setBannerTitles(texts);
		// 设置自动轮播
		banner.isAutoPlay(true);
		// 设置轮播时间
		banner.setDelayTime(6000);
		// 设置指示器位置（当banner模式中有指示器时）
		banner.setIndicatorGravity(7);
		banner.setOnBannerClickListener(new OnBannerClickListener() {
			@Override
			public void OnBannerClick(int position){

				// Treats the click position as 1-based: position 1 reads imageList entry 0. A URL
				// containing the news prefix opens NewActivity with the prefix removed as the
				// type, so "hzmetro.news.abc" gives type "abc".
				if (imageList.get(position - 1).getUrl().contains("hzmetro.news.")) {
					String type = imageList.get(position - 1).getUrl().replace("hzmetro.news.", "");
					intent = new Intent(context, NewActivity.class);
					intent.putExtra("type", type);
					startActivity(intent);
				}
				else if (!TextUtils.isEmpty(imageList.get(position - 1).getUrl())) {
					Bundle bundle = new Bundle();
					intent = new Intent(context, WebActivity.class);
					bundle.putString(getResources().getString(R.string.p_title), imageList.get(position - 1).getTitle());
					bundle.putString(getResources().getString(R.string.p_url), imageList.get(position - 1).getUrl());

					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// banner设置方法全部调用完毕时最后调用
		banner.start();

	}

	/**
	 * Routes a tap by the view's id. The ticket and order buttons first check for a stored
	 * "userid": when it is empty, "index" is saved as "1" and the login screen opens instead.
	 */
	public void viewOnClick(View view){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_travel://出行
						intent = new Intent(context, TravelGuideActivity.class);
						startActivity(intent);
						break;
					case R.id.tv_ticket://票务
						if (MySharedPreference.get("userid", "", context).equals("")) {
							MySharedPreference.save("index", "1", context);
							intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}else{
							intent = new Intent(context, TicketActivity.class);
							intent.putExtra("type","2");
							startActivity(intent);
						}
						break;
					case R.id.tv_query://指南查询
						intent = new Intent(context, RouteQueryActivity.class);
						// Both the query and timetable buttons open RouteQueryActivity, which
						// tells them apart only by this extra: "1" here and "2" for the timetable.
						intent.putExtra("index","1");
						startActivity(intent);
						break;
					case R.id.tv_information://找站点
						intent = new Intent(context, SiteQueryActivity.class);
						startActivity(intent);
						break;
					case R.id.tv_timetable://时刻表
						intent = new Intent(context, RouteQueryActivity.class);
						intent.putExtra("index","2");
						startActivity(intent);
						break;
					case R.id.tv_activity://活动
						intent = new Intent(context, ThemeEventActivity.class);
						startActivity(intent);
						break;
					case R.id.tv_order://订单
						if (MySharedPreference.get("userid", "", context).equals("")) {
							MySharedPreference.save("index", "1", context);
							intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}else{
							intent = new Intent(context, RecordActivity.class);
							startActivity(intent);
						}
						break;


					default:
						break;
				}
			}
		});
	}

	/**
	 * Posts op "getSlideList" to the common endpoint. Status 0 parses "data" into slide beans,
	 * rebuilds the banner and caches the same JSON text that getCash reads back. Status -20 opens
	 * login, and any other status toasts "msg".
	 */
	private void getSlideList() {
		OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
		// Each request sets the SSL factory and hostname verifier on the shared OkHttpFinal
		// builder before posting with it.
		builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
		builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		RequestParams params = new RequestParams();
		params.addFormDataPart("op", "getSlideList");
		System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());
		HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(getActivity()) {
			@Override
			public void onMySuccess(String response) {
				String result = response;
				System.out.println(">>>>>>" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The status arrives as a string and is parsed to an int before switching on
					// it.
					switch (Integer.parseInt(jsonObject.getString("status"))) {
					case 0://成功
						Gson gson = new Gson();
						java.lang.reflect.Type type = new TypeToken<List<HomeLogoBean>>() {}.getType();
						List<HomeLogoBean> HomeLogoList = new ArrayList<>();
						HomeLogoList = gson.fromJson(jsonObject.getString("data"), type);
						initBanner(HomeLogoList);
						MySharedPreference.save("getSlideList",jsonObject.getString("data"),context);
						break;
					case -20://需重新登录
						MySharedPreference.save("index", "1", context);
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						break;
					default://失败
						Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onMySuccess(response);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
			}
		});
	}
	/**
	 * Posts op "ticketTips". Status 0 puts "content" into the marquee and caches it for getCash;
	 * any other status toasts "msg".
	 */
	private void ticketTips() {
		OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
		builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
		builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		RequestParams params = new RequestParams();
		params.addFormDataPart("op", "ticketTips");
		System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());
		HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(getActivity()) {
			@Override
			public void onMySuccess(String response) {
				String result = response;
				System.out.println(">>>>>>" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					switch (Integer.parseInt(jsonObject.getString("status"))) {
					case 0://成功
						tv_lottery_title.setText(jsonObject.getString("content"));
						MySharedPreference.save("ticketTips",jsonObject.getString("content"),context);
						break;
					default://失败
						Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onMySuccess(response);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
			}
		});
	}
	/**
	 * Handles only non-null fixes that arrive while the map listener is set. A fix with error code
	 * 0 moves the map's location marker, stores the point and stops the client, so each start
	 * produces one search. Any other code is logged with its error info.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
				mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				 lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
				 mlocationClient.stopLocation();
				doSearchQuery();
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                 Log.e("AmapErr",errText);
			}
		}
	}
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(getActivity());
			mLocationOption = new AMapLocationClientOption();
			//设置定位回调监听
			mlocationClient.setLocationListener(this);
			//设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Stops and destroys the client, then nulls it, so the next activate builds a new one.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}
	/**
	 * 开始进行poi搜索
	 */
	protected void doSearchQuery() {
		// Searches the fixed keyword over the whole country (empty city), 50 items on page 0. A
		// new Query object is created on every call, which lets onPoiSearched drop replies to
		// earlier searches.
		keyWord=("地铁").trim();
		currentPage = 0;
		query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(50);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		if (lp != null) {
			poiSearch = new PoiSearch(context, query);
			poiSearch.setOnPoiSearchListener(this);
			// Limits the search to a 300000-metre radius around the last fix; the true flag
			// requests results in distance order.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 300000, true));
			// 设置搜索区域为以lp点为圆心，其周围300000米范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {

		// A failed search, a missing result or a mismatched query all hide the station panel; only
		// the last two also show a toast.
		if(rcode==AMapException.CODE_AMAP_SUCCESS){
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Keeps a reply only if it matches the latest query object, so a slower reply to
				// an older search cannot overwrite newer state.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					poiItems.clear();
					poiItems_all = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					for(int i=0;i<poiItems_all.size();i++)
					{
						String string = poiItems_all.get(i).getSnippet();
						System.out.println("info:" + string);
						if(!TextUtils.isEmpty(string))
						{
							// Items with an empty snippet, or with a snippet containing 在建, are
							// left out of poiItems.
							if(!string.contains("在建"))
							{
								poiItems.add(poiItems_all.get(i));
							}
						}
					}
					if(poiItems!=null&&poiItems.size()>0)
					{
						// Converts the first kept item's distance from metres to kilometres with
						// two decimals: 1234 becomes 1.234 and is shown as "1.23", and 850 becomes
						// "0.85".
						DecimalFormat fnum = new DecimalFormat("##0.00");
						tv_distance.setText(fnum.format(Float.valueOf(poiItems.get(0).getDistance()) / 1000f)+"千米");
						fujin(poiItems.get(0).getTitle());
					}else {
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
		}else{
			lay_one.setVisibility(View.GONE);
		}
	}
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {
	}

	/**
	 * Posts op "fujin" with the chosen POI title. Status 0 stores the station id and name in
	 * fields and preferences, shows the name, makes the raw reply the adapter's only row, shows
	 * the panel and caches the reply. Any other status toasts "msg".
	 */
	private void fujin(String name) {
		OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
		builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
		builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		RequestParams params = new RequestParams();
		params.addFormDataPart("op", "fujin");
		params.addFormDataPart("name", name);
		System.out.println(AppHttpUrl.NORMAL_URL + "?" + params.toString());
		HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, new MyHttpReqCallback(getActivity()) {
			@Override
			public void onMySuccess(String response) {
				String result = response;
				System.out.println(">>>>>>" + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					switch (Integer.parseInt(jsonObject.getString("status"))) {
					case 0://成功
						stationId=jsonObject.getString("stationId");
						statioName=jsonObject.getString("name");
						MySharedPreference.save("nearbyid", stationId, context);
						MySharedPreference.save("nearbyname", statioName, context);
						MySharedPreference.save("nearbynum", jsonObject.getString("num"), context);
						tv_stationName.setText(jsonObject.getString("name"));
						if(list.size()>0)
						{
							list.clear();
						}
						list.add(result);
						adapter.setDatas(list);
						lay_one.setVisibility(View.VISIBLE);
						MySharedPreference.save("fujin",result,context);
						break;
					default:
						Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onMySuccess(response);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The MapView must receive each lifecycle call from its host.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Releases the location client whenever the fragment pauses, so location stops while it is
		// not in the foreground.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Clears the shared instance only if it is this one, so the next newInstance call builds a
		// fresh fragment.
		if (fragment == this) {
			fragment = null;
		}
	}

	/**
	 * Shows cached data first and then refreshes. The slide and tip requests run whether or not a
	 * cache exists; a cache only fills the views before the reply arrives. The cached "fujin"
	 * reply is applied only when no network is available, since otherwise the location flow
	 * supplies it.
	 */
	void  getCash(){
		if (!"".equals(MySharedPreference.get("getSlideList", "", context))) {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new TypeToken<List<HomeLogoBean>>(){}.getType();
			List<HomeLogoBean> HomeLogoList = new ArrayList<>();
			HomeLogoList = gson.fromJson(MySharedPreference.get("getSlideList", "", context), type);
			initBanner(HomeLogoList);
			getSlideList();
		}
		else{
			getSlideList();
		}
		if (!"".equals(MySharedPreference.get("ticketTips", "", context))){
			tv_lottery_title.setText(MySharedPreference.get("ticketTips", "", context));
			ticketTips();
		}
		else{
			ticketTips();
		}
		if (!"".equals(MySharedPreference.get("fujin", "",context))) {
			// With a network, the cached station is skipped here and the location, search and
			// "fujin" path refills it.
			if(!Tools.isNetworkAvailable(getActivity())) {
				try {
					JSONObject jsonObject = new JSONObject(MySharedPreference.get("fujin", "", context));
					stationId=jsonObject.getString("stationId");
					statioName=jsonObject.getString("name");
					MySharedPreference.save("nearbyid", stationId, context);
					MySharedPreference.save("nearbyname", statioName, context);
					MySharedPreference.save("nearbynum", jsonObject.getString("num"), context);
					tv_stationName.setText(jsonObject.getString("name"));
					if(list.size()>0)
					{
						list.clear();
					}
					list.add(MySharedPreference.get("fujin", "", context));
					adapter.setDatas(list);
					lay_one.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getCash();
		}
	}
	/**
	 * Asks for coarse location through the base class's permission helper. Only a true result
	 * attaches the map; a refusal leaves location and the nearest-station search off.
	 */
	private void checkLocationPermission() {
		String[] per = {"android.permission.ACCESS_COARSE_LOCATION"};
		setRequestPer(new RequestPer() {
			@Override
			public void isPermission(Boolean connect) {
				if(connect)
				{
					Amap();
				}
			}
		});
		RequestPermission(per);
	}
	void  Amap(){
		// Obtains the map and attaches this fragment as its location source only once. Enabling
		// the my-location layer is what leads the map to call activate and start the location
		// client.
		if (mAMap == null) {
			mAMap = mapView.getMap();
			mAMap.setLocationSource(this);
			mAMap.setMyLocationEnabled(true);
		}
	}
}
