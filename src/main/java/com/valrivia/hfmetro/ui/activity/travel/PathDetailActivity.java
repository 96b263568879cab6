/*
 * Shows the transit route options passed in through the intent on an AMap map, with a bottom sheet
 * that lists the steps of the chosen option and offers to save it or to set a departure reminder.
 * onCreate calls init, which reads the intent extras and sets up the sheet behaviour, then initMap
 * and initSheet, which run only when a route result arrived. initSheet makes one pager page per
 * path and builds the step list for the starting page; each page change redraws the map and
 * rebuilds the list. The step beans and the summary fields (lineName, time, price, walk) are
 * filled by that building and later read by add and chuxingRemindAdd, which post them to the
 * server.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.PathDetailBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.map.AMapUtil;
import com.valrivia.hfmetro.utils.map.BusPathAdapter;
import com.valrivia.hfmetro.utils.map.BusPathTwoAdapter;
import com.valrivia.hfmetro.utils.map.BusRouteOverlay;
import com.valrivia.hfmetro.utils.map.BusSegmentListAdapter;
import com.valrivia.hfmetro.utils.map.SchemeBusStep;
import com.valrivia.hfmetro.view.behavior.AnchorBottomSheetBehavior;
import com.rd.PageIndicatorView;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen activity whose state lives in fields shared by the sheet callback, the pager listener,
 * the picker footer and the two network calls.
 */
public class PathDetailActivity extends BaseActivity {
	/**
	 * Set only by init from the "result" extra; initMap and initSheet run only when it is
	 * non-null.
	 */
	private BusRouteResult mRouteResult;
	private BusPathAdapter mBusPathAdapter;
	/**
	 * Steps of the path on the current page; each page change replaces it with that path's step
	 * list.
	 */
	private List<BusStep> mListData = new ArrayList<>();
	private BusSegmentListAdapter mBusSegmentListAdapter;
	/**
	 * Overlay of the route now drawn; the sheet callback reads it to re-fit the camera, so it
	 * stays null until drawBusRoutes runs.
	 */
	private BusRouteOverlay mCurrentOverlay;
	private AnchorBottomSheetBehavior mBehavior;
	/**
	 * init replaces this with the screen height in pixels; getSheetPadding uses it as the padding
	 * for a fully raised sheet.
	 */
	private int mHeight = 150;
	/**
	 * Last slide offset reported by the sheet, with 0 at the collapsed height; getSheetPadding
	 * scales the padding by it.
	 */
	private float mOffset = 0;
	private AMap mAmap;
	private Activity mContext;
	/**
	 * Name of the stop where the last ride ended, carried from step to step while beans are built,
	 * so a later walk bean can start there.
	 */
	private String startName1 = "";
	private String endName1 = "";

	@BindView(R.id.route_plan_map)
	MapView mMapView;
	@BindView(R.id.bus_segment_list)
	RecyclerView mStepsList;
	@BindView(R.id.return_img)
	ImageView returnImg;
	@BindView(R.id.bus_paths_bottom_sheet)
	NestedScrollView mNestScrollView;

