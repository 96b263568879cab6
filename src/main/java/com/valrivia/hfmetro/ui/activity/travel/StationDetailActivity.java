/*
 * Shows one station's details in two tabs and lets the user add it to or remove it from their
 * collected stations. onCreate reads the station id, name and source from the launching Intent,
 * then initData starts two POST requests. One loads the station detail, stores it on the
 * application object and builds the two tab fragments. The other fetches the user's collected list
 * to set the star icon and isCollected. collect() picks its endpoint from isCollected, and the tab
 * handlers switch between the fragments in mFragments, which stay null until the detail request
 * succeeds.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.CollectListBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.bean.StationInfoDetail;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.fragment.travel.BaseInfoFragment;
import com.valrivia.hfmetro.ui.fragment.travel.StationFragment;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class StationDetailActivity extends BaseActivity {

    /**
     * Indexes into mFragments; FIRST is also the tab loadMultipleRootFragment shows initially.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.rl_base_info_act_station_detail)
    RelativeLayout rlBaseInfoActStationDetail;
    @BindView(R.id.rl_station_act_station_detail)
    RelativeLayout rlStationActStationDetail;
    @BindView(R.id.fl_container_act_station_detail)
    FrameLayout flContainerActStationDetail;
    @BindView(R.id.tv_base_info_act_station_detail)
    TextView tvBaseInfoActStationDetail;
    @BindView(R.id.iv_base_info_act_station_detail)
    ImageView ivBaseInfoActStationDetail;
    @BindView(R.id.tv_station_act_station_detail)
    TextView tvStationActStationDetail;
    @BindView(R.id.iv_station_act_station_detail)
    ImageView ivStationActStationDetail;
    private String stationId;
    /**
     * Holds the base-info and station fragments in FIRST, SECOND order. It is filled only when the
     * detail request succeeds, either with new fragments or with ones the fragment manager already
     * holds.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];


    /**
     * One instance kept for the activity's life and consulted by back(); when its check() returns
     * true the tap is ignored.
     */
    AntiShake antiShake = new AntiShake();
    /**
     * Tracks whether the station is in the user's collection. initCollectList sets it true when a
     * match is found, and collect() flips it after each successful add or delete.
     */
    private boolean isCollected = false;

    /**
     * Intent extra naming the launching screen; onDestroy compares it with
     * "StationCollectFragment".
     */
    private String source;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("车站");
        ivBackHeader.setVisibility(View.VISIBLE);

        // Used as the request parameter for the detail and collect calls and as the key matched
        // against collected items.
        stationId = getIntent().getStringExtra("stationId");
        String stationName = getIntent().getStringExtra("stationName");
        source = getIntent().getStringExtra("source");
        // Replaces the fixed title set above with the station name passed by the caller.
        tvTittleHeader.setText(stationName);

        ivCollectHeader.setVisibility(View.VISIBLE);


        initData();
    }


    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }


    //我的收藏点击事件
    @OnClick(R.id.iv_collect_header)
    public void collect() {
        PostRequest postRequest;
        String url;
        // Already collected means this tap deletes; otherwise it adds. The token identifies the
        // user to the server.
        if (isCollected) {
            url = "https://metro-api.example/app-interface/stationCollec/del";
        } else {
            url = "https://metro-api.example/app-interface/stationCollec/add";
        }
        postRequest = EasyHttp.post(url)
                .params("stationId", stationId)
                .params("token", UserInfoMgr.getToken());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                SimpleBean commitResponse = new Gson().fromJson(s, SimpleBean.class);
                // Code 0 is success, 1001 sends the user to log in, and any other code shows the
                // server message when there is one.
                if (commitResponse.getCode() == 0) {
                    //成功
                    ivCollectHeader.setImageResource(isCollected ? R.mipmap.icon_shoucang3x : R.mipmap.icon_shoucang_023x);
                    // The icon is chosen from the state before the flip. Removing (isCollected
                    // true) shows icon_shoucang3x, and adding shows icon_shoucang_023x, the icon
                    // initCollectList uses for a collected station. Only then is the flag
                    // inverted.
                    isCollected = !isCollected;
                } else if (commitResponse.getCode() == 1001) {
                    // The collect state and icon are left unchanged when login is required.
                    startActivity(new Intent(StationDetailActivity.this, LoginActivity.class));
                } else {
                    if (!TextUtils.isEmpty(commitResponse.getMsg())) {
                        Toast.makeText(activity, commitResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    private void initData() {
        // The two requests run independently and neither reads the other's result, so their
        // callbacks may arrive in either order.
        initStationInfo();
        initCollectList();

    }

    private void initCollectList() {
        PostRequest postRequest;
        String url;
        url = "https://metro-api.example/app-interface/stationCollec/listV2";
        postRequest = EasyHttp.post(url)
                .params("token", UserInfoMgr.getToken());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                CollectListBean collectListBean = new Gson().fromJson(s, CollectListBean.class);
                if (collectListBean.getCode() == 0) {
                    List<CollectListBean.DataBean> dataBeans = collectListBean.getData();
                    for (CollectListBean.DataBean dataBean : dataBeans) {
                        // Matching is exact string equality of a collected item's id with
                        // stationId, and the loop does not stop at the first match. With no match
                        // the default icon and isCollected false remain.
                        if (dataBean.getId().equals(stationId)) {
                            ivCollectHeader.setImageResource(R.mipmap.icon_shoucang_023x);
                            isCollected = true;
                        }
                    }
                }

            }
        });
    }


    private void initStationInfo() {
        PostRequest httpParams = EasyHttp.post("https://metro-api.example/app-interface/station/get")
                .params("stationId", stationId)
                .params("token", UserInfoMgr.getToken());

        httpParams.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(StationDetailActivity.this, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                StationInfoDetail stationInfoDetail = new Gson().fromJson(s, StationInfoDetail.class);
                if (stationInfoDetail.getCode() == 0) {
                    // Stored on the application object so other code can read the same detail.
                    MyApplication.getInstance().setStationInfoDetail(stationInfoDetail);
                    //初始化界面
                    SupportFragment fragment = findFragment(BaseInfoFragment.class);
                    // New fragments are created and added only when no BaseInfoFragment exists
                    // yet. Otherwise the existing pair is looked up to refill mFragments, so the
                    // container is not loaded twice.
                    if (fragment == null) {
                        mFragments[FIRST] = BaseInfoFragment.newInstance(stationInfoDetail.getData());
                        mFragments[SECOND] = StationFragment.newInstance(stationInfoDetail.getData());

                        // Adds both fragments to the container, showing FIRST and hiding SECOND.
                        loadMultipleRootFragment(R.id.fl_container_act_station_detail, FIRST,
                                mFragments[FIRST],
                                mFragments[SECOND]
                        );
                    } else {
                        // 这里我们需要拿到mFragments的引用
                        mFragments[FIRST] = fragment;
                        mFragments[SECOND] = findFragment(StationFragment.class);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rl_base_info_act_station_detail)
    public void baseInfo() {
        // Highlights the base-info tab and its indicator, greys out the station tab, then shows
        // FIRST and hides SECOND; station() below is the mirror image.
        tvBaseInfoActStationDetail.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvStationActStationDetail.setTextColor(this.getResources().getColor(R.color.gray99));
        ivBaseInfoActStationDetail.setVisibility(View.VISIBLE);
        ivStationActStationDetail.setVisibility(View.GONE);
        showHideFragment(mFragments[FIRST], mFragments[SECOND]);
    }

    @OnClick(R.id.rl_station_act_station_detail)
    public void station() {
        XLog.d("站图层");
        tvStationActStationDetail.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        tvBaseInfoActStationDetail.setTextColor(this.getResources().getColor(R.color.gray99));
        ivStationActStationDetail.setVisibility(View.VISIBLE);
        ivBaseInfoActStationDetail.setVisibility(View.GONE);
        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
    }

    @Override
    protected void onDestroy() {
        // RESULT_OK is set only when the activity was opened from the collection screen, so that
        // screen can reload its data.
        if (("StationCollectFragment").equals(source)) {
            //去更新收藏界面数据
            XLog.d("onDestroy");
            setResult(RESULT_OK);
            finish();
        }

        super.onDestroy();
    }
}
