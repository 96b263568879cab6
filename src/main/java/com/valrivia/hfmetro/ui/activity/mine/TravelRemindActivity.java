/*
 * Lists the user's upcoming travel reminders with pull-to-refresh and paging. initData posts
 * pageNo, status 0, pageSize and the token. A refresh resets to page 1 and replaces rowsTotal, a
 * load-more appends to it, and the adapter is handed that same list each time. onResume runs the
 * first load and reloads on every return. Item taps index into rowsTotal to pass the reminder id
 * to RemindDetailActivity.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.TravelRemindBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.view.adapter.TravelRemindAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行提醒: the departure reminders still to come (status 0), paged. A tap opens one
 * (RemindDetailActivity: change or cancel it); 历史提醒 opens the past ones (OverTravelRemind).
 */
public class TravelRemindActivity extends BaseActivity {
    private SwipeRefreshLayout srActTravelRemind;
    private TravelRemindAdapter mAdapter;
    /**
     * Every row loaded so far, across pages; adapter positions line up with this list because
     * setNewData is given it.
     */
    private List<TravelRemindBean.RowsBean> rowsTotal = new ArrayList<>();
    /**
     * 1-based page to request next. Load-more increments it before the call, and a failed
     * load-more steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_remind);
        ((TextView) findViewById(R.id.tv_tittle_header)).setText("出行提醒");
        View back = findViewById(R.id.iv_back_header);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> {
            if (!antiShake.check()) {
                finish();
            }
        });
        TextView tvR = findViewById(R.id.tv_r);
        tvR.setText("历史提醒");
        tvR.setVisibility(View.VISIBLE);
        tvR.setOnClickListener(v -> {
            if (!antiShake.check()) {
                startActivity(OverTravelRemind.class);
            }
        });

        RecyclerView rv = findViewById(R.id.rv_act_travel_remind);
        srActTravelRemind = findViewById(R.id.sr_act_travel_remind);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Created empty; rows arrive only through setNewData after a reply.
        mAdapter = new TravelRemindAdapter(null);
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex = pageIndex + 1;
            initData(false);
        }, rv);
        srActTravelRemind.setOnRefreshListener(() -> initData(true));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (antiShake.check()) {
                return;
            }
            Intent intent = new Intent(this, RemindDetailActivity.class);
            intent.putExtra("id", rowsTotal.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Reloads page 1 whenever the screen shows, so a reminder changed or cancelled in its detail
     * screen is up to date on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData(true);
    }

    private void initData(boolean isRefresh) {
        if (isRefresh) {
            srActTravelRemind.setRefreshing(true);
            // A refresh always restarts at page 1, even when load-more had reached a later page.
            pageIndex = 1;
        }
        EasyHttp.post(HttpConstants.chuxingRemind_List)
                .params("pageNo", pageIndex + "")
                .params("status", "0")
                .params("pageSize", pageSize + "")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        srActTravelRemind.setRefreshing(false);
                        // Only a load-more failure undoes its increment, so the retry asks for the
                        // same page. For example, a failed page 3 sets pageIndex back to 2, and
                        // the next load-more requests 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        srActTravelRemind.setRefreshing(false);
                        TravelRemindBean bean = new Gson().fromJson(s, TravelRemindBean.class);
                        if (bean.getCode() == 0) {
                            if (isRefresh) {
                                // On refresh the old rows are dropped before page 1 is added, so a
                                // reminder cancelled elsewhere disappears from the list.
                                rowsTotal.clear();
                            }
                            rowsTotal.addAll(bean.getRows());
                            mAdapter.setNewData(rowsTotal);
                            // A short page ends paging. With pageSize 20, a reply of 12 rows calls
                            // loadMoreEnd, while a full 20 leaves load-more on for the next page.
                            if (bean.getRows().size() < pageSize) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (bean.getCode() == 1001) {
                            onUnLogin("travelRemind");
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
