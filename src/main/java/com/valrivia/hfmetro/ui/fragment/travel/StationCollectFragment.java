/*
 * Shows the user's saved stations and saved home and company places, and lets the user pick new
 * home or company places on a map screen. Two separate POST requests start when the view is
 * created: one fills the station list and the other fills the home and company labels. Each
 * success callback returns early if its views are null, as they are once onDestroy has unbound
 * them. A picked place comes back through onActivityResult with request code 1001 for home or 1002
 * for company; the label is updated and the place is sent to the server. Returning from a
 * station's detail screen with code 1000 reloads the station list.
 */
package com.valrivia.hfmetro.ui.fragment.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.HomeCompanyBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.bean.StationCollectBean;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.travel.MapInputActivity;
import com.valrivia.hfmetro.ui.activity.travel.StationDetailActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.StationCollectAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 站点收藏
 */
public class StationCollectFragment extends BaseFragment {


    @BindView(R.id.tv_home_fra_station_collect)
    TextView tvHomeFraStationCollect;
    @BindView(R.id.tv_company_fra_station_collect)
    TextView tvCompanyFraStationCollect;
    @BindView(R.id.rv_fra_station_collect)
    RecyclerView rvFraStationCollect;
    /**
     * Kept so onDestroy can clear the bound views.
     */
    private Unbinder bind;
    /**
     * Shared by the two place-picking clicks; the station list's click handler creates its own
     * instance on each click.
     */
    private AntiShake antiShake = new AntiShake();

    //创建实例

    public static StationCollectFragment newInstance() {
        Bundle bundle = new Bundle();
        StationCollectFragment fragment = new StationCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_collect, container, false);

        // Binds the fields and both @OnClick handlers before initView starts requests whose
        // callbacks write to those fields.
        bind = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    /**
     * 额外的初始化逻辑
     */
    private void initView() {
        showCollectedStationList();
        showCollectedHomeCompanby();
    }

    /**
     * 展示已设置好的 家和公司
     */
    private void showCollectedHomeCompanby() {
        //http://{ip}/{app-Root}/userLocation/get
        EasyHttp.post("https://api.transit.example/app-interface/userLocation/get")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The views are null after onDestroy unbinds them, so a late reply is
                        // dropped instead of written.
                        if (tvHomeFraStationCollect == null || tvCompanyFraStationCollect == null) {
                            return;
                        }
                        HomeCompanyBean bean = new Gson().fromJson(s, HomeCompanyBean.class);
                        // Code 0 fills both labels, code 1001 opens the login screen, and any
                        // other code shows the server message if there is one.
                        if (bean.getCode() == 0) {
                            tvHomeFraStationCollect.setText(bean.getData().getHomeName());
                            tvCompanyFraStationCollect.setText(bean.getData().getCompanyName());
                        } else if (bean.getCode() == 1001) {
                            startActivity(new Intent(_mActivity, LoginActivity.class));
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(_mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }


    /**
     * 展示已经收藏的站点列表
     */
    private void showCollectedStationList() {

        EasyHttp.post("https://api.transit.example/app-interface/stationCollec/listV2")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (rvFraStationCollect == null) {
                            return;
                        }
                        StationCollectBean stationCollectBean = new Gson().fromJson(s, StationCollectBean.class);
                        if (stationCollectBean.getCode() == 0) {
                            List<StationCollectBean.DataBean> data = stationCollectBean.getData();

                            // A new adapter and layout manager are created on every successful
                            // load, so a reload after code 1000 replaces the whole list.
                            StationCollectAdapter adapter = new StationCollectAdapter(data);
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            rvFraStationCollect.setLayoutManager(manager);
                            rvFraStationCollect.setAdapter(adapter);
                            // The handler captures this reply's data list, so a clicked position
                            // maps to a row shown by this adapter.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    AntiShake antiShake = new AntiShake();
                                    if (antiShake.check()) {
                                        return;
                                    }
                                    Intent intent = new Intent(_mActivity, StationDetailActivity.class);
                                    intent.putExtra("stationId", data.get(position).getId());
                                    intent.putExtra("stationName", data.get(position).getName());
                                    intent.putExtra("source", "StationCollectFragment");//源头
                                    // Request code 1000 is matched in onActivityResult to reload
                                    // this list, whatever result the detail screen returns.
                                    startActivityForResult(intent, 1000);//1000表示来自收藏列表
                                }
                            });

                        } else if (stationCollectBean.getCode() == 1001) {
                            startActivity(new Intent(_mActivity, LoginActivity.class));
                        } else {
                            if (!TextUtils.isEmpty(stationCollectBean.getMsg())) {
                                Toast.makeText(_mActivity, stationCollectBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * 用于选择或修改“家”的位置
     */
    @OnClick(R.id.tv_home_fra_station_collect)
    public void choiceHome() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(_mActivity, MapInputActivity.class);
        intent.putExtra("source", "StationCollectFragment");
        // Request code 1001 marks a home pick; onActivityResult uses it both to choose the label
        // and as the origin passed to setHomeCompany.
        startActivityForResult(intent, 1001);
    }

    /**
     * 用于选择或修改“公司”的位置
     */
    @OnClick(R.id.tv_company_fra_station_collect)
    public void choiceCompany() {
        if (antiShake.check()) {
            return;
        }
        Intent intent = new Intent(_mActivity, MapInputActivity.class);
        intent.putExtra("source", "StationCollectFragment");
        // Request code 1002 marks a company pick, handled the same way as the home pick with the
        // other label and type.
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d("requestCode=" + requestCode + "    resultCode=" + resultCode);
        // Only a pick that returns RESULT_OK with data updates a place; cancelling leaves the
        // label and the server data as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Tip address = data.getParcelableExtra("address");

            if (requestCode == 1001) {
                // The label changes before the server answers, so a failed save still shows the
                // new name.
                tvHomeFraStationCollect.setText(address.getName());
                //向服务器提交数据
                setHomeCompany(requestCode, address);
            } else if (requestCode == 1002) {
                tvCompanyFraStationCollect.setText(address.getName());
                //向服务器提交数据
                setHomeCompany(requestCode, address);
            }
        }
//用于刷新列表数据
        if (requestCode == 1000) {
            XLog.d("requestCode == 1000");
            showCollectedStationList();
        }
    }

    /**
     * @param origin  1001 代表家地址
     *                1002 代表公司地址
     * @param address 选中的地点
     */
    private void setHomeCompany(int origin, Tip address) {
        // The point's coordinates are sent as one "longitude,latitude" string, e.g. longitude 10.5
        // and latitude 20.25 become "10.5,20.25".
        double longitude = address.getPoint().getLongitude();
        double latitude = address.getPoint().getLatitude();
        //设置家或公司的位置
        EasyHttp.post("https://api.transit.example/app-interface/userLocation/modify")
                .params("token", UserInfoMgr.getToken())
                .params("name", address.getName())
                .params("location", "" + longitude + "," + latitude)
                .params("type", origin == 1001 ? "" + 1 : "" + 2)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(_mActivity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        SimpleBean simpleBean = new Gson().fromJson(s, SimpleBean.class);
                        // Success shows nothing because the label was already set; only codes
                        // other than 0 lead to the login screen or a toast.
                        if (simpleBean.getCode() != 0) {
                            if (simpleBean.getCode() == 1001) {
                                startActivity(new Intent(_mActivity, LoginActivity.class));
                            } else {
                                if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                                    Toast.makeText(_mActivity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is still null if the fragment is destroyed before onCreateView has bound any views.
        if (bind != null) {
            bind.unbind();
        }
    }
}
