/*
 * Shows report records in a paged list with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped row. onCreate wires the adapter and listeners, then calls initData(true) for
 * the first page. Later pages come from the adapter's load-more callback, which bumps pageIndex
 * before calling initData(false). initData posts pageNo, pageSize and the stored token. Its
 * callbacks fill rowsTotal, the one list shared with the adapter, and close either the refresh
 * spinner or the load-more footer.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.UploadRecordBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.UpLoadRecordAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_upload_record)
    RecyclerView rvActUploadRecord;
    @BindView(R.id.sr_act_upload_record)
    SwipeRefreshLayout srActUploadRecord;


    /**
     * Rows requested per page; a page that returns fewer rows than this is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * 1-based page number sent as pageNo. A refresh resets it to 1, and a failed load-more steps
     * it back.
     */
    private int pageIndex = 1;


    private UpLoadRecordAdapter mAdapter;

    /**
     * Backing list given to the adapter at construction. A refresh clears it and each successful
     * page is appended, so adapter positions index straight into it.
     */
    List<UploadRecordBean.RowsBean> rowsTotal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_record);
        ButterKnife.bind(this);
        tvTittleHeader.setText("上报记录");
        ivBackHeader.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvActUploadRecord.setLayoutManager(manager);
        mAdapter = new UpLoadRecordAdapter(rowsTotal, this);
        mAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request so it asks for the next page; onError undoes this if
            // the request fails.
            pageIndex++;
            initData(false);
        }, rvActUploadRecord);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //防止多次点击
            if (new AntiShake().check()) {
                return;
            }
            Intent intent = new Intent(UploadRecordActivity.this, UploadDetailActivity.class);
            // position indexes rowsTotal because the adapter displays that same list.
            intent.putExtra("id",rowsTotal.get(position).getId());
            startActivity(intent);
        });
        rvActUploadRecord.setAdapter(mAdapter);
        srActUploadRecord.setOnRefreshListener(() -> initData(true));
        initData(true);
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    /**
     * isReflesh true reloads page 1 and replaces the list; false appends the page at pageIndex.
     */
    private void initData(boolean isReflesh) {
        if (isReflesh) {
            pageIndex = 1;
        }
        //post请求
        PostRequest post = EasyHttp.post("https://app.transit.example/hfmetro-app-interface/pagdReport/list");
        post.params("pageNo", "" + pageIndex)
                .params("pageSize", "" + pageSize)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed refresh only stops the spinner. A failed load-more rolls
                        // pageIndex back, so a retry asks for the same page, and marks the footer
                        // as failed.
                        if (isReflesh) {
                            srActUploadRecord.setRefreshing(false);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        Toast.makeText(activity,R.string.error_net_disconnect,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {

                        UploadRecordBean bean = new Gson().fromJson(response,UploadRecordBean.class);
                        if (bean.getCode()==0){
                            List<UploadRecordBean.RowsBean> rows = bean.getRows();
                            if (isReflesh) {
                                srActUploadRecord.setRefreshing(false);
                                pageIndex = 1;
                                // Clearing only after a successful response keeps the old rows on
                                // screen when a refresh fails.
                                rowsTotal.clear();
                            }
                            rowsTotal.addAll(rows);
                            mAdapter.setNewData(rowsTotal);
                            // Example: with 45 records, pages 1 and 2 return 20 rows each and page
                            // 3 returns 5, and 5 < 20 ends load-more. With exactly 40 records, one
                            // more request returning 0 rows is needed before it ends.
                            if (rows.size() < pageSize) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }else{
                            if (isReflesh) {
                                srActUploadRecord.setRefreshing(false);
                            }
                            // Code 1001 goes to onUnLogin instead of showing a message; any other
                            // non-zero code shows msg only when it is non-empty.
                            if (bean.getCode()==1001){
                                onUnLogin();
                            }else{
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }
}
