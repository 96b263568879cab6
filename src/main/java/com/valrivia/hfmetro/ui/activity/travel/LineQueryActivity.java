/*
 * Lists the stations of one line and opens a station's details on tap. onCreate reads the "lineId"
 * and "name" extras, titles the header with the name and calls initData. initData posts the line
 * id to the station list endpoint and parses the reply with Gson. On code 0 it installs a
 * StationQueryAdapter whose item clicks start StationDetailActivity with that station's id and
 * name. A non-zero code shows the server message when it has one.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.StationQueryListBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.StationQueryAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class LineQueryActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_station_query)
    RecyclerView rvActStationQuery;
    /**
     * This class declares its own AntiShake, used by back().
     */
    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_query_detail);
        ButterKnife.bind(this);

        // With no intent the screen stays bound but untitled and empty, and no request is made.
        if(getIntent()==null){
            return;
        }
        String lineId = getIntent().getStringExtra("lineId");
        String name = getIntent().getStringExtra("name");
        tvTittleHeader.setText(name);
        ivBackHeader.setVisibility(View.VISIBLE);

        // The layout manager is set before data arrives; the adapter is attached only in a
        // successful reply.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvActStationQuery.setLayoutManager(layoutManager);

        initData(lineId);
    }

    @OnClick(R.id.iv_back_header)
    public void back(){
        // A tap is dropped whenever antiShake.check() returns true.
        if(antiShake.check()) return;
        finish();
    }


    private void initData(String lineId) {

        showProgressDialog();
        EasyHttp.post("http://api.transit.example/hfmetro-app-interface/station/list")
                .params("lineId",lineId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any request error shows the same fixed network message, whatever the
                        // cause.
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The whole reply is mapped onto StationQueryListBean, which carries the
                        // code, the message and the station list.
                        StationQueryListBean stationQueryListBean = new Gson().fromJson(response, StationQueryListBean.class);
                        dismissProgressDialog();
                        // The dialog is dismissed before branching, so it closes both on success
                        // and on a non-zero code.
                        if(stationQueryListBean.getCode()==0){
                            List<StationQueryListBean.DataBean> dataBeans = stationQueryListBean.getData();
                            StationQueryAdapter stationQueryAdapter = new StationQueryAdapter(dataBeans,LineQueryActivity.this);
                            rvActStationQuery.setAdapter(stationQueryAdapter);
                            stationQueryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if(new AntiShake().check()) return;
                                    Intent intent = new Intent(LineQueryActivity.this, StationDetailActivity.class);
                                    // position indexes the same dataBeans list the adapter was
                                    // built from, so tapping the third row sends the third
                                    // station's id and name.
                                    intent.putExtra("stationId",dataBeans.get(position).getId());
                                    intent.putExtra("stationName",dataBeans.get(position).getName());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            // An empty or null message shows nothing, so that failure is silent.
                            if(!TextUtils.isEmpty(stationQueryListBean.getMsg())){
                                Toast.makeText(activity, stationQueryListBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
