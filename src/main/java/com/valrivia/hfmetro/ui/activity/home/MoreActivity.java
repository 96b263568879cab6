/*
 * Lists the entries of a "more" menu fetched from the server in a RecyclerView, and opens a web
 * page for one kind of entry. onCreate binds the views, sets up the list with an empty MoreAdapter
 * and its click handler, then calls initData. initData posts the request and, on success, hands
 * the rows to the adapter. The rows field is shared between the network callback, which fills it,
 * and the click handler, which reads it by position.
 */
package com.valrivia.hfmetro.ui.activity.home;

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
import com.valrivia.hfmetro.bean.MoreBean;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.MoreAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.List;

/**
 * 更多页面
 */
public class MoreActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_more)
    RecyclerView rvActMore;
    /**
     * The same list object the adapter shows, so a clicked position indexes the matching entry.
     */
    private List<MoreBean.RowsBean> rows;
    private MoreAdapter adapter;
    AntiShake antiShake = new AntiShake();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        tvTittleHeader.setText("更多");
        ivBackHeader.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvActMore.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive later through setNewData.
        adapter = new MoreAdapter(null, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A fresh AntiShake is created for each click here, unlike back(), which reuses
                // the field.
                if (new AntiShake().check()) {
                    return;
                }
                // Only entries whose name contains "快递查询" open a page, and clicks on any other
                // entry do nothing. WebViewActivity receives type 4 as its only extra.
                if(rows.get(position).getName().contains("快递查询")){
                    Intent intent = new Intent(activity,WebViewActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                }
            }
        });  // 点击
        rvActMore.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Requests page 1 with a page size of 100, so at most 100 entries are asked for in one
        // call and no further pages are loaded.
        PostRequest post = EasyHttp.post("http://metro-api.example/hfmetro-app-interface/moreInfo/list")
                .params("pageNo", "1")
                .params("pageSize", "100");
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The network error string is joined with the library's display message for the
                // failure.
                Toast.makeText(activity, getString(R.string.error_net_disconnect)+e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t) {
                MoreBean bean = new Gson().fromJson(t, MoreBean.class);
                // Code 0 means success. Any other code shows the server's message when it is not
                // empty and otherwise does nothing, leaving the list as it was.
                if (bean.getCode() == 0) {
                    rows = bean.getRows();
                    adapter.setNewData(rows);
                } else if (!TextUtils.isEmpty(bean.getMsg())) {
                    Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @OnClick(R.id.iv_back_header)
    public void back(){
        // A true check() result drops the click.
        if (antiShake.check()) {
            return;
        }
        finish();
    }
}
