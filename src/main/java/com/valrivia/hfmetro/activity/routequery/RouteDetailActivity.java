/*
 * Shows one metro station's details on two tabs: line information in a scroll view, and a chart
 * list headed by a floor picture with markers for exits, toilets or lockers. onCreate builds that
 * header in addTitle, then getStationBasicInfo posts the station id and fills the basic list and
 * three category lists from the reply. When the floor picture finishes loading, its pixel size
 * goes into width and height, the picture area is resized to screen width, and point() places the
 * markers and snapshots the area into cacheBitmap, which initPopw shows in a popup. The type field
 * holds the selected category and decides which list point() and the row-click handler read.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.RouteChartAdapter;
import com.valrivia.hfmetro.adapter.RouteDetailAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.StationBasicInfo;
import com.valrivia.hfmetro.bean.StationLevelBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.RouteImageLoader;
import com.valrivia.hfmetro.util.Tools;

import com.valrivia.hfmetro.view.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The intent must carry "title", "from" and "id" extras, because each is read through getExtras()
 * and used without a check.
 */
public class RouteDetailActivity extends AActivity {
	@BindView(R.id.tv_basic) TextView tvBasic;
	@BindView(R.id.tv_chart) TextView tvChart;
	@BindView(R.id.iv_jiao) ImageView ivJiao;
	@BindView(R.id.iv_jiao2) ImageView ivJiao2;
	@BindView(R.id.iv_r)	ImageView ivR;
	@BindView(R.id.tv_huan) TextView tvHuan;
	@BindView(R.id.tv_content) TextView tvContent;
	@BindView(R.id.list)
	ListView listview;
	@BindView(R.id.scroll1)
	ScrollView scroll1;
	@BindView(R.id.chart_list)
	ListView chartList;
	RouteDetailAdapter adapter;
	RouteChartAdapter chart_adapter;
	ImageView iv_bg,iv_image;
	RelativeLayout item,rl_bg;
	TextView tv_tui;
	/**
	 * Pixel size of the loaded floor picture. Both stay 0 until onLoadingComplete runs, and
	 * point() skips the snapshot while height is 0.
	 */
	int width,height;
	/**
	 * Each of these three flags is set by its category button and cleared at the end of point()
	 * once that category has been drawn.
	 */
	boolean  iskou = false;//防止出口按钮连续点击
	boolean  iswei = false;//防止卫生间按钮连续点击
	boolean  isji = false;//防止第三个按钮连续点击
	PopupWindow popWindow;//popwindow显示
	PhotoView photoview;
	String image = "";
	/**
	 * Must be set before point() runs, because point() uses it to decide which click flag to
	 * clear.
	 */
	String type = "0";//0出口 1卫生间 2寄存柜
	/**
	 * Every list is filled in place with addAll, because the adapters hold these same list objects
	 * and would keep showing the old contents if a field were reassigned.
	 */
	List<StationBasicInfo> stationbasiclist = new ArrayList<>();
	List<StationLevelBean> stationlevellist1 = new ArrayList<>();//0出口
	List<StationLevelBean> stationlevellist2 = new ArrayList<>();//1厕所
	List<StationLevelBean> stationlevellist3 = new ArrayList<>();//2寄存柜
	/**
	 * Snapshot of rl_bg with its markers, rebuilt by each point() call once height is known. It
	 * stays null if the picture never loads.
	 */
	Bitmap cacheBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout2Title(R.layout.activity_route_detail,getIntent().getExtras().getString("title"), 1, "");
		ButterKnife.bind(this);
		// Runs before the request so that item, rl_bg, iv_bg and iv_image exist when the reply and
		// the image callback use them.
		addTitle();
		adapter = new RouteDetailAdapter(activity,stationbasiclist);
		listview.setAdapter(adapter);
		// The list sits inside a ScrollView, so its height is set from its rows. This is done
		// again after data arrives.
		Tools.setListViewHeightBasedOnChildren(listview);
		// Replaces the adapter that addTitle set. For from "2" it is replaced again below with the
		// lockers list.
		chart_adapter = new RouteChartAdapter(activity,stationlevellist1,1);
		chartList.setAdapter(chart_adapter);
		getStationBasicInfo();
		// A from value of "2" opens the chart tab with lockers selected, matching the choice
		// addTitle made. Any other value opens the basic tab.
		if(getIntent().getExtras().getString("from").equals("2")){
			tvChart.setTextColor(getResources().getColor(R.color.white));
			tvBasic.setTextColor(getResources().getColor(R.color.darkgrey) );
			ivJiao2.setVisibility(View.VISIBLE);
			ivJiao.setVisibility(View.GONE);
			scroll1.setVisibility(View.GONE);
			chartList.setVisibility(View.VISIBLE);
			chart_adapter = new RouteChartAdapter(activity,stationlevellist3,3);
			chartList.setAdapter(chart_adapter);
		}else {
			tvChart.setTextColor(getResources().getColor(R.color.darkgrey));
			tvBasic.setTextColor(getResources().getColor(R.color.white));
			ivJiao.setVisibility(View.VISIBLE);
			ivJiao2.setVisibility(View.GONE);
			scroll1.setVisibility(View.VISIBLE);
			chartList.setVisibility(View.GONE);
		}
		ivR.setImageResource(R.mipmap.weishouchang);
		chartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//减去头部视图
				position = position-1;
				// Only the exits category opens the map. Toilet and locker rows do nothing.
				if (position >= 0 && type.equals("0")) {
					Intent intent = new Intent(getApplicationContext(),ShowMapActivity.class);
					// With title "X" and exit name "A出口", the text becomes "X地铁站A口".
					intent.putExtra("text",getIntent().getExtras().getString("title")+"地铁站"+stationlevellist1.get(position).getName().replace("出口", "")+"口");
					intent.putExtra("title", stationlevellist1.get(position).getName());
					intent.putExtra("content",stationlevellist1.get(position).getContent());
					intent.putExtra("gps", stationlevellist1.get(position).getGps());
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void rListener(View v) {
	}
	/**
	 * Only switches which tab is visible and how it is coloured. The selected category and the
	 * markers are left unchanged.
	 */
	@OnClick({R.id.tv_basic,R.id.tv_chart})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_basic:
				tvChart.setTextColor(getResources().getColor(R.color.darkgrey));
				tvBasic.setTextColor(getResources().getColor(R.color.white) );
				ivJiao.setVisibility(View.VISIBLE);
				ivJiao2.setVisibility(View.GONE);
				scroll1.setVisibility(View.VISIBLE);
				chartList.setVisibility(View.GONE);
				break;
			case R.id.tv_chart:
				tvChart.setTextColor(getResources().getColor(R.color.white));
				tvBasic.setTextColor(getResources().getColor(R.color.darkgrey) );
				ivJiao2.setVisibility(View.VISIBLE);
				ivJiao.setVisibility(View.GONE);
				scroll1.setVisibility(View.GONE);
				chartList.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
	/**
	 * Builds the chart header with the three category buttons and the picture area, and keeps its
	 * views in fields. At this point the lists are still empty, so the first point() call only
	 * clears the markers and, with height 0, skips the snapshot.
	 */
	public void addTitle(){
		View view = LayoutInflater.from(activity).inflate(R.layout.add_route_detail, null);
		final Button tv_chukou = (Button) view.findViewById(R.id.tv_chukou);//出口
		final Button tv_cesuo = (Button) view.findViewById(R.id.tv_cesuo);//卫生间
		final Button tv_zhaji = (Button) view.findViewById(R.id.tv_zhaji);//寄存柜
		item = (RelativeLayout) view.findViewById(R.id.item);//用来装坐标点
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
		rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);

		// The initial category follows the "from" extra: lockers for "2", exits otherwise.
		if(getIntent().getExtras().getString("from").equals("2")){
			tv_chukou.setTextColor(getResources().getColor(R.color.tv_3));
			tv_chukou.setBackgroundResource(R.drawable.yuan_bai);
			tv_cesuo.setTextColor(getResources().getColor(R.color.tv_3));
			tv_cesuo.setBackgroundResource(R.drawable.yuan_bai);
			tv_zhaji.setTextColor(getResources().getColor(R.color.white));
			tv_zhaji.setBackgroundResource(R.drawable.yuan_lan);
			type = "2";
			point(stationlevellist3);
			chart_adapter = new RouteChartAdapter(activity,stationlevellist3,3);
			chartList.setAdapter(chart_adapter);
		}else {
			tv_chukou.setTextColor(getResources().getColor(R.color.white));
			tv_chukou.setBackgroundResource(R.drawable.yuan_lan);
			tv_cesuo.setTextColor(getResources().getColor(R.color.tv_3));
			tv_cesuo.setBackgroundResource(R.drawable.yuan_bai);
			tv_zhaji.setTextColor(getResources().getColor(R.color.tv_3));
			tv_zhaji.setBackgroundResource(R.drawable.yuan_bai);
			type = "0";
			point(stationlevellist1);
			chart_adapter = new RouteChartAdapter(activity,stationlevellist1,1);
			chartList.setAdapter(chart_adapter);
		}
		
		tv_chukou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The guard flag is cleared again at the end of point(), because type was set to
				// "0" just before that call.
				if(!iskou){
					iskou = true;
					tv_chukou.setTextColor(getResources().getColor(R.color.white));
					tv_chukou.setBackgroundResource(R.drawable.yuan_lan);
					tv_cesuo.setTextColor(getResources().getColor(R.color.tv_3));
					tv_cesuo.setBackgroundResource(R.drawable.yuan_bai);
					tv_zhaji.setTextColor(getResources().getColor(R.color.tv_3));
					tv_zhaji.setBackgroundResource(R.drawable.yuan_bai);
					// Set before point() so that point() clears iskou at its end.
					type = "0";
					point(stationlevellist1);
					chart_adapter = new RouteChartAdapter(activity,stationlevellist1,1);
					chartList.setAdapter(chart_adapter);
				}
			}
		});
		tv_cesuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!iswei){
					iswei = true;
					tv_chukou.setTextColor(getResources().getColor(R.color.tv_3));
					tv_chukou.setBackgroundResource(R.drawable.yuan_bai);
					tv_cesuo.setTextColor(getResources().getColor(R.color.white));
					tv_cesuo.setBackgroundResource(R.drawable.yuan_lan);
					tv_zhaji.setTextColor(getResources().getColor(R.color.tv_3));
					tv_zhaji.setBackgroundResource(R.drawable.yuan_bai);
					// Toilets use list 2 and adapter kind 2, following the same order of steps as
					// the exit button.
					type = "1";
					point(stationlevellist2);
					chart_adapter = new RouteChartAdapter(activity,stationlevellist2,2);
					chartList.setAdapter(chart_adapter);
				}
			}
		});
		tv_zhaji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isji){
					isji = true;
					tv_chukou.setTextColor(getResources().getColor(R.color.tv_3));
					tv_chukou.setBackgroundResource(R.drawable.yuan_bai);
					tv_cesuo.setTextColor(getResources().getColor(R.color.tv_3));
					tv_cesuo.setBackgroundResource(R.drawable.yuan_bai);
					tv_zhaji.setTextColor(getResources().getColor(R.color.white));
					tv_zhaji.setBackgroundResource(R.drawable.yuan_lan);
					// Lockers use list 3 and adapter kind 3.
					type = "2";
					point(stationlevellist3);
					chart_adapter = new RouteChartAdapter(activity,stationlevellist3,3);
					chartList.setAdapter(chart_adapter);
				}
			}
		});
		// Tapping the marker area opens the popup with the most recent snapshot.
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initPopw();
			}
		});


		// Adds the header as the first row of chartList, which is why the row-click handler
		// subtracts one.
		chartList.addHeaderView(view);
	}
	/**
	 * Draws one marker per entry into item, then renders rl_bg into cacheBitmap and clears the
	 * click flag of the current type.
	 */
	public void point(List<StationLevelBean> dataLis){
		// Removing the old markers first keeps them from piling up when the category changes.
		item.removeAllViews();
		if(dataLis.size() > 0){
			for (int i = 0; i < dataLis.size(); i++) {
				StationLevelBean stationLevel = dataLis.get(i);
				LayoutInflater inflater = LayoutInflater.from(activity);
				View v=inflater.inflate(R.layout.item_biao, null);
				ImageView iv_biao = (ImageView) v.findViewById(R.id.iv_biao);//每个点坐标
				RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);
				ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(rl.getLayoutParams());
				int x=0,y=0;
				String with = stationLevel.getHorizontalCoordinate();
				String hight = stationLevel.getVerticalCoordinate();
				if(with.indexOf("px")>0){
					with.replace("px", "");
				}
				if(hight.indexOf("px")>0){
					hight.replace("px", "");
				}
				// Only coordinates that are non-empty and not a single space are scaled. Any
				// others leave x and y at 0, so the marker lands at -8,-8.
				if(!with.equals("") && !hight.equals("") && !with.equals(" ") && !hight.equals(" ")){
					// Width cancels out, so x is coordinate × screenWidth / 640. For example,
					// "320px" on a 1080-wide screen gives 320 × 1080 / 640 = 540.
					x = (int) (Double.valueOf(width)/Double.valueOf(640)*Double.valueOf(with.replace("px", ""))*Double.valueOf(Tools.getScreenWidth(activity)) / Double.valueOf(width));
					// Height and width both cancel, so y is also coordinate × screenWidth / 640.
					// For example, "100px" on a 720-wide screen gives 112.5, which is truncated to
					// 112.
					y = (int) (Double.valueOf(width)/Double.valueOf(640)*Double.valueOf(hight.replace("px", ""))*Double.valueOf((Tools.getScreenWidth(activity)*(Double.valueOf(height)/Double.valueOf(width)))) / Double.valueOf(height));
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Each marker's top-left corner is placed 8 px up and 8 px left of the scaled
				// point.
				layoutParams.setMargins(x-8, y-8, 0, 0);
				iv_biao.setLayoutParams(layoutParams);
				item.addView(v);
			}
		}
		//整个图片区域获取bitmap
		rl_bg.setDrawingCacheEnabled(true);
		// Measuring with UNSPECIFIED and then calling layout gives rl_bg a size even before a
		// normal layout pass, so that it can be drawn into the canvas.
		rl_bg.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rl_bg.layout(0, 0, rl_bg.getMeasuredWidth(), rl_bg.getMeasuredHeight()); 
		// The bitmap has the same size that onLoadingComplete gave rl_bg. A 640×960 picture on a
		// 1080-wide screen gives a 1080×1620 bitmap.
		if(height!=0){
			cacheBitmap = Bitmap.createBitmap(Tools.getScreenWidth(activity), (int) (Tools.getScreenWidth(activity)*(Double.valueOf(height)/Double.valueOf(width))), Bitmap.Config.ARGB_8888);  
			Canvas canvas = new Canvas(cacheBitmap);
			rl_bg.draw(canvas);
		}
		if(type.equals("0")){
			iskou = false;
		}else if(type.equals("1")){
			iswei = false;
		}else if(type.equals("2")){
			isji = false;
		}
	}
	/**
	 * Sets the SSL socket factory and hostname verifier on the shared OkHttpFinal client builder,
	 * then posts the station id taken from the "id" extra.
	 */
	private void getStationBasicInfo(){
		OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
		builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
		builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		RequestParams params = new RequestParams();
		params.addFormDataPart("stationId", getIntent().getExtras().getString("id"));
		System.out.println(AppHttpUrl.NORMAL_URL2+"/station/get?"+params.toString());
		HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/station/get",params,builder, new MyHttpReqCallback(this){

			@Override
			public void onMySuccess(String response) {
				System.out.println(">>>>>>"+response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Status is sent as a string. A value of 0 fills the screen, -20 sends the
					// user to login, and any other value shows "msg" as a toast.
					int status= Integer.parseInt(jsonObject.getString("status"));
					switch(status){
						case 0:
							tvContent.setText(jsonObject.getString("information"));
							// Only "0" changes the text. For any other value, tvHuan keeps the
							// text it already had.
							if(jsonObject.getString("isTransfer").equals("0")){
								tvHuan.setText("本站无可换乘");
							}
							Gson gson = new Gson();
							Type type = new TypeToken<List<StationBasicInfo>>() {}.getType();
							List<StationBasicInfo> StationBasicList = new ArrayList<StationBasicInfo>();
							StationBasicList = gson.fromJson(jsonObject.getString("lineBasicInfoList"),type);
							stationbasiclist.addAll(StationBasicList);
							adapter.notifyDataSetChanged();
							Tools.setListViewHeightBasedOnChildren(listview);

							// The JSON object is keyed "0", "1" and "2", the same codes that type
							// uses for exits, toilets and lockers.
							JSONObject stationLevellist = jsonObject.getJSONObject("stationLevelList");
							//出口
							Type typelist1 = new TypeToken<List<StationLevelBean>>() {}.getType();
							List<StationLevelBean> StationLevelList = new ArrayList<StationLevelBean>();
							StationLevelList = gson.fromJson(stationLevellist.getString("0"),typelist1);
							stationlevellist1.addAll(StationLevelList);
							//卫生间
							Type typelist2 = new TypeToken<List<StationLevelBean>>() {}.getType();
							List<StationLevelBean> StationLevelList1 = new ArrayList<StationLevelBean>();
							StationLevelList1 = gson.fromJson(stationLevellist.getString("1"),typelist2);
							stationlevellist2.addAll(StationLevelList1);
							//寄存柜
							Type typelist3 = new TypeToken<List<StationLevelBean>>() {}.getType();
							List<StationLevelBean> StationLevelList2 = new ArrayList<StationLevelBean>();
							StationLevelList2 = gson.fromJson(stationLevellist.getString("2"),typelist3);
							stationlevellist3.addAll(StationLevelList2);
							// Notifies whichever adapter is current at this point. It is backed by
							// one of the three lists filled above.
							chart_adapter.notifyDataSetChanged();
							image = jsonObject.getString("levelPic");


							// With an empty levelPic nothing loads, so width and height stay 0 and
							// no snapshot is ever made.
							if(!jsonObject.getString("levelPic").equals("")){
								ImageLoader.getInstance().init(RouteImageLoader.getConfig(activity)); 
								// iv_bg only shows the picture. The load on iv_image supplies the
								// listener that reports the picture's size.
								ImageLoader.getInstance().displayImage(jsonObject.getString("levelPic"), iv_bg,RouteImageLoader.getOption());
								ImageLoader.getInstance().init(RouteImageLoader.getConfig(getApplicationContext()));
								ImageLoader.getInstance().displayImage(jsonObject.getString("levelPic"), iv_image,RouteImageLoader.getOption(), new ImageLoadingListener() {

									@Override
									public void onLoadingStarted(String imageUri, View view) {
									}
									
									@Override
									public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									}
									
									@Override
									public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
										// Records the picture's pixel size, which point() and the
										// bitmap sizing use as a ratio.
										height = loadedImage.getHeight();
										width = loadedImage.getWidth();
										System.out.println(">>height>>="+height+">>width>>"+width);
										ViewGroup.LayoutParams para;
										para = rl_bg.getLayoutParams();  
										para.width = Tools.getScreenWidth(activity);
										// Keeps the picture's aspect ratio at screen width. A
										// 640×960 picture on a 1080-wide screen gets a height of
										// 1620.
										para.height =  (int) (Tools.getScreenWidth(activity)*(Double.valueOf(height)/Double.valueOf(width)));
										rl_bg.setLayoutParams(para);
										BitmapDrawable bd = new BitmapDrawable(getResources(), loadedImage); 
										rl_bg.setBackgroundDrawable(bd);
										// Markers are drawn again now that width and height are
										// known. The list follows the current type.
										if(RouteDetailActivity.this.type.equals("2")){
											point(stationlevellist3);
										}else if(RouteDetailActivity.this.type.equals("1")){
											point(stationlevellist2);
										}else {
											point(stationlevellist1);
										}
									}
									
									@Override
									public void onLoadingCancelled(String imageUri, View view) {
									}
								});
							}
							break;
						// Saves "index" as "1", opens the login screen and closes this one.
						case -20:
							MySharedPreference.save("index", "1", getApplicationContext());
							Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
							startActivity(intent);
							finish();
							break;
						default:
							showToast(jsonObject.getString("msg"));
							break;
					}		
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The parent callback still runs after the status handling, including when JSON
				// parsing throws.
				super.onMySuccess(response);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
			}

		});
	}
	 
	/**
	 * The popup and its views are created on the first call and reused after that. Only the image
	 * and the close listener are set on every call.
	 */
	private void initPopw(){
		if(popWindow==null){
			View v = LayoutInflater.from(activity).inflate(R.layout.show_image, null);
	        popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popWindow.setFocusable(true);
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			photoview = (PhotoView) v.findViewById(R.id.iv_bg);//整个图片区域
			tv_tui = (TextView) v.findViewById(R.id.tv_tui);//关闭
		}
		// Clears the old image and then shows the current snapshot. If cacheBitmap is null, the
		// popup shows no image.
		photoview.setImageBitmap(null);
		photoview.setImageBitmap(cacheBitmap);
		// The close label dismisses the same popup instance that is stored in popWindow.
		tv_tui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// 居中显示
		popWindow.showAtLocation(findViewById(R.id.tv_title), Gravity.CENTER, 0, 0);
	
	}
}
