/*
 * Collects lost-property search filters and hands the server's answer back to the screen that
 * launched it. On creation it requests the station list, which fills the line and station name
 * arrays used by the two-wheel location picker. It also reads the goods types and status labels
 * from the intent extras to fill a spinner and up to seven radio buttons. The picker, spinner and
 * radio callbacks store the chosen values in string fields that start empty, and the confirm
 * button sends only the non-empty ones as form fields. A successful reply is returned as JSON text
 * with result code 2, and the screen then closes.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.Lost_StationBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;

import java.util.ArrayList;
import java.util.List;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;
import location.hykj.com.selecttimelib.SelectTwoWheelPopW;
import location.hykj.com.selecttimelib.SelectTwoWheelPopWOnClick;
import location.hykj.com.selecttimelib.widget.OnWheelChangedListener;
import location.hykj.com.selecttimelib.widget.WheelView;
import location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;

public class LostScreenActivity extends AActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Goods type names from the "goodstype" extra; the spinner shows them, and its selected
     * position indexes into this array.
     */
    private String[] goodstype;
    private TextView lost_time;       //丢失时间
    private EditText lost_detail;     //丢失描述
    private Spinner lost_style;       //物品种类
    private TextView lost_location;  //查询地点
    private TextView tv_sure;         //确认筛选
    /**
     * Status labels from the "status" extra; entry i labels the button at statusid[i] and becomes
     * goodstatude when that button is checked.
     */
    private String  status[];
    /**
     * Layout ids of the seven status radio buttons, ordered so that index i matches status[i].
     */
    private int statusid[] = {R.id.rb_1,R.id.rb_2,R.id.rb_3,R.id.rb_4,R.id.rb_5,R.id.rb_6,R.id.rb_7};
    /**
     * Holds only the first min(status.length, 7) buttons, so the exclusive-check loops in
     * onCheckedChanged touch only labelled buttons.
     */
    private RadioButton[] radioButton1;
    /**
     * Line names parsed from the station-list reply; null until that reply arrives.
     */
    private String [] lineName;
    /**
     * Station names of the line most recently passed to getStation; rebuilt each time the line
     * wheel moves.
     */
    private String [] stationList;
    private String TAG = "LostScreenActivity";
    /**
     * Parsed station-list reply: one bean per line, each carrying its own station list.
     */
    private List<Lost_StationBean> date = new ArrayList<>();
    /**
     * These four filters start empty, and an empty value means that filter is left out of the
     * search request.
     */
    private String time = "";
    private String lostLocal = "";
    private String goodType = "";
    private String goodstatude = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popu_loss);
        initView();
    }

    /**
     * Starts the station-list request before wiring the views, so the reply can arrive while the
     * user fills in the form. The launching intent must carry both string-array extras, because
     * they are read without a null check.
     */
    private void initView() {
        showLocation();
        Bundle bundle = this.getIntent().getExtras();
        goodstype = bundle.getStringArray("goodstype");
        status = bundle.getStringArray("status");
        goodstatude = "";

        // Labels as many buttons as there are status entries, capped at seven. For example, with 4
        // labels rb_1..rb_4 are set and rb_5..rb_7 keep their layout text.
        if(status.length < statusid.length) {
            radioButton1 = new RadioButton[status.length];
            for(int i = 0; i < status.length; i++ ){
                radioButton1[i] = findViewById(statusid[i]);
                radioButton1[i].setText(status[i]);
            }
        }else {
            radioButton1 = new RadioButton[statusid.length];
            for(int i = 0; i < statusid.length; i++ ){
                radioButton1[i] = findViewById(statusid[i]);
                radioButton1[i].setText(status[i]);
            }
        }
        // Each held button reports to onCheckedChanged, which keeps at most one of them checked.
        for(int i=0;i<radioButton1.length;i++){
            radioButton1[i].setOnCheckedChangeListener(this);
        }
        lost_detail = findViewById(R.id.lost_detail);
        lost_style = findViewById(R.id.lost_style);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodstype);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lost_style.setAdapter(spinnerAdapter);
        lost_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also fires for the spinner's initial selection after layout, so goodType
                // normally holds goodstype[0] even before the user touches the spinner.
                goodType = goodstype[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        lost_time = findViewById(R.id.lost_time);
        lost_location = findViewById(R.id.lost_location);
        lost_time.setOnClickListener(this);
        lost_location.setOnClickListener(this);
    }
    /**
     * Each non-empty filter becomes one form field: GoodsTypeName, StationName, GoodsStatus,
     * PickupDate or MaterialEvidence. If all five are empty, it only shows a toast asking for at
     * least one; otherwise it posts them to the lost-property endpoint.
     */
    private void getLostInfo(){
        // Sets the shared OkHttpFinal client builder to use the app's SSL socket factory and the
        // platform default hostname verifier before the request is sent.
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams requestParams = new RequestParams();
        if(!goodType.equals(""))
            requestParams.addFormDataPart("GoodsTypeName",goodType);
        if(!lostLocal.equals(""))
            requestParams.addFormDataPart("StationName",lostLocal);
        if(!goodstatude.equals(""))
            requestParams.addFormDataPart("GoodsStatus",goodstatude);
        if(!time.equals(""))
            requestParams.addFormDataPart("PickupDate",time);
        // The description is not stored in a field; it is read from the text box at send time.
        if(!lost_detail.getText().toString().equals(""))
            requestParams.addFormDataPart("MaterialEvidence",lost_detail.getText().toString());
        if(goodType.equals("") && lostLocal.equals("") && goodstatude.equals("") && time.equals("") && lost_detail.getText().toString().equals("")){
            showToast("请输入至少一项");
        }else {
            HttpRequest.post(AppHttpUrl.getMainLostProperty, requestParams, new MyHttpReqCallback(LostScreenActivity.this) {
                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                }

                @Override
                protected void onSuccess(JSONObject t) {
                    super.onSuccess(t);
                    Log.e(TAG, "onSuccess:1111 " + t.toString());
                    // Passes the raw reply under the "json" extra with result code 2 for the
                    // launching activity, then closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra("json", t.toString());
                    setResult(2, intent);
                    finish();
                }
            });
        }


    }
    private void showLocation(){
        OkHttpClient.Builder okHttpClientBuilder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        okHttpClientBuilder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams requestParams = new RequestParams();
        HttpRequest.post(AppHttpUrl.getstationList, requestParams, new MyHttpReqCallback(LostScreenActivity.this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                showToast("获取数据出错");
            }
            @Override
            protected void onSuccess(JSONObject t) {
                try {
                    JSONArray jsonArr = null;
                    // Re-parses the fastjson object's text with org.json to pull out "data", which
                    // Gson then maps to the bean list.
                    jsonArr = new org.json.JSONObject(t.toString()).getJSONArray("data");
                    Gson gson = new Gson();
                    date = gson.fromJson(jsonArr.toString(), new TypeToken<List<Lost_StationBean>>() {
                    }.getType());
                    lineName = new String[date.size()];
                    for(int i=0;i<date.size();i++){
                        lineName[i] = date.get(i).getName();
                    }
                    getStation(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Replaces stationList with the station names of the line at index line in date. For example,
     * a line with 5 stations yields a 5-element array. The index must lie within date.
     */
    public void getStation(int line){
        stationList = new String[date.get(line).getStationList().size()];
        for(int i=0;i<date.get(line).getStationList().size();i++){
            stationList[i] = date.get(line).getStationList().get(i).getName();
        }
    }
    private void clearData(){

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lost_time:
                SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
                selectTimeWheelPopW.showPopw(activity, 1, 1, v, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        // Each part is zero-padded to two digits: month 3 becomes "03", while
                        // minute 12 stays "12".
                        String month1 = "";
                        String day1 = "";
                        String hour1 = "";
                        String minute1 = "";
                        if(month < 10)
                            month1 = "0"+month;
                        else
                            month1 = ""+month;
                        if(day < 10)
                            day1 = "0"+day;
                        else
                            day1 = ""+day;
                        if(hour < 10)
                            hour1 = "0"+hour;
                        else
                            hour1 = ""+hour;
                        if(minute < 10)
                            minute1 = "0"+minute;
                        else
                            minute1 = ""+minute;
                        // The seconds are fixed at 30, giving year/MM/dd HH:mm:30. The same string
                        // is shown in the label and sent as PickupDate.
                        String time1 = year + "/" + month1 + "/" + day1 + " " + hour1 + ":" + minute1 + ":30";
                        time = time1;
                        lost_time.setText(time1);
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;
            case R.id.lost_location:
                // Does not open the picker while station data is still missing (stationList is
                // null before the fetch succeeds), and shows the same error text used for a failed
                // fetch.
                if(stationList == null || stationList.length == 0 && lineName.length == 0) {
                    Toast.makeText(LostScreenActivity.this, "获取数据出错", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Declared final so the wheel listener below can reach its wheel5 field.
                final SelectTwoWheelPopW selectTwoWheelPopW = new SelectTwoWheelPopW();
                selectTwoWheelPopW.showPopw(this, v, lineName, stationList, new SelectTwoWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int lineIndex, String line, int stationIndex, String station) {
                        lost_location.setText(station);
                        String temp = station;
                        // Adds 站 when the picked name contains none, so StationName always carries
                        // that suffix; the label keeps the name exactly as picked.
                        if(station.lastIndexOf("站") == -1) {
                            temp = station + "站";
                        }
                        lostLocal = temp;
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                }, new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        // On a wheel change, loads the stations of line newValue and gives wheel5
                        // a new adapter over them, so the station wheel follows the selected line.
                        getStation(newValue);
                        selectTwoWheelPopW.wheel5.setViewAdapter(new ArrayWheelAdapter<>(LostScreenActivity.this, stationList));
                    }
                });
                break;
            case R.id.tv_sure:
                getLostInfo();
                break;
        }
    }

    /**
     * Makes the status buttons act as one group. When button k becomes checked, goodstatude takes
     * status[k] and the other held buttons are unchecked. Those unchecks re-enter this method with
     * isChecked false, which the guard ignores, so no loop occurs. Unchecking a button never
     * clears goodstatude.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            switch (buttonView.getId()) {
                case R.id.rb_1:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 0) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_2:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 1) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_3:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 2) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_4:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 3) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_5:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 4) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_6:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 5) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
                case R.id.rb_7:
                    for (int i = 0; i < radioButton1.length; i++) {
                        if (i == 6) {
                            radioButton1[i].setChecked(true);
                            goodstatude = status[i];
                        }else
                            radioButton1[i].setChecked(false);
                    }
                    break;
            }
        }
    }
}
