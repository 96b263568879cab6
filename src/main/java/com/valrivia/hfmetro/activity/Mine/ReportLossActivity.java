/*
 * Shows a form for reporting a lost item, loads its choice lists from the server and posts the
 * filled form back. On creation it fetches goods types and metro lines with their stations, and
 * the results fill arrays that the wheel pickers opened from onClick read. Picker callbacks write
 * the chosen type, time and station into the views and into the time and lostLocal fields, and the
 * submit handler checks these before sending the report. Opening the location or type picker
 * before its request has answered only shows an error toast, since the arrays stay null until
 * then.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.Lost_StationBean;
import com.valrivia.hfmetro.bean.ReportLossBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;
import location.hykj.com.selecttimelib.SelectTwoWheelPopW;
import location.hykj.com.selecttimelib.SelectTwoWheelPopWOnClick;
import location.hykj.com.selecttimelib.SelectWheelPopW;
import location.hykj.com.selecttimelib.SelectWheelPopWOnClick;
import location.hykj.com.selecttimelib.widget.OnWheelChangedListener;
import location.hykj.com.selecttimelib.widget.WheelView;
import location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the location row, type row, time row and submit button itself, dispatching on
 * the view id.
 */
public class ReportLossActivity extends AActivity implements View.OnClickListener {

