/*
 * Shows a paged list of guard records for the type passed in the intent. onCreate sets up the list
 * and adapter, hooks pull-to-refresh and load-more to initData, and loads page 1. initData posts
 * the page number, a page size of 20, the token and the type. On success it appends the rows to
 * rowsTotal and hands the whole list to the adapter. pageIndex is shared state: refresh resets it
 * to 1, load-more increments it before requesting, and loadFailed rolls it back after a failed
 * load-more.
 */
package com.valrivia.hfmetro.ui.activity.home;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.GuardDetailBean;
import com.valrivia.hfmetro.view.adapter.GuardDetailAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SafeGuardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_guard_detail)
    RecyclerView rvActGuardDetail;
    @BindView(R.id.sr_act_guard_detail)
    SwipeRefreshLayout srActGuardDetail;
    /**
     * 1-based number of the most recently requested page.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Holds every loaded page. It is cleared only by a successful refresh and is passed whole to
     * the adapter after each page.
     */
    List<GuardDetailBean.RowsBean> rowsTotal = new ArrayList<>();
    private GuardDetailAdapter mAdapter;
    /**
     * Record type sent with each request. It is 0 when the intent or its "type" extra is absent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_detail);
        ButterKnife.bind(this);
        tvTittleHeader.setText("护航详情");
        ivBackHeader.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvActGuardDetail.setLayoutManager(manager);
        // The adapter starts with no data. Rows appear only after the first initData call at the
        // end of onCreate.
        mAdapter = new GuardDetailAdapter(null);
        // Increments before fetching so the request asks for the next page. If that load fails,
        // loadFailed steps back: a failed page 2 returns pageIndex to 1, so the next load-more
        // asks for page 2 again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                initData(false);
            }
        }, rvActGuardDetail);
        srActGuardDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(true);
            }
        });
        rvActGuardDetail.setAdapter(mAdapter);
        initData(true);
    }

    /**
     * true resets to page 1 and replaces the list on success; false appends the next page.
     */
    private void initData(boolean isReflesh) {
        if (isReflesh) {
            pageIndex = 1;
        }
        EasyHttp.post("https://hfmtr.valrivia.com/hfmetro-app-interface/pagdHuhang/list")
                .params("pageNo", pageIndex + "")
                .params("pageSize", pageSize + "")
                .params("token", UserInfoMgr.getToken())
                .params("type", type + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Network failure goes through the same rollback as a non-zero response
                        // code.
                        loadFailed(isReflesh);
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        GuardDetailBean bean = new Gson().fromJson(s, GuardDetailBean.class);
                        // A non-zero code runs loadFailed first, and the chain below still handles
                        // 1001 or the server message.
                        if (bean.getCode() != 0) {
                            loadFailed(isReflesh);
                        }
                        if (bean.getCode() == 0) {
                            List<GuardDetailBean.RowsBean> rows = bean.getRows();
                            if (isReflesh) {
                                // The old rows are cleared only here, after a successful refresh
                                // response, so a failed refresh keeps the current list on screen.
                                rowsTotal.clear();
                                srActGuardDetail.setRefreshing(false);
                            }
                            rowsTotal.addAll(rows);
                            // The same list object is passed again after each append, so the
                            // adapter always shows every loaded page.
                            mAdapter.setNewData(rowsTotal);
                            // A page shorter than pageSize stops further loading and hides the end
                            // view. For example, 20 rows keep load-more active, while 13 rows or
                            // an empty page end it.
                            if (rows.size() < pageSize) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }else if (bean.getCode() == 1001) {
                            onUnLogin();
                        }else if (!TextUtils.isEmpty(bean.getMsg())) {
                            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Always stops the refresh spinner. Only a failed load-more rolls back pageIndex and puts the
     * adapter into its load-more failure state.
     */
    private void loadFailed(boolean isReflesh) {
        srActGuardDetail.setRefreshing(false);
        if (!isReflesh) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()){
            return;
        }
        finish();
    }
}
