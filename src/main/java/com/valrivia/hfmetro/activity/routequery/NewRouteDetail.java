/*
 * Shows one metro station's details on two tabs: a basic tab with line directions, transfer lines
 * and text, and a chart tab with a level picture, level tags, facility markers and a facility
 * list. Each onResume fetches the station record. Its success callback fills the shared lists,
 * rebuilds the tag adapter and loads the level picture. When the picture finishes loading, the
 * container is sized and point() places markers. Picking a level tag swaps stationlevellist1 and
 * re-marks the picture. point() also renders the container into cacheBitmap, which initPopw shows
 * full screen. The title-bar button calls add or del, both of which need a login token.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.adapter.NewRouteDetailAdapter;
import com.valrivia.hfmetro.adapter.RouteChartAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.LineBean;
import com.valrivia.hfmetro.bean.LineDirectionBean;
import com.valrivia.hfmetro.bean.StationLevelBean;
import com.valrivia.hfmetro.bean.StationLevelListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.util.RouteImageLoader;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.valrivia.hfmetro.view.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新线路详情
 */

public class NewRouteDetail extends AActivity{

    /**
     * Tab labels: the selected tab's label is white and the other is dark grey, set in onCreate
     * and in onClick.
     */
    @BindView(R.id.tv_chart)
    TextView tvChart;
    @BindView(R.id.tv_basic)
    TextView tvBasic;
    /**
     * ivJiao marks the basic tab as selected and ivJiao2 marks the chart tab. Every tab switch
     * shows exactly one of them.
     */
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_jiao2)
    ImageView ivJiao2;
    /**
     * scroll1 holds the basic-tab content and is visible only on that tab. chartList, below, is
     * visible only on the chart tab.
     */
    @BindView(R.id.scroll1)
    ScrollView scroll1;
    /**
     * Shows stationbasiclist through adapter. Its height is recomputed by Tools after every data
     * change, because it sits inside scroll1.
     */
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.chart_list)
    ListView chartList;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_huan)
    TextView tvHuan;
    /**
     * Collect button, made visible in onCreate. ivR shows the current collection state by
     * switching between a coloured and a grey icon.
     */
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.iv_r1)
    ImageView ivR;

    /**
     * Pixel size of the last loaded level picture. Both stay 0 until onLoadingComplete runs, and
     * point() and the snapshot depend on them.
     */
    int height,width;

    boolean iskou = false;
    boolean iswei = false;
    boolean isji = false;


    NewRouteDetailAdapter adapter;
    /**
     * URL of the level picture from the last successful fetch. An empty value means no picture is
     * loaded.
     */
    String image = "";
    String type = "0";

    /**
     * Backs adapter. Each successful fetch clears it and refills it in place.
     */
    List<LineDirectionBean> stationbasiclist = new ArrayList<LineDirectionBean>();//基本信息
    /**
     * Facility entries of the currently selected level, shared by chart_adapter, the row click
     * handler and point(). Only its contents are replaced, never the list object, so the adapter
     * keeps seeing the current data.
     */
    List<StationLevelBean> stationlevellist1 = new ArrayList<StationLevelBean>();
    List<StationLevelBean> stationlevellist2 = new ArrayList<StationLevelBean>();
    List<StationLevelBean> stationlevellist3 = new ArrayList<StationLevelBean>();
    /**
     * Every level returned by the server. Tag positions in flowlayout1 index into this list.
     */
    List<StationLevelListBean> stationLevelList = new ArrayList<StationLevelListBean>();

    /**
     * Popup pieces, created on the first initPopw call and reused afterwards.
     */
    PopupWindow popWindow;
    PhotoView photoview;
    TextView tv_tui;

    /**
     * Snapshot of rl_bg drawn by point(). It stays null until point() has run with a nonzero
     * picture height.
     */
    Bitmap cacheBitmap;

    /**
     * Server collection flag: 1 means collected and any other value means not collected. onClick
     * uses it to choose between del and add.
     */
    int isCollec = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs intent extras carrying "title", "from" and "id". Later code reads them directly,
        // assuming they are present.
        setContentLayout2Title(R.layout.activity_route_detail, getIntent().getExtras().getString("title"), 1, "");
        ButterKnife.bind(this);

        layR.setVisibility(View.VISIBLE);
        // Adds the picture header to chartList before any adapter is set on it, the order that
        // older ListView versions require.
        addTitle();
        adapter  = new NewRouteDetailAdapter(activity,stationbasiclist);
        listview.setAdapter(adapter);
        Tools.setListViewHeightBasedOnChildren(listview);

        // The chart list reads stationlevellist1, which is empty until a level tag is selected.
        chart_adapter = new RouteChartAdapter(activity, stationlevellist1, 3);
        chartList.setAdapter(chart_adapter);


        // A "from" value of "2" opens the chart tab. Any other value opens the basic tab, with the
        // same styling as the tab clicks in onClick.
        if (getIntent().getExtras().getString("from").equals("2")){
            tvChart.setTextColor(getResources().getColor(R.color.white));
            tvBasic.setTextColor(getResources().getColor(R.color.darkgrey));
            ivJiao2.setVisibility(View.VISIBLE);
            ivJiao.setVisibility(View.GONE);
            scroll1.setVisibility(View.GONE);
            chartList.setVisibility(View.VISIBLE);
        }else {
            tvChart.setTextColor(getResources().getColor(R.color.darkgrey));
            tvBasic.setTextColor(getResources().getColor(R.color.white));
            ivJiao.setVisibility(View.VISIBLE);
            ivJiao2.setVisibility(View.GONE);
            scroll1.setVisibility(View.VISIBLE);
            chartList.setVisibility(View.GONE);
        }

        chart_adapter = new RouteChartAdapter(activity, stationlevellist1, 3);
        chartList.setAdapter(chart_adapter);

        chartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view, so the index shifts down by one. A header tap
                // becomes -1 and is ignored. Tapping the first facility row (position 1) reads
                // entry 0.
                i = i-1;
                if (i < 0) {
                    return;
                }
                // Only entries of type "1" open the map screen. The text joins the title, "地铁站",
                // the name with "出口" removed, and "口". For example, title "X" with name "A出口"
                // gives "X地铁站A口".
                if(stationlevellist1.get(i).getType().equals("1")){
                    Intent intent = new Intent(getApplicationContext(), ShowMapActivity.class);
                    intent.putExtra("text",getIntent().getExtras().getString("title") + "地铁站" + stationlevellist1.get(i).getName().replace("出口","") + "口");
                    intent.putExtra("title",stationlevellist1.get(i).getName());
                    intent.putExtra("content",stationlevellist1.get(i).getContent());
                    intent.putExtra("gps",stationlevellist1.get(i).getGps());
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick({R.id.lay_r,R.id.tv_basic,R.id.tv_chart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_r:
                // Taps that come too quickly after a previous tap are ignored.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // An empty token means the user is not logged in. The code records
                    // "fromactivity" = "1" and opens LoginActivity instead of changing the
                    // collection.
                    if (Tools.getToken(activity).equals("")){
                        Intent intent = new Intent(activity, LoginActivity.class);
                        MySharedPreference.save("fromactivity","1",getApplicationContext());
                        startActivity(intent);
                    }else{
                        if (isCollec == 1){
                            del();
                        }else {
                            add();
                        }
                    }

                }
                break;
            // Tab switches change only colours and visibility. No data is fetched again.
            case R.id.tv_basic:
                tvChart.setTextColor(getResources().getColor(R.color.darkgrey));
                tvBasic.setTextColor(getResources().getColor(R.color.white));
                ivJiao.setVisibility(View.VISIBLE);
                ivJiao2.setVisibility(View.GONE);
                scroll1.setVisibility(View.VISIBLE);
                chartList.setVisibility(View.GONE);
                break;
            case R.id.tv_chart:
                tvChart.setTextColor(getResources().getColor(R.color.white));
                tvBasic.setTextColor(getResources().getColor(R.color.darkgrey));
                ivJiao2.setVisibility(View.VISIBLE);
                ivJiao.setVisibility(View.GONE);
                scroll1.setVisibility(View.GONE);
                chartList.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Layer that holds the marker views added by point(). Tapping it opens the zoom popup.
     */
    RelativeLayout item;
    /**
     * Inflates the chart header (picture container, marker layer and level tags), wires the tag
     * and tap listeners, and attaches the header to chartList.
     */
    public void addTitle(){
        View view = LayoutInflater.from(activity).inflate(R.layout.new_add_route_detail, null);
        item = (RelativeLayout) view.findViewById(R.id.item);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        flowlayout1 = (TagFlowLayout) view.findViewById(R.id.flowlayout1);
        // For each selected tag position, clears stationlevellist1 and refills it with that
        // level's entries. A null or empty level list leaves it empty. The chart rows are then
        // refreshed and the markers redrawn.
        flowlayout1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (Integer key : selectPosSet) {
                    stationlevellist1.clear();
                    if(stationLevelList.get(key).getList() != null && stationLevelList.get(key).getList().size()>0){
                        stationlevellist1.addAll(stationLevelList.get(key).getList());
                    }
                    chart_adapter.notifyDataSetChanged();
                    point(stationlevellist1);
                }
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopw();
            }
        });
        chartList.addHeaderView(view);
    }
    /**
     * Views of the chart header. rl_bg is sized from the loaded picture and is what point()
     * snapshots.
     */
    ImageView iv_image,iv_bg;
    RelativeLayout rl_bg;
    TagFlowLayout flowlayout1;
    /**
     * Rebuilt on every successful fetch over stationLevelList.
     */
    TagAdapter Tagadapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity reloads isCollec using the new
        // token.
        getStationBasicInfo();
    }

    /**
     * 取消收藏
     */
    private void del() {
        // Posts stationId and the stored "userid" as the token to /stationCollec/del. The progress
        // dialog shown here is dismissed in both callbacks.
        showProgressDialog();
        // The builder comes from OkHttpFinal's shared instance and is given HttpsConfig's socket
        // factory before each request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("stationId", getIntent().getExtras().getString("id"));
        // The token value is read from the "userid" preference key, not from Tools.getToken.
        params.addFormDataPart("token",MySharedPreference.get("userid","",getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/stationCollec/del");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/stationCollec/del", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        // Code 0 marks the station as not collected and shows the grey icon. Code
                        // -20 saves "index" = "1", opens LoginActivity and closes this screen. Any
                        // other code shows the server's msg.
                        case 0:{
                            showToast("取消成功");
                            isCollec = 0;
                            ivR.setImageResource(R.mipmap.icon_shouchang_hui);
                        }
                        break;
                        case -20:
                            MySharedPreference.save("index","1",getApplicationContext());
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
                // Runs after the switch, even when parsing fails, because the catch block only
                // prints the stack trace.
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    private void add() {
        // Same flow as del, but against /stationCollec/add. Code 0 sets isCollec to 1 and shows
        // the coloured icon.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("stationId", getIntent().getExtras().getString("id"));
        params.addFormDataPart("token",MySharedPreference.get("userid","",getApplicationContext()));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/stationCollec/add");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/stationCollec/add", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:{
                            showToast("收藏成功");
                            isCollec = 1;
                            ivR.setImageResource(R.mipmap.icon_shoucang);
                        }
                        break;
                        case -20:
                            MySharedPreference.save("index","1",getApplicationContext());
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
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 基本信息
     */
    private void getStationBasicInfo() {
        // Fetches the station record from /station/get and fills both tabs.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("stationId", getIntent().getExtras().getString("id"));
        // The token is sent only when one exists, so a user who is not logged in still gets
        // station data.
        if (!Tools.getToken(activity).equals("")){
            params.addFormDataPart("token",MySharedPreference.get("userid","",getApplicationContext()));
        }
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/station/get");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/station/get", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                Log.e("route", "onMySuccess: "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:{
                            JSONObject jsonObject1=jsonObject.getJSONObject("data");

                            // The field and the icon are both set from the server's isCollec
                            // value.
                            isCollec = jsonObject1.getInt("isCollec");

                            if (jsonObject1.getInt("isCollec") == 1){
                                ivR.setImageResource(R.mipmap.icon_shoucang);
                            }else {
                                ivR.setImageResource(R.mipmap.icon_shouchang_hui);
                            }



                            // org.json returns the text "null" for a JSON null, so that case and a
                            // real value are told apart by comparing strings.
                            if (!jsonObject1.getString("information").equals("null")){
                                tvContent.setText(jsonObject1.getString("information"));
                            }else {
                                tvContent.setText("");
                            }

                            Gson gson=new Gson();
                            //换乘信息
                            if (jsonObject1.getString("isTransfer").equals("0")){
                                tvHuan.setText("本站无可换乘");
                            }else {
                                // Any isTransfer other than "0" parses lineMapList and joins the
                                // line names, each preceded by a space. For example, lines L1 and
                                // L3 give "本站可换乘: L1 L3".
                                Type type = new TypeToken<List<LineBean>>(){}.getType();
                                List<LineBean> ChangeInfoList=new ArrayList<>();
                                ChangeInfoList=gson.fromJson(jsonObject1.getString("lineMapList"), type);
                                String changes = "";
                                for (LineBean bean : ChangeInfoList){
                                    changes = changes + " " +  bean.getName();
                                }
                                tvHuan.setText("本站可换乘:" + changes);
                            }

                            //基本设施信息
                            stationbasiclist.clear();
                            // lineDirectionList replaces the basic list, and the ListView is
                            // resized to fit the new rows.
                            Type type= new TypeToken<List<LineDirectionBean>>(){}.getType();
                            List<LineDirectionBean> StationBasicList=new ArrayList<>();
                            StationBasicList=gson.fromJson(jsonObject1.getString("lineDirectionList"), type);
                            stationbasiclist.addAll(StationBasicList);
                            adapter.notifyDataSetChanged();
                            Tools.setListViewHeightBasedOnChildren(listview);


                            // Levels are replaced wholesale so that tag positions match list
                            // indexes.
                            stationLevelList.clear();
                            Type type2= new TypeToken<List<StationLevelListBean>>(){}.getType();
                            List<StationLevelListBean> list = gson.fromJson(jsonObject1.getString("stationLevelList"), type2);
                            for (int i = 0;i<list.size();i++){
                                stationLevelList.add(list.get(i));
                            }

                            // Each tag is a tv_2 TextView holding the level name at that position.
                            // Setting the adapter rebuilds all tags.
                            Tagadapter = new TagAdapter<StationLevelListBean>(stationLevelList){
                                @Override
                                public View getView(FlowLayout parent, int position, StationLevelListBean o) {
                                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv_2, flowlayout1, false);
                                    tv.setText(stationLevelList.get(position).getName());
                                    return tv;
                                }
                            };
                            flowlayout1.setAdapter(Tagadapter);


                            // Facility rows are emptied on every fetch. Rows and markers stay
                            // empty until the user picks a level tag.
                            stationlevellist1.clear();
                            chart_adapter.notifyDataSetChanged();
                            image = jsonObject1.getString("levelPic");
                            // The picture is loaded only for a non-empty levelPic. The same URL is
                            // displayed in iv_bg and in iv_image, and only iv_image's load drives
                            // sizing and markers.
                            if (!jsonObject1.getString("levelPic").equals("")){
                                ImageLoader.getInstance().init(RouteImageLoader.getConfig(activity));
                                ImageLoader instance = ImageLoader.getInstance();
                                instance.displayImage( image, iv_bg, RouteImageLoader.getOption());

                                ImageLoader.getInstance().init(RouteImageLoader.getConfig(getApplicationContext()));
                                ImageLoader instance1 = ImageLoader.getInstance();
                                instance1.displayImage(image, iv_image, RouteImageLoader.getOption(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        // rl_bg takes the screen width and keeps the picture's
                                        // aspect ratio. For example, a 1380×920 bitmap on a
                                        // 1080-pixel-wide screen gives a height of 1080 × 920 /
                                        // 1380 = 720.
                                        height = bitmap.getHeight();
                                        width = bitmap.getWidth();
                                        System.out.println(">>height>>=" + height +">>width>>" + width);
                                        ViewGroup.LayoutParams para = rl_bg.getLayoutParams();
                                        para.width = Tools.getScreenWidth(activity);
                                        para.height = (int) (Tools.getScreenWidth(activity) * (Double.valueOf(height) / Double.valueOf(width)));
                                        rl_bg.setLayoutParams(para);
                                        // The picture becomes rl_bg's background. point() then
                                        // places the markers again, now that width and height are
                                        // known.
                                        BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                                        rl_bg.setBackgroundDrawable(bd);
                                        point(stationlevellist1);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }
                                });

                            }
                        }
                        break;
                        case -20:
                            MySharedPreference.save("index","1",getApplicationContext());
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
                // Runs whether parsing succeeded or not, so the dialog from the start of the
                // method is always closed on a response.
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
    RouteChartAdapter chart_adapter;
    /**
     * Builds the full-screen popup once, then on every call shows cacheBitmap in it, centred over
     * tv_title's window. The popup is empty if no snapshot exists yet.
     */
    private void initPopw(){
        if (popWindow == null){
            View v = LayoutInflater.from(activity).inflate(R.layout.show_image, null);
            popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setFocusable(true);
            // A background drawable lets the focusable popup close on back or on an outside touch
            // on older Android versions.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            photoview = (PhotoView) v.findViewById(R.id.iv_bg);
            tv_tui = (TextView) v.findViewById(R.id.tv_tui);
        }
        photoview.setImageBitmap(null);
        photoview.setImageBitmap(cacheBitmap);
        // The close listener is attached again on each call and dismisses the same popup.
        tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation((View) findViewById(R.id.tv_title), Gravity.CENTER, 0, 0);
    }




    /**
     * 按楼层图的比例标出设施位置，并把整张图缓存成位图供弹窗查看
     */
    public void point(List<StationLevelBean> dataLis) {
        // Old markers are removed first, so an empty list leaves the picture with no markers.
        item.removeAllViews();
        if (dataLis.size() > 0) {
            for (int i = 0; i < dataLis.size(); i++) {
                final StationLevelBean stationLevel = dataLis.get(i);
                LayoutInflater lf = LayoutInflater.from(activity);
                View v = lf.inflate(R.layout.item_biao, null);
                ImageView iv_biao = (ImageView) v.findViewById(R.id.iv_biao);
                RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);
                new ViewGroup.MarginLayoutParams(rl.getLayoutParams());

                int x = 0;
                int y = 0;
                // Entries missing either coordinate get no marker.
                if (stationLevel.getHorizontalCoordinate() != null && stationLevel.getVerticalCoordinate() != null) {
                    String  with = stationLevel.getHorizontalCoordinate();
                    String  hight = stationLevel.getVerticalCoordinate();
                    if (with.indexOf("px") > 0){
                        with.replace("px","");
                    }
                    if (hight.indexOf("px") > 0){
                        hight.replace("px","");
                    }
                    // Blank or single-space coordinates leave x and y at 0, so the marker sits at
                    // the offset corner.
                    if (!with.equals("") && !hight.equals("") && !with.equals(" ") && !hight.equals(" ")){
                        // Picture width and height cancel out, so both coordinates scale by
                        // screenWidth/690. For example, "345px" on a 1080-pixel-wide screen gives
                        // 345 × 1080 / 690 = 540. With width 0 (no picture yet), 0/0 gives NaN,
                        // which casts to 0.
                        x = (int) ((Double.valueOf(width) / Double.valueOf(690)) * Double.valueOf(with.replace("px","")) * Double.valueOf(Tools.getScreenWidth(activity)) / Double.valueOf(width));
                        y = (int) ((Double.valueOf(width) / Double.valueOf(690)) * Double.valueOf(hight.replace("px","")) * Double.valueOf(Tools.getScreenWidth(activity) * (Double.valueOf(height) / Double.valueOf(width))) / Double.valueOf(height));
                    }

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Subtracting 8 from both margins shifts the marker 8 pixels up and 8 pixels
                    // left of the computed point.
                    layoutParams.setMargins(x - 8, y - 8, 0, 0);
                    iv_biao.setLayoutParams(layoutParams);

                    item.addView(v);

                }
            }
        }

        // rl_bg is measured without bounds and laid out at its measured size, so it can be drawn
        // into a canvas even when off screen.
        rl_bg.setDrawingCacheEnabled(true);
        rl_bg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rl_bg.layout(0, 0, rl_bg.getMeasuredWidth(), rl_bg.getMeasuredHeight());
        // Needs a known picture height. The bitmap is screen-width wide, with the same height rule
        // as onLoadingComplete, and receives rl_bg's background and child views.
        if(height != 0){
            cacheBitmap = Bitmap.createBitmap(Tools.getScreenWidth(activity), (int) (Tools.getScreenWidth(activity) * (Double.valueOf(height) / Double.valueOf(width))), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cacheBitmap);
            rl_bg.draw(canvas);
        }
    }

}
