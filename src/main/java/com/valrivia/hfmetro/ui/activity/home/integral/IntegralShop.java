/*
 * Lists point-shop items in a two-column grid, loading them page by page from a remote list
 * endpoint, with a back icon and a search icon that opens IntegralShopSearch. The page field is
 * shared state for the whole flow. Pull-to-refresh resets it to 1, load-more increments it, and
 * list() posts it with a page size of 10. Every failure path steps it back so that the next
 * attempt asks for the same page again. A page-1 response replaces the adapter's data, later pages
 * append to it, and the adapter is told whether more pages remain by comparing its size with the
 * server's total.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.IntegralShopBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.IntegralShopAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IntegralShop extends BaseActivity {


    /**
     * Filled in by IntegralShop_ViewBinding, which also routes clicks on the back and search icons
     * to onViewClicked.
     */
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    IntegralShopAdapter adapter;
    /**
     * One-based number of the page being requested; the guarded decrements keep it from going
     * below 1.
     */
    int page = 1;
    /**
     * Holds only the rows of the latest response and is overwritten each time; the accumulated
     * list lives in the adapter.
     */
    List<IntegralShopBean> dateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        // Binding looks up views in the window, so it has to follow setContentView, and the bound
        // fields are used right after.
        ButterKnife.bind(this);

        tvTittleHeader.setText("积分商城");
        ivBackHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setImageResource(R.mipmap.icon_dd_sousuo3x);

        rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        adapter = new IntegralShopAdapter(activity);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                if (new AntiShake().check()) {
                    return;
                }
                Intent intent = new Intent(activity, IntegarlDetail.class);
                // The position indexes the adapter's full data, not dateList, because dateList
                // holds only the last page loaded.
                intent.putExtra("id", adapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });

        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of being appended to
                // it.
                page = 1;
                list();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int pageIndex) {
                // The page is advanced before the request is sent; the failure callbacks in list()
                // roll it back.
                page++;
                list();
            }
        });


        // Initial load of page 1.
        list();

    }


    @OnClick({R.id.iv_back_header, R.id.iv_collect_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_collect_header:
                if (antiShake.check()) {
                    return;
                }
                startActivity(new Intent(activity, IntegralShopSearch.class));

                break;
        }
    }


    void list() {
        // The progress dialog shows the load; the pull-to-refresh spinner stops here.
        swf.setRefreshing(false);
        showProgressDialog();
        HashMap params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + 10);
        params.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://shop.transit.example/metro-app-interface/pagdPointItem/list", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Roll back the page, for example from 3 to 2 after a failed load-more, so that
                // the next scroll asks for page 3 again; page 1 is left as is.
                if (page > 1) page--;
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The code field is read as a string and parsed; any JSON or number parsing
                    // exception goes to the catch below, which only prints the stack trace.
                    if (Integer.parseInt(jsonObject.getString("code")) == 0) {
                        int total = jsonObject.getInt("total");

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<IntegralShopBean>>() {
                        }.getType();
                        dateList = gson.fromJson(jsonObject.getString("rows"), type);
                        if (page == 1) {
                            adapter.setDatas(dateList);
                        } else {
                            adapter.addDatas(dateList);
                        }
                        // Example with a total of 25: after pages 1, 2 and 3 the adapter holds 10,
                        // 20 and then 25 items, so load-more is disabled once page 3 arrives.
                        if (adapter.getDataSize() < total) {
                            adapter.setHasNextPage(true);
                        } else {
                            adapter.setHasNextPage(false);
                        }
                    } else {
                        // A non-zero code means the server rejected the request: the page is
                        // rolled back and the server's msg is shown.
                        if (page > 1) page--;
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // Transport-level error: the page is rolled back and the dialog closed, with no
                // toast.
                if (page > 1) page--;
                dismissProgressDialog();
            }
        });

    }


}
