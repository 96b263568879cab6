/*
 * Shows one saved route and lets the user remove it. onCreate binds the views, shows a collect
 * icon in the header, attaches an adapter over the shared pathDetailBeanList, then calls get().
 * get() posts the intent's "id" with the user token and, on code 0, fills the departure, line and
 * summary texts and rebuilds the segment list. A tap on the collect icon calls cancel(), which
 * posts the same id to the cancel endpoint and, on code 0, returns RESULT_OK to the caller and
 * finishes.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.PathDetailBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.map.AMapUtil;
import com.valrivia.hfmetro.view.adapter.BusPathThreeAdapter;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LineCollectDetail extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv)
    RecyclerView rv;




    /**
     * Owned by this activity and handed to each BusPathThreeAdapter; get() rebuilds it in place.
     */
    List<PathDetailBean> pathDetailBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_collect_detail);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("线路详情");
        ivCollectHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setImageResource(R.mipmap.icon_shoucang_023x);

        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Starts with an empty list so the view has an adapter while the request is pending.
        rv.setAdapter(new BusPathThreeAdapter(activity, pathDetailBeanList));

        get();
    }

    @OnClick({R.id.iv_back_header, R.id.iv_collect_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.iv_collect_header:
                if (antiShake.check()) return;
                cancel();
                break;
        }
    }

    void get(){
        // Cleared first so a repeat call does not append a second copy of the segments.
        pathDetailBeanList.clear();
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The same "id" extra is used by cancel(), so both requests act on the route this screen
        // was opened for.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/hfmetro-app-interface/lineCollecV2/get", map, new MyEasyHttpCallBack(){

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                // A failure logs the error code and shows its message; the list stays empty.
                Log.d(">>>>>>>>>", e.getCode() + "");
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String v) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(v);
                    // Any non-zero code is ignored silently and leaves the screen without details;
                    // a missing key or malformed JSON lands in the catch below.
                    if (object.getInt("code") == 0) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        tvTime.setText("出发时间 " + jsonObject.getString("startName"));

                        tv1.setText(jsonObject.getString("lineName") );
                        String time = AMapUtil.getFriendlyTime(jsonObject.getInt("time"));
                        // The summary joins the duration from "time" and the walking distance from
                        // "walk", both formatted by AMapUtil, with the "price" string between
                        // them.
                        tv2.setText("大约" + time + "  |  票价¥" + jsonObject.getString("price") + "  |  步行" + AMapUtil.getFriendlyLength(jsonObject.getInt("walk")));

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PathDetailBean>>() {}.getType();
                        // "detail" holds a JSON array string that Gson turns into segment beans.
                        List<PathDetailBean> pathDetailBeans = gson.fromJson(jsonObject.getString("detail"), type);

                        // A leading or trailing walk segment gets an extra entry carrying only its start name
                        int size = pathDetailBeans.size()-1;
                        // For example, a detail of walk A, metro B, walk C gives size 2 and a list
                        // of stub A, walk A, metro B, walk C, stub C: five entries. A single walk
                        // A gives stub A, walk A, stub A. An empty detail gives size -1 and adds
                        // nothing.
                        if(size >= 0 && "walk".equals(pathDetailBeans.get(0).getType())){
                            PathDetailBean pathDetailBean = new PathDetailBean();
                            pathDetailBean.setStartName(pathDetailBeans.get(0).getStartName());
                            pathDetailBeanList.add(pathDetailBean);
                        }

                        pathDetailBeanList.addAll(pathDetailBeans);

                        if(size >= 0 && "walk".equals(pathDetailBeans.get(size).getType())){
                            PathDetailBean pathDetailBean = new PathDetailBean();
                            pathDetailBean.setStartName(pathDetailBeans.get(size).getStartName());
                            pathDetailBeanList.add(pathDetailBean);
                        }
                        // A fresh adapter is set rather than notifying the old one, so the view
                        // redraws from the rebuilt list.
                        rv.setAdapter(new BusPathThreeAdapter(activity, pathDetailBeanList));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                // onError only hides the progress dialog, with no message to the user.
                dismissProgressDialog();
            }
        });
    }

    void cancel(){
        showProgressDialog();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("id",getIntent().getStringExtra("id"));
        hashMap.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/hfmetro-app-interface/lineCollecV2/cancel", hashMap, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                Log.d(">>>>>>>>>",e.getCode()+"");
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String v) {
                dismissProgressDialog();
                try{
                    JSONObject jsonObject = new JSONObject(v);
                    if(jsonObject.getInt("code")==0){
                        // RESULT_OK tells the opening screen the route was removed; a non-zero
                        // code leaves this screen open.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }
}