    private EditText lost_name, lost_tel, lost_detail;
    private LinearLayout lost_location, good_style,lost_time1;
    private TextView lost_time, selected,lost_style, submit;
    /**
     * Holds the chosen loss time as text; it stays empty until the time picker confirms, and the
     * submit check treats empty as no time chosen.
     */
    private String time = "";
    /**
     * goodstype and goodsid are filled in parallel with a blank slot at index 0; lineName holds
     * one name per metro line in date, in the same order.
     */
    private String[] goodstype, goodsid , lineName;
    /**
     * Station names for the line last passed to getStation; each call replaces the whole array.
     */
    private String[] stationList;
    private ReportLossBean reportLossBean = new ReportLossBean();
    /**
     * Picker index of the last chosen goods type, where the blank entry counts as 0.
     */
    private int getid;
    /**
     * Metro lines with their station lists, replaced as a whole by the response in showLocation.
     */
    private List<Lost_StationBean> date = new ArrayList<>();
    private static final String TAG = "ReportLossActivity";
    /**
     * Station name sent as LostLocale, always ending in 站 once set; empty means no station has
     * been chosen yet.
     */
    private String lostLocal ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_loss);
        // initView needs the layout set first, since it looks up every view by id.
        initView();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ReportLossActivity.class);
        context.startActivity(intent);
    }


    //初始化控件
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我要挂失");
        lost_name = findViewById(R.id.lost_name);
        lost_tel = findViewById(R.id.lost_tel);
        lost_location = findViewById(R.id.lost_location);
        lost_time = findViewById(R.id.lost_time);
        lost_style =  findViewById(R.id.lost_style);
        lost_detail =  findViewById(R.id.lost_detail);
        good_style = findViewById(R.id.good_style);
        selected = findViewById(R.id.selected);
        // The submit button has the tv_exit id, which is the id onClick matches for the submit
        // branch.
        submit = findViewById(R.id.tv_exit);
        lost_time1 = findViewById(R.id.lost_time1);

        // Both list requests start here and answer asynchronously; until they do, the picker
        // arrays stay null and the pickers refuse to open.
        getGoodsTypes();
        lost_location.setOnClickListener(this);
        good_style.setOnClickListener(this);
        submit.setOnClickListener(this);
        lost_time1.setOnClickListener(this);

        showLocation();
    }
    //从网络上获取物品类表并命名
    private void getGoodsTypes() {
        // Sets the app's SSL socket factory on the shared OkHttpFinal client builder before
        // posting; each request method in this class repeats this step.
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
//给https请求配置使用默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        HttpRequest.post(AppHttpUrl.getAllGoodsType, params, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                Gson gson = new Gson();
                try{
                    JSONObject jsonObject = new JSONObject(t);
                    // A missing ok key or Table array throws JSONException, which the catch below
                    // only logs, with no toast.
                    if(jsonObject.getString("ok").equals("true")){
                        JSONArray jsonArry = jsonObject.getJSONArray("Table");
                        reportLossBean.Table = gson.fromJson(jsonArry.toString(),new TypeToken<List<ReportLossBean.TableBean>>(){}.getType());
                        // Arrays get one slot more than the server list so index 0 can be a blank
                        // choice: with 4 types, num is 5 and server item i-1 lands at index i,
                        // while goodsid[0] stays null.
                        int num = reportLossBean.getTable().size()+1;
                        goodstype = new String[num];
                        goodsid = new String[num];
                        // Picking this blank entry puts only spaces into lost_style, which the
                        // trimmed check on submit rejects as no type chosen.
                        goodstype[0] = "   ";
                        for(int i = 1;i<=reportLossBean.getTable().size();i++){
                            goodstype[i] = reportLossBean.getTable().get(i-1).getGoodsTypeName();
                            goodsid[i] = reportLossBean.getTable().get(i-1).getGoodsTypeID();
                        }
                    }else{
                        // A reply whose ok is not "true" leaves goodstype as it was, null on first
                        // load, so the type picker keeps showing its load error.
                        Toast.makeText(ReportLossActivity.this,"获取数据出错",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "onMySuccess: "+e );
                }

            }
        });
    }

    //发起挂失
    private void addLostGoodInfo(){
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // Name, phone, type and detail are sent trimmed; location and date come from the picker
        // fields rather than the views.
        params.addFormDataPart("LoserName",lost_name.getText().toString().trim());
        params.addFormDataPart("LoserPhone",lost_tel.getText().toString().trim());
        params.addFormDataPart("LostLocale",lostLocal);
        params.addFormDataPart("LostDate",time);
        params.addFormDataPart("GoodsTypeName",lost_style.getText().toString().trim());
        params.addFormDataPart("MaterialEvidence",lost_detail.getText().toString().trim());
        params.addFormDataPart("GoodsName","nani");
        HttpRequest.post(AppHttpUrl.addLostGoodsInfo, params, new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // Only a response body that is exactly "true" closes the screen with RESULT_OK.
                // Any other body leaves the form open and shows a message.
                if(s.equals("true")){
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // report was accepted.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(ReportLossActivity.this,"挂失提交失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure is logged and the user is shown a message.
                Log.e(TAG, "onFailure: "+msg+errorCode );
                Toast.makeText(ReportLossActivity.this,"挂失提交失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取地点
    private void showLocation(){
        final OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
//给https请求配置使用默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // This callback overrides the JSON-object onSuccess, so the fastjson object is turned back
        // into text and reparsed with org.json to read the data array.
        HttpRequest.post(AppHttpUrl.getstationList, params, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On failure lineName and stationList keep their values, null on first load, so
                // the location picker keeps refusing to open.
                Toast.makeText(ReportLossActivity.this,"数据获取出错",Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    JSONArray jsonArr = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    // Each element becomes a Lost_StationBean whose name fills lineName at the
                    // same index, so a wheel position matches a position in date.
                    date = gson.fromJson(jsonArr.toString(), new TypeToken<List<Lost_StationBean>>(){}.getType());
                    lineName = new String[date.size()];
                    for(int i = 0;i<date.size();i++){
                        lineName[i] = date.get(i).getName();
                    }
                    // Fills stationList with the first line's stations so the second wheel has
                    // content before any line change.
                    getStation(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取线路下站点
    public void getStation(int line){
        // Rebuilds stationList from the line at index line in date; line must be within the bounds
        // of date.
        stationList = new String[date.get(line).getStationList().size()];
        for(int i = 0;i<date.get(line).getStationList().size();i++){
            stationList[i] = date.get(line).getStationList().get(i).getName();
        }
    }
    //实现点击事件
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

            //提交按钮
            case R.id.tv_exit:
                // Fields are checked in the order name, detail, type, time, phone, station; only
                // the first missing one is reported, and nothing is sent until all pass. Only the
                // type check trims its text.
                if(lost_name.getText().toString().equals("")){
                    Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
                }else{
                    if(lost_detail.getText().toString().equals("")){
                        Toast.makeText(this,"请输入详细信息",Toast.LENGTH_SHORT).show();
                    }else{
                        if(lost_style.getText().toString().trim().equals("")){
                            Toast.makeText(this,"请选择丢失物品类别",Toast.LENGTH_SHORT).show();
                        }else{
                            if(time.equals("")){
                                Toast.makeText(this,"请选择丢失物品时间",Toast.LENGTH_SHORT).show();
                            }else{
                                if(lost_tel.getText().toString().equals("")){
                                    Toast.makeText(this,"请输入您的电话号码",Toast.LENGTH_SHORT).show();
                                }else{
                                    if(lostLocal.equals("")){
                                        Toast.makeText(this,"请选择丢失的地铁站",Toast.LENGTH_SHORT).show();
                                    }else{
                                        addLostGoodInfo();
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            //地点选择
            case R.id.lost_location:
                // 站点数据尚未加载时同样提示出错
                if(stationList == null || lineName == null || ((stationList.length==0)&&(lineName.length == 0))){
                    Toast.makeText(this,"获取数据出错",Toast.LENGTH_SHORT).show();
                }else{
                    // Both arrays are non-null here; the picker shows the line names beside the
                    // current stationList.
                    final SelectTwoWheelPopW selectTwoWheelPopW = new SelectTwoWheelPopW();
                    selectTwoWheelPopW.showPopw(this, view,
                            lineName,stationList,
                            new SelectTwoWheelPopWOnClick(){

                                @Override
                                public void sureOnClick(int optionsCurrentItem, String option, int options2CurrentItem, String options2) {
                                    Log.e(TAG, "sureOnClick: "+options2+"    "+options2CurrentItem);
                                    selected.setText(options2);
                                    String localName = options2;
                                    // lastIndexOf gives -1 only when 站 appears nowhere in the
                                    // name, so a name A becomes A站 while A站 is kept as is; the
                                    // text shown in selected keeps the raw name.
                                    if(options2.lastIndexOf("站")==-1){
                                        localName = localName+"站";
                                    }
                                    lostLocal = localName;
                                }

                                @Override
                                public void cancleOnClick() {

                                }
                            },new  OnWheelChangedListener(){
                                @Override
                                public void  onChanged(WheelView wheel,  int  oldValue,  int  newValue) {
                                    // newValue is used as the line index: stationList is rebuilt
                                    // for it and handed to wheel5 in a fresh adapter, so the
                                    // second wheel shows that line's stations.
                                    getStation(newValue);
                                    selectTwoWheelPopW.wheel5.setViewAdapter( new  ArrayWheelAdapter<String>(ReportLossActivity.this, stationList));
                                }
                            });
                }
                break;

            case R.id.lost_time1:
                final SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
                selectTimeWheelPopW.showPopw(activity, 1, 1, view, 0,
                        new SelectTimeWheelPopWOnClick() {
                            @Override
                            public void sureOnClick(int year, int month, int day, int hour, int min) {
                                String nowtime;
                                String nmonth;
                                String nday;
                                String nhour;
                                String nmin;
                                // Each part below 10 gets a leading zero, so month 3, day 7, hour
                                // 9 and minute 5 give year/03/07 09:05, with the seconds fixed at
                                // 30.
                                if (month < 10) {
                                    nmonth = "0" + month;
                                }
                                else {
                                    nmonth = month + "";
                                }
                                if (day < 10) {
                                    nday = "0" + day;
                                }
                                else {
                                    nday = day + "";
                                }
                                if (hour < 10) {
                                    nhour = "0" + hour;
                                }
                                else {
                                    nhour = hour + "";
                                }
                                if (min < 10) {
                                    nmin = "0" + min;
                                }
                                else {
                                    nmin = min + "";
                                }
                                nowtime = year + "/" + nmonth + "/" + nday + " " + nhour + ":" + nmin + ":" + "30";
                                // Storing into time is what lets the submit check pass; the same
                                // string is sent as LostDate.
                                time = nowtime;//yyyy/MM/dd HH:mm:ss格式
                                lost_time.setText(nowtime.toString());
                            }
                            @Override
                            public void cancleOnClick() {
                                return;
                            }
                        });
                break;
            //丢失物品类别选择
            case R.id.good_style:
                // 物品类别尚未加载时同样提示错误
                if(goodstype == null || goodstype.length==0){
                    Toast.makeText(this,"获取数据错误",Toast.LENGTH_SHORT).show();
                }else{
                    // The wheel lists goodstype with its blank first entry; confirming stores the
                    // index and writes the chosen name into lost_style, which submit later sends
                    // as GoodsTypeName.
                    final SelectWheelPopW selectWheelPopW = new SelectWheelPopW();
                    selectWheelPopW.showPopw(activity, view,
                            goodstype,
                            new SelectWheelPopWOnClick() {
                                @Override
                                public void sureOnClick(int index, String str) {
                                    getid = index;
                                    lost_style.setText(str);
                                }

                                @Override
                                public void cancleOnClick() {
                                    return;
                                }
                            });
                }
                break;

            default:
                break;
        }
    }

}