	private PathsAdapter mPathAdapter;
	@BindView(R.id.bus_paths_viewpage)
	ViewPager mViewPager;
	@BindView(R.id.tv_tittle_header)
	TextView tvTittleHeader;
	@BindView(R.id.iv_back_header)
	ImageView ivBackHeader;
	@BindView(R.id.coordinatorlayout)
	CoordinatorLayout coordinatorlayout;
	@BindView(R.id.pageIndicatorView)
	PageIndicatorView pageIndicatorView;
	@BindView(R.id.ll_cancel_layout_result_sheet)
	LinearLayout llCancelLayoutResultSheet;
	@BindView(R.id.ll_modify_time_layout_result_sheet)
	LinearLayout llModifyTimeLayoutResultSheet;
	/**
	 * Replaced in init by the sheet_peakHeight dimension; this is the padding used while the sheet
	 * is collapsed.
	 */
	private int mSheetHeight = 120;
	private String startName;
	private String endName;
	/**
	 * One bean per display step, the start and end beans included; add and chuxingRemindAdd send
	 * it with those two removed.
	 */
	List<PathDetailBean> pathDetailBeanList = new ArrayList<>();
	/**
	 * Departure time in "yyyy-MM-dd HH:mm" form, read from the "time" extra; it drives the
	 * one-hour check, the picker limit and the reminder request.
	 */
	String startTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_path_detail);
		ButterKnife.bind(this);
		mContext = this;

		ivBackHeader.setVisibility(View.VISIBLE);
		tvTittleHeader.setText("线路详情");
		ivBackHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (antiShake.check()) {
					return;
				}
				finish();
			}
		});
		init();
		// With no route result there is nothing to show, so the map and sheet are left unset while
		// the finish set up in init takes effect.
		if (mRouteResult == null) {
			return;
		}
		initMap(savedInstanceState);
		initSheet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

	private void init() {
		if (getIntent().hasExtra("result")) {
			mRouteResult = getIntent().getParcelableExtra("result");
			startName = getIntent().getStringExtra("startName");
			endName = getIntent().getStringExtra("endName");
			startTime = getIntent().getStringExtra("time");
			// Both times are parsed with the same pattern, so their difference counts whole
			// minutes in milliseconds.
			long startMillis = DateUtils.getStringToDate(startTime, "yyyy-MM-dd HH:mm");
			// 3600000 ms is one hour. For example, a 10:00 start viewed at 9:30 gives 1800000,
			// which is below the limit, so the reminder entry is hidden.
			if (startMillis - DateUtils.getNowDate("yyyy-MM-dd HH:mm") < 3600000L) {//出发前不足一小时时隐藏出行提醒入口
				llCancelLayoutResultSheet.setVisibility(View.GONE);
			} else {
				llCancelLayoutResultSheet.setVisibility(View.VISIBLE);
			}
		} else {
			// finish() only schedules closing. The rest of init still runs; onCreate then stops
			// before initMap and initSheet, which need mRouteResult.
			finish();
		}
		pathDetailBeanList.clear();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Full screen height, so a fully raised sheet pads the map by about the whole screen.
		mHeight = dm.heightPixels;
		mSheetHeight = getResources().getDimensionPixelSize(R.dimen.sheet_peakHeight);
		Log.d("dbg", "height:" + mHeight);
		// The callback below must be added before setState, so that the first state change also
		// reaches it.
		mBehavior = AnchorBottomSheetBehavior.from(mNestScrollView);
		mBehavior.addBottomSheetCallback(new AnchorBottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// The state numbers match the labels logged below. Only the anchor and collapsed
				// states re-fit the route to the space left above the sheet. mCurrentOverlay is
				// set only in drawBusRoutes, once the map has loaded; before that there is no
				// route to fit.
				switch (newState) {
					case 3:
						Log.d("bottomsheet-", "STATE_ANCHOR_POINT");
						if (mCurrentOverlay != null) {
							mCurrentOverlay.zoomToBusSpan(getSheetPadding());
						}
						break;
					case 5:
						Log.d("bottomsheet-", "STATE_COLLAPSED");
						if (mCurrentOverlay != null) {
							mCurrentOverlay.zoomToBusSpan(getSheetPadding());
						}
						break;
					case 1:
						Log.d("bottomsheet-", "STATE_DRAGGING");
						break;
					case 4:
						Log.d("bottomsheet-", "STATE_EXPANDED");
						break;
					case 6:
						Log.d("bottomsheet-", "STATE_HIDDEN");
						break;
					default:
						Log.d("bottomsheet-", "STATE_SETTLING");
						break;
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				mOffset = slideOffset;
			}
		});
		// Starts the sheet in state 5, which the callback logs as collapsed, so the first padding
		// comes from the peak height alone.
		mBehavior.setState(5);
	}

	private void initMap(Bundle savedInstanceState) {
		// The MapView must get onCreate with the saved state before getMap is called; onResume,
		// onPause and onDestroy above pass on the rest of its lifecycle.
		mMapView.onCreate(savedInstanceState);
		mAmap = mMapView.getMap();
		mAmap.setTrafficEnabled(true);// 显示实时路况图层
		mAmap.showIndoorMap(true);
		UiSettings mUiSettings = mAmap.getUiSettings();//实例化UiSettings类对象
		mUiSettings.setZoomPosition(1);

//小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(1);
		mAmap.setMyLocationStyle(myLocationStyle);
		mAmap.setMyLocationEnabled(true);

		// Drawing waits for this callback, because fitting the camera to the route needs a loaded
		// map.
		mAmap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// The route is drawn only once the map has loaded: the path of the page shown.
				drawBusRoutes(mRouteResult, mRouteResult.getPaths().get(mViewPager.getCurrentItem()));
			}

		});

		mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {

			}
		});
	}

	private void drawBusRoutes(BusRouteResult busRouteResult, BusPath busPath) {
		// Clearing the map first removes the previous path's lines and markers, so only one route
		// is shown after a page change.
		mAmap.clear();
		mCurrentOverlay = new BusRouteOverlay(mContext, mAmap, busPath,
				busRouteResult.getStartPos(), busRouteResult.getTargetPos());
		mCurrentOverlay.setNodeIconVisibility(false);
		mCurrentOverlay.removeFromMap();
		mCurrentOverlay.addToMap();
		// Fits the route into the space above the sheet at its current position, using the same
		// padding rule the sheet callback uses.
		mCurrentOverlay.zoomToBusSpan(getSheetPadding());
	}


	/**
	 * Moves in a straight line from the peak height at offset 0 to the screen height at offset 1.
	 * For example, mHeight 1920, mSheetHeight 300 and offset 0.5 give (1620 × 0.5) + 300 = 1110
	 * pixels.
	 */
	private int getSheetPadding() {
		return (int) ((mHeight - mSheetHeight) * mOffset + mSheetHeight);
	}

	@OnClick(R.id.ll_modify_time_layout_result_sheet)
	public void modifyTime() {
		if (antiShake.check()) {
			return;
		}
		Log.d(">>>>>>>>>>", "" + new Gson().toJson(pathDetailBeanList));
		// An empty token means no login, so the user is sent to LoginActivity and nothing is
		// posted.
		if (UserInfoMgr.getToken().equals("")) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			return;
		}
		// The collected route is saved only through this click; add reads pathDetailBeanList, so
		// the sheet must already be built.
		add();
	}

	//	创建出行提醒
	String advanceTime = "";

	@OnClick(R.id.ll_cancel_layout_result_sheet)
	public void cancelModify() {
		if (antiShake.check()) {
			return;
		}
		if (UserInfoMgr.getToken().equals("")) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			return;
		}
		// The first wheel offers 0 to 71 hours before departure, and the second 0 to 59 minutes.
		List<String> leftOptions = new ArrayList<>();
		for (int i = 0; i < 72; i++) {
			leftOptions.add("" + i);
		}
		List<String> rightOptions = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			rightOptions.add("" + i);
		}
		final DoublePicker picker = new DoublePicker(this, leftOptions, rightOptions);

		picker.setDividerVisible(false);
		picker.setCycleDisable(false);
		picker.setSelectedIndex(0, 0);
		picker.setFirstLabel("出发前 ", null);
		picker.setSecondLabel("小时", "分钟");
		picker.setTextSize(15);
		picker.setTextColor(getResources().getColor(R.color.blackTv));
		picker.setContentPadding(15, 10);
		picker.setBackgroundColor(getResources().getColor(R.color.white));
		// The picker's own header and its cancel and submit texts are emptied; the footer view
		// built below supplies the buttons instead.
		picker.setHeaderView(null);
		picker.setTitleText("出发时间 " + getIntent().getStringExtra("time"));
		picker.setCancelText("");
		picker.setSubmitText("");
		picker.setTopLineColor(getResources().getColor(R.color.white));
		picker.setLabelTextColor(getResources().getColor(R.color.blackTv));

		//底部
		View view = LayoutInflater.from(this).inflate(R.layout.footer_choicer, null);
		// Cancel only closes the picker; nothing is sent.
		view.findViewById(R.id.tv_cancel_footer_choicer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picker.dismiss();
			}
		});

		view.findViewById(R.id.tv_sure_footer_choicer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lead time in seconds from the two wheels. For example, 2 hours and 30 minutes
				// gives 2 × 3600 + 30 × 60 = 9000.
				int time = (Integer.valueOf(picker.getSelectedFirstItem()) * 60 * 60 + Integer.valueOf(picker.getSelectedSecondItem()) * 60);

				// Seconds from now until departure, using the same minute-precision parse as init.
				long secondsLeft = ((DateUtils.getStringToDate(startTime, "yyyy-MM-dd HH:mm") - DateUtils.getNowDate("yyyy-MM-dd HH:mm")) / 1000);

				// A lead time longer than the time left would put the reminder in the past, so the
				// picker stays open and a toast is shown.
				if (secondsLeft < time) {
					showToast("提醒时间不能早于当前时间");
					return;
				}
				picker.dismiss();
				// The server gets the lead time in minutes: 2 hours 30 minutes becomes "150". It
				// is stored in the field that chuxingRemindAdd reads.
				advanceTime = (Integer.valueOf(picker.getSelectedFirstItem()) * 60 + Integer.valueOf(picker.getSelectedSecondItem())) + "";
				//网络请求
				chuxingRemindAdd();
			}
		});

		// The footer has to be set before show, because its two buttons are the only way to
		// confirm or dismiss.
		picker.setFooterView(view);

		// Starting selection for the two wheels: index 1 on the hour wheel and index 0 on the
		// minute wheel.
		picker.setSelectedIndex(1, 0);
		picker.setOnPickListener(new DoublePicker.OnPickListener() {
			@Override
			public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {

			}
		});

		picker.show();

	}


	private void initSheet() {
		// Index of the path to open, from the intent; with no extra, the first path.
		int position = getIntent().getIntExtra("position", 0);
		List<View> pageViews = new ArrayList<>();
		// Builds one page per path with its title and summary, so page indexes match the indexes
		// of getPaths().
		for (BusPath busPath : mRouteResult.getPaths()) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.layout_page_item, null);

			TextView busPathTitle = (TextView) view.findViewById(R.id.bus_path_title);
			TextView busPathDs = (TextView) view.findViewById(R.id.path_content);


			busPathTitle.setText(AMapUtil.getBusPathTitle(busPath));
			busPathDs.setText(AMapUtil.getBusPathDes(busPath));
			pageViews.add(view);
		}
		mPathAdapter = new PathsAdapter(pageViews);
		mViewPager.setAdapter(mPathAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Redraws the map and rebuilds the step list and the summary fields for the newly
				// selected path.
				drawBusRoutes(mRouteResult, mRouteResult.getPaths().get(position));
				mListData = mRouteResult.getPaths().get(position).getSteps();

				// These summary fields are what add posts for the saved route, so they must follow
				// the page shown.
				lineName = AMapUtil.getBusPathTitle(mRouteResult.getPaths().get(position));
				time = ((int) mRouteResult.getPaths().get(position).getDuration());
				price = mRouteResult.getPaths().get(position).getCost() + "";
				walk = ((int) mRouteResult.getPaths().get(position).getWalkDistance());


				// The list always begins with a start marker and ends with an end marker, each
				// built with a null step; both the adapter and the bean loop below depend on that.
				List<SchemeBusStep> steps = new ArrayList<>();
				SchemeBusStep schemeBusStep = new SchemeBusStep(null);
				schemeBusStep.setStart(true);
				steps.add(schemeBusStep);
				for (int i = 0; i < mListData.size(); i++) {
					BusStep busStep = mListData.get(i);

					SchemeBusStep walkStep = new SchemeBusStep(null);
					walkStep = new SchemeBusStep(busStep);
					// Only the first step's walk becomes its own entry, and only when its distance
					// is above 0; a later step's walk shows only when that step has no bus line.
					if (i == 0 && busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
						walkStep.setWalk(true);
						steps.add(walkStep);
					}
					SchemeBusStep busStep1 = new SchemeBusStep(busStep);
					// Any step with a non-null first bus line is marked railway here; in the bean
					// loop such a step reaches the busline branch when getRailway() is null.
					if (busStep.getBusLines().size() > 0) {
						if (busStep.getBusLines().get(0) != null) {
							busStep1.setRailway(true);
							String huanCheng = "";
							// A transfer text is set only when i is at least 2 and the previous
							// step has a non-null first bus line; otherwise it stays empty.
							if ((i - 1) > 0 && mListData.get(i - 1).getBusLines().size() > 0) {
								if (mListData.get(i - 1).getBusLines().get(0) != null) {
									if (busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName().equals(mListData.get(i - 1).getBusLines().get(0).getArrivalBusStation().getBusStationName())) {
										if (busStep.getWalk() != null) {
											// Transfer text from the step's walk: meters, then
											// whole minutes from the duration in seconds, e.g. 300
											// s gives 5 minutes.
											huanCheng = "换乘" + busStep.getWalk().getDistance() + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟";
										} else {
											huanCheng = "换乘" + 0 + "米 约" + 0 / 60 + "分钟";
										}
									} else {//换乘线路
										if (busStep.getWalk() != null) {
											huanCheng = "换乘" + busStep.getWalk().getDistance() + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟";
										} else {
											huanCheng = "换乘" + 0 + "米 约" + 0 / 60 + "分钟";
										}
									}
								}
							}
							busStep1.setHuanChen(huanCheng);
							steps.add(busStep1);
						} else {
							// A step with a null first bus line is shown as a walk when it has a
							// positive walk distance, else as a railway when it has one, else it
							// is left out.
							if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
								busStep1.setWalk(true);
								steps.add(busStep1);
							} else {
								if (busStep.getRailway() != null) {
									busStep1.setRailway(true);
									steps.add(busStep1);
								}
							}
						}
					} else {
						// A step with no bus lines follows the same walk-then-railway choice; a
						// step that has neither is dropped.
						if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
							busStep1.setWalk(true);
							steps.add(busStep1);
						} else {
							if (busStep.getRailway() != null) {
								busStep1.setRailway(true);
								steps.add(busStep1);
							}
						}
					}
				}
				SchemeBusStep last = new SchemeBusStep(null);
				last.setEnd(true);
				steps.add(last);


				// The list is rebuilt from empty, so after any page change it holds only the
				// selected path's beans.
				pathDetailBeanList.clear();
				PathDetailBean pathDetailBean = new PathDetailBean();

				pathDetailBean.setStartName(startName);
				startName1 = startName;
				for (int i = 0; i < steps.size(); i++) {
					PathDetailBean bean = new PathDetailBean();
					SchemeBusStep busStep = steps.get(i);
					if (i == 0) {
						bean.setStartName(startName);
					} else if (i == steps.size() - 1) {
						bean.setEndName(endName);
					} else {
						if (busStep.isWalk() && busStep.getWalk() != null) {
							bean.setType("walk");
							// On this path, every walk bean starts at the same fixed label rather
							// than at the previous stop.
							bean.setStartName("我的位置");
							bean.setWalkInfo("步行" + ((int) busStep.getWalk().getDistance()) + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟");
							bean.setOrigin(busStep.getWalk().getOrigin());
							bean.setDestination(busStep.getWalk().getDestination());
						} else if (busStep.isRailway() && busStep.getRailway() != null) {
							bean.setType("railway");
							bean.setStartName(busStep.getRailway().getDeparturestop().getName());
							bean.setEndName(busStep.getRailway().getArrivalstop().getName());
							bean.setLineInfo(busStep.getRailway().getName());
							bean.setChangeInfo(busStep.getHuanChen());
							String time1 = "发车：--";
							if (busStep.getRailway().getDeparturestop().getTime() != null) {
								String time = busStep.getRailway().getDeparturestop().getTime();
								// Splits the time string after two characters, so "0730" becomes
								// "07:30"; a null time keeps the "--" text.
								time1 = "发车：" + time.substring(0, 2) + ":" + time.substring(2);
							}
							String time2 = "到达：--";
							if (busStep.getRailway().getArrivalstop().getTime() != null) {
								String time = busStep.getRailway().getArrivalstop().getTime();
								time2 = "到达：" + time.substring(0, 2) + ":" + time.substring(2);
							}
							bean.setTimeInfo(time1 + " ～ " + time2);
							List<String> stationList = new ArrayList<>();
							for (RailwayStationItem item : busStep.getRailway().getViastops()) {
								stationList.add(item.getName());
							}
							bean.setStationList(stationList);
						} else {
							// Reached by every middle step that is neither a walk nor a step with
							// a non-null railway, so it reads the first bus line.
							bean.setType("busline");
							bean.setStartName(busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName());
							bean.setEndName(busStep.getBusLines().get(0).getArrivalBusStation().getBusStationName());
							bean.setLineInfo(busStep.getBusLines().get(0).getBusLineName());
							bean.setChangeInfo(busStep.getHuanChen());

							String timeInfo = "首班：-- ～ 末班：--";
							// Only the first bus time is checked for null; the last bus time is
							// read whenever the first exists.
							if (busStep.getBusLines().get(0).getFirstBusTime() != null) {
								long firstTime = busStep.getBusLines().get(0).getFirstBusTime().getTime();
								long lastTime = busStep.getBusLines().get(0).getLastBusTime().getTime();
								timeInfo = "首班：" + DateUtils.getDateToString(firstTime, "HH:mm:ss") + " ～ 末班：" + DateUtils.getDateToString(lastTime, "HH:mm:ss");
							}
							bean.setTimeInfo(timeInfo);
							List<String> stationList = new ArrayList<>();
							for (BusStationItem item : busStep.getBusLines().get(0).getPassStations()) {
								stationList.add(item.getBusStationName());
							}
							bean.setStationList(stationList);
						}

					}
					pathDetailBeanList.add(bean);

				}
				PathDetailBean pathDetailBean1 = new PathDetailBean();
				pathDetailBean1.setEndName(endName);
				// A new adapter is set on every page change, because its steps and names are fixed
				// when it is created.
				BusPathTwoAdapter adapter = new BusPathTwoAdapter(mContext, steps, startName, endName);
				mStepsList.setAdapter(adapter);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Selects the starting page; the code below builds the steps and beans for that page
		// itself, repeating the listener's work.
		mViewPager.setCurrentItem(position);
		// Summary fields and steps for the starting path, set the same way as in onPageSelected.
		mListData = mRouteResult.getPaths().get(position).getSteps();

		lineName = AMapUtil.getBusPathTitle(mRouteResult.getPaths().get(position));
		time = ((int) mRouteResult.getPaths().get(position).getDuration());
		price = mRouteResult.getPaths().get(position).getCost() + "";
		walk = ((int) mRouteResult.getPaths().get(position).getWalkDistance());

		// The step list needs its vertical layout manager before the adapter is set at the end of
		// this method.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mStepsList.setLayoutManager(layoutManager);


		//解析轨迹
		pathDetailBeanList.clear();
		// Same step-building rules as in onPageSelected, applied to the starting path.
		List<SchemeBusStep> steps = new ArrayList<>();
		SchemeBusStep schemeBusStep = new SchemeBusStep(null);
		schemeBusStep.setStart(true);
		steps.add(schemeBusStep);
		for (int i = 0; i < mListData.size(); i++) {
			BusStep busStep = mListData.get(i);
			SchemeBusStep walkStep = new SchemeBusStep(null);
			walkStep = new SchemeBusStep(busStep);
			// As in the listener, only the first step's positive walk gets its own entry.
			if (i == 0 && busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
				walkStep.setWalk(true);
				steps.add(walkStep);
			}
			SchemeBusStep busStep1 = new SchemeBusStep(busStep);
			// Steps with a non-null first bus line are marked railway and given the transfer text.
			if (busStep.getBusLines().size() > 0) {
				if (busStep.getBusLines().get(0) != null) {
					busStep1.setRailway(true);
					String huanCheng = "";
					// As above, a transfer text needs a previous step at index 1 or later that has
					// a bus line.
					if ((i - 1) > 0 && mListData.get(i - 1).getBusLines().size() > 0) {
						if (mListData.get(i - 1).getBusLines().get(0) != null) {
							if (busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName().equals(mListData.get(i - 1).getBusLines().get(0).getArrivalBusStation().getBusStationName())) {
								if (busStep.getWalk() != null) {
									huanCheng = "换乘" + busStep.getWalk().getDistance() + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟";
								} else {
									huanCheng = "换乘" + 0 + "米 约" + 0 / 60 + "分钟";
								}
							} else {//换乘线路
								if (busStep.getWalk() != null) {
									huanCheng = "换乘" + busStep.getWalk().getDistance() + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟";
								} else {
									huanCheng = "换乘" + 0 + "米 约" + 0 / 60 + "分钟";
								}
							}
						}
					}
					busStep1.setHuanChen(huanCheng);
					steps.add(busStep1);
				} else {
					// Fallback when the first bus line is null: a positive walk, else a railway,
					// else nothing.
					if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
						busStep1.setWalk(true);
						steps.add(busStep1);
					} else {
						if (busStep.getRailway() != null) {
							busStep1.setRailway(true);
							steps.add(busStep1);
						}
					}
				}
			} else {
				if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
					busStep1.setWalk(true);
					steps.add(busStep1);
				} else {
					if (busStep.getRailway() != null) {
						busStep1.setRailway(true);
						steps.add(busStep1);
					}
				}
			}
		}

		// End marker, so the last bean always takes endName.
		SchemeBusStep last = new SchemeBusStep(null);
		last.setEnd(true);
		steps.add(last);

		PathDetailBean pathDetailBean1 = new PathDetailBean();

		// Starts the ride-end tracking at the trip's start name; each railway or bus bean below
		// moves it to its arrival stop.
		startName1 = startName;
		for (int i = 0; i < steps.size(); i++) {
			PathDetailBean bean = new PathDetailBean();
			SchemeBusStep busStep = steps.get(i);
			if (i == 0) {
				bean.setStartName(startName);
			} else if (i == steps.size() - 1) {
				bean.setEndName(endName);
			} else {
				if (busStep.isWalk() && busStep.getWalk() != null) {
					bean.setType("walk");
					// The walk right after the start marker starts at the trip start; later walks
					// start where the last ride ended.
					if (i == 1) {
						bean.setStartName(startName);
					} else {
						bean.setStartName(startName1);
					}

					// A walk that is the last real step gets endName as its start name, replacing
					// the value chosen above.
					if (i == steps.size() - 2) {
						bean.setStartName(endName);
					}

					bean.setWalkInfo("步行" + ((int) busStep.getWalk().getDistance()) + "米 约" + (busStep.getWalk().getDuration() / 60) + "分钟");
					bean.setOrigin(busStep.getWalk().getOrigin());
					bean.setDestination(busStep.getWalk().getDestination());
				} else if (busStep.isRailway() && busStep.getRailway() != null) {
					// Records the arrival stop before the bean is filled, so the next walk bean
					// starts from it.
					startName1 = busStep.getRailway().getArrivalstop().getName();
					bean.setType("railway");
					bean.setStartName(busStep.getRailway().getDeparturestop().getName());
					bean.setEndName(busStep.getRailway().getArrivalstop().getName());
					bean.setLineInfo(busStep.getRailway().getName());
					bean.setChangeInfo(busStep.getHuanChen());
					String time1 = "发车：--";
					if (busStep.getRailway().getDeparturestop().getTime() != null) {
						String time = busStep.getRailway().getDeparturestop().getTime();
						// Same two-digit split as in the listener: "1805" becomes "18:05".
						time1 = "发车：" + time.substring(0, 2) + ":" + time.substring(2);
					}
					String time2 = "到达：--";
					if (busStep.getRailway().getArrivalstop().getTime() != null) {
						String time = busStep.getRailway().getArrivalstop().getTime();
						time2 = "到达：" + time.substring(0, 2) + ":" + time.substring(2);
					}
					bean.setTimeInfo(time1 + " ～ " + time2);
					List<String> stationList = new ArrayList<>();
					for (RailwayStationItem item : busStep.getRailway().getViastops()) {
						stationList.add(item.getName());
					}
					bean.setStationList(stationList);
				} else {
					// For a bus ride, the arrival station becomes the start of a later walk.
					startName1 = busStep.getBusLines().get(0).getArrivalBusStation().getBusStationName();
					bean.setType("busline");
					bean.setStartName(busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName());
					bean.setEndName(busStep.getBusLines().get(0).getArrivalBusStation().getBusStationName());
					bean.setLineInfo(busStep.getBusLines().get(0).getBusLineName());
					bean.setChangeInfo(busStep.getHuanChen());

					String timeInfo = "首班：-- ～ 末班：--";
					// When the first bus time is present, both first and last times are shown as
					// HH:mm:ss.
					if (busStep.getBusLines().get(0).getFirstBusTime() != null) {
						long firstTime = busStep.getBusLines().get(0).getFirstBusTime().getTime();
						long lastTime = busStep.getBusLines().get(0).getLastBusTime().getTime();
						timeInfo = "首班：" + DateUtils.getDateToString(firstTime, "HH:mm:ss") + " ～ 末班：" + DateUtils.getDateToString(lastTime, "HH:mm:ss");
					}
					bean.setTimeInfo(timeInfo);
					List<String> stationList = new ArrayList<>();
					for (BusStationItem item : busStep.getBusLines().get(0).getPassStations()) {
						stationList.add(item.getBusStationName());
					}
					bean.setStationList(stationList);
				}

			}
			pathDetailBeanList.add(bean);

		}
		// Binds the starting path's steps with the trip's start and end names.
		BusPathTwoAdapter adapter = new BusPathTwoAdapter(mContext, steps, startName, endName);
		mStepsList.setAdapter(adapter);
	}


	/**
	 * Pager adapter over views built in advance, one per path; it never inflates views itself.
	 */
	class PathsAdapter extends PagerAdapter {

		/**
		 * Views stay in this list for the life of the adapter, so a page removed by destroyItem
		 * can be added again later.
		 */
		private List<View> mViewList;

		public PathsAdapter(List<View> viewList) {
			mViewList = viewList;
		}

		@Override
		public int getCount() {

			return mViewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is the key that isViewFromObject later compares.
			container.addView(mViewList.get(position));

			return mViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view from the pager; it stays in mViewList.
			container.removeView(mViewList.get(position));
		}


		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			// Matches by identity, because the key is the same view instance added in
			// instantiateItem.
			return view == o;
		}
	}


	//	收藏行程
	int time = 0;
	/**
	 * Summary of the path on the current page, set by initSheet and onPageSelected and posted by
	 * add.
	 */
	String lineName = "";
	String price = "";
	int walk = 0;

	/**
	 * Saves the current path's summary and step beans to the server.
	 */
	void add() {
		// Works on a copy, so removing the start and end beans does not change pathDetailBeanList.
		List<PathDetailBean> newDetail = new ArrayList<>();
		newDetail.addAll(pathDetailBeanList);
		// Drops the start bean at index 0 and then the end bean at the new last index; both
		// removals need the two marker beans to be present.
		newDetail.remove(0);
		newDetail.remove(newDetail.size() - 1);
		showProgressDialog();
		HashMap<String, String> params = new HashMap<>();
		params.put("startName", startTime);
		params.put("lineName", lineName);
		params.put("time", time + "");
		params.put("price", price);
		params.put("walk", walk + "");
		// The detail field is the JSON array of the middle beans, in step order.
		params.put("detail", new Gson().toJson(newDetail));
		params.put("token", UserInfoMgr.getToken());
		// The log gets a copy without the token, so the token is not written to the log.
		HashMap<String, String> logParams = new HashMap<>(params);
		logParams.remove("token");
		Log.d(">>>>>>>>>", new Gson().toJson(logParams));
		// Posts asynchronously; each callback closes the progress dialog opened above.
		MyEasyHttp.getInstance().doPostAsync(activity, "https://transit-api.example/app-interface/lineCollecV2/add", params, new MyEasyHttpCallBack() {
			@Override
			public void onFailure(ApiException errorMessage) {
				dismissProgressDialog();
				Log.d(">>>>>>>>>", "" + errorMessage.getCode());
				showToast(errorMessage.getMessage());
			}

			@Override
			public void onResponse(String result) {
				dismissProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					// Only code 0 shows a success toast; any other code, or a body that fails to
					// parse, ends with no message.
					if (code == 0) {
						showToast("收藏成功");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String msg) {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Posts a reminder for the current path, with the lead time in minutes that the picker stored
	 * in advanceTime.
	 */
	void chuxingRemindAdd() {
		showProgressDialog();
		List<PathDetailBean> newDetail = new ArrayList<>();
		newDetail.addAll(pathDetailBeanList);
		// As in add, the start and end beans are removed from a copy before sending.
		newDetail.remove(0);
		newDetail.remove(newDetail.size() - 1);

		HashMap<String, String> params = new HashMap<>();
		params.put("startTime", startTime);
		params.put("lineName", lineName);
		// Lead time in minutes, e.g. "150" for 2 hours 30 minutes.
		params.put("advanceTime", advanceTime);
		params.put("detail", new Gson().toJson(newDetail));
		params.put("token", UserInfoMgr.getToken());
		HashMap<String, String> logParams = new HashMap<>(params);
		logParams.remove("token");
		Log.d(">>>>>>>>>", new Gson().toJson(logParams));
		MyEasyHttp.getInstance().doPostAsync(activity, "https://transit-api.example/app-interface/chuxingRemind/add", params, new MyEasyHttpCallBack() {
			@Override
			public void onFailure(ApiException errorMessage) {
				dismissProgressDialog();
				Log.d(">>>>>>>>>", "" + errorMessage.getCode());
				showToast(errorMessage.getMessage());
			}

			@Override
			public void onResponse(String result) {
				dismissProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					// Unlike add, a non-zero code shows the server's "msg" text.
					if (code == 0) {
						showToast("设置成功");
					} else {
						showToast(jsonObject.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String msg) {
				dismissProgressDialog();
			}
		});
	}

}
