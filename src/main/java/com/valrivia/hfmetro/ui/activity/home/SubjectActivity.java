/*
 * Shows a paged, scrollable list of activity entries loaded from the server, 20 rows per page.
 * rowsTotal gathers every page loaded so far and is the adapter's data. Pull-to-refresh reloads
 * from page 1. Load-more increments pageIndex and fetches the next page, and on failure it
 * restores the previous page number. Tapping a row opens SubjectDetailActivity with that row's
 * bean.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.SubjectActivityBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.SubjectAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_subject)
    RecyclerView rvActSubject;
    @BindView(R.id.sr_act_subject)
    SwipeRefreshLayout srActSubject;
    /**
     * The page counter starts at 1 and is reset to 1 on every refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Every page loaded since the last refresh is appended here, and the adapter shows this list.
     */
    List<SubjectActivityBean.RowsBean> rowsTotal = new ArrayList<>();
    AntiShake antiShake = new AntiShake();
    private SubjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);
        tvTittleHeader.setText("主题活动");
        ivBackHeader.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvActSubject.setLayoutManager(linearLayoutManager);
        // Created before initData(true) below, because initData calls notifyDataSetChanged on it.
        adapter = new SubjectAdapter(null,this);

        srActSubject.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the request; the failure paths in initData undo it.
                pageIndex++;
                initData(false);
            }
        }, rvActSubject);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AntiShake antiShake = new AntiShake();
                if (antiShake.check()) {
                    return;
                }
                Intent intent = new Intent(SubjectActivity.this, SubjectDetailActivity.class);
                // The position indexes rowsTotal directly, which lines up because the adapter's
                // data is set from rowsTotal.
                intent.putExtra("subjectBean", rowsTotal.get(position));
                startActivity(intent);
            }
        });

        // The first load starts before the adapter is attached; its rows reach the list when the
        // response calls setNewData.
        initData(true);
        rvActSubject.setAdapter(adapter);
    }

    private void initData(boolean isReflesh) {
        if (isReflesh) {
            // The list empties at once, before the response arrives, so on a failed refresh it
            // stays empty.
            pageIndex = 1;
            rowsTotal.clear();
            adapter.notifyDataSetChanged();
        }

        // pageNo and pageSize go to the server as strings.
        PostRequest request = EasyHttp.post("http://api.transit.example/app-interface/activity/list")
                .params("pageNo", pageIndex + "")
                .params("pageSize", pageSize + "");

        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                if (isReflesh) {
                    srActSubject.setRefreshing(false);
                } else {
                    // Restores the counter; if loading page 3 fails, pageIndex goes back to 2, and
                    // the next load-more asks for page 3 again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                SubjectActivityBean subjectActivityBean = gson.fromJson(response, SubjectActivityBean.class);
                if (subjectActivityBean.getCode() == 0) {
                    if (isReflesh) {
                        srActSubject.setRefreshing(false);
                    }
                    List<SubjectActivityBean.RowsBean> rowsBeanList = subjectActivityBean.getRows();
                    if (rowsBeanList != null) {
                        rowsTotal.addAll(rowsBeanList);
                        // Sets the whole accumulated list each time, not only the page just
                        // received.
                        adapter.setNewData(rowsTotal);
                        // A short page means no more data: with pageSize 20, a page of 13 rows
                        // ends load-more, while a full page of 20 leaves it open.
                        if (rowsBeanList.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        }
                    } else {
                        // A success response with no rows also ends load-more.
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                } else {
                    // A non-zero code is handled like a network failure: refresh stops spinning,
                    // or load-more rolls the page back.
                    if (isReflesh) {
                        srActSubject.setRefreshing(false);
                    } else {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                    if (!TextUtils.isEmpty(subjectActivityBean.getMsg())) {
                        Toast.makeText(activity, subjectActivityBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

}
