/*
 * Shows the user's points balance above a paged points history. A refresh, either the first open
 * or a pull, resets pageIndex to 1, re-reads the balance and replaces the rows. Load-more raises
 * pageIndex first and appends the next page. A failed load-more rolls pageIndex back, so the same
 * page is asked for next time. A page shorter than pageSize stops further load-more, and code 1001
 * hands off to onUnLogin.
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

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.MyPointBean;
import com.valrivia.hfmetro.bean.SafeUserInfoBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.view.adapter.MyPointAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分: the points balance (pagdUser/get) and the points history, 20 rows a page, with
 * pull-to-refresh and load-more (pagdPointRecord/list).
 */
public class SafeMyPointActicity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_point_act_safe_my_point)
    TextView tvPoint;
    @BindView(R.id.rv_act_safe_my_point)
    RecyclerView rvActSafeMyPoint;
    @BindView(R.id.sr_act_safe_my_point)
    SwipeRefreshLayout srActSafeMyPoint;

    /**
     * This value is both sent to the server and used to detect the last page.
     */
    private final int pageSize = 20;
    private int pageIndex = 1;
    private MyPointAdapter mAdapter;
    /**
     * The adapter's backing list; rows from every page loaded so far accumulate here.
     */
    List<MyPointBean.RowsBean> rowsTotal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_my_point);
        ButterKnife.bind(this);
        tvTittleHeader.setText("我的积分");
        ivBackHeader.setVisibility(View.VISIBLE);
        rvActSafeMyPoint.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPointAdapter(rowsTotal);
        mAdapter.setOnLoadMoreListener(() -> {
            // The page number is raised before the request, and initData's failure paths lower it
            // again.
            pageIndex++;
            initData(false);
        }, rvActSafeMyPoint);
        rvActSafeMyPoint.setAdapter(mAdapter);
        srActSafeMyPoint.setOnRefreshListener(() -> initData(true));
        initData(true);
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    private void getPoint() {
        // Balance errors are ignored, so the balance view keeps its previous text.
        EasyHttp.post(HttpConstants.SAFE_USER_INFO)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        SafeUserInfoBean bean = new Gson().fromJson(s, SafeUserInfoBean.class);
                        if (bean.getCode() == 0) {
                            // The "" + turns the value into a string, so setText never treats it
                            // as a resource id.
                            tvPoint.setText("" + bean.getData().getPoint());
                        }
                    }
                });
    }

    private void initData(boolean isReflesh) {
        if (isReflesh) {
            // The reset happens before the params are built, so a refresh always asks for page 1.
            pageIndex = 1;
            getPoint();
        }
        EasyHttp.post(HttpConstants.SAFE_MY_POINT)
                .params("pageNo", "" + pageIndex)
                .params("pageSize", "" + pageSize)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The spinner is stopped on every outcome, both refresh and load-more.
                        srActSafeMyPoint.setRefreshing(false);
                        Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
                        // Only load-more rolls back; a failed refresh keeps pageIndex at 1 and
                        // leaves the existing rows shown.
                        if (!isReflesh) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        srActSafeMyPoint.setRefreshing(false);
                        MyPointBean bean = new Gson().fromJson(s, MyPointBean.class);
                        // A failed load-more undoes the increment here; code 1001 also reaches
                        // onUnLogin below.
                        if (bean.getCode() != 0 && !isReflesh) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        if (bean.getCode() == 0) {
                            List<MyPointBean.RowsBean> rows = bean.getRows();
                            if (isReflesh) {
                                // Clearing only on refresh stops page 1 from being appended twice
                                // after a pull.
                                rowsTotal.clear();
                            }
                            rowsTotal.addAll(rows);
                            mAdapter.setNewData(rowsTotal);
                            // With pageSize 20, a page of 7 rows ends load-more, while exactly 20
                            // allows one more request, which ends it once it returns fewer rows.
                            if (rows.size() < pageSize) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (bean.getCode() == 1001) {
                            onUnLogin();
                        } else if (!TextUtils.isEmpty(bean.getMsg())) {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }
}
