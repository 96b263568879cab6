/*
 * Shows a paged list of apology letters fetched from the server, with pull-to-refresh, load-more,
 * and a tap that opens the detail screen for the chosen item's id. The page field is the only
 * cursor: refresh resets it to 1, load-more increments it, and list() posts it with a fixed page
 * size of 10 and the user token. Rows from a successful response replace the adapter data on page
 * 1 and are appended otherwise, and the server's total decides whether another page is offered.
 * Every failure path steps page back by one, never below 1, so the next load-more asks for the
 * same page again.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.valrivia.hfmetro.bean.ApologyLetterBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.ApologyLetterAdapter;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ApologyLetter extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;
    ApologyLetterAdapter adapter;

    /**
     * Handed to the adapter before the first request; each successful response reassigns it to the
     * freshly parsed page, so afterwards it holds only the last page received.
     */
    List<ApologyLetterBean> dateList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo; written by the refresh and load-more callbacks and
     * rolled back by the failure handlers in list().
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apology_letter);
        ButterKnife.bind(this);

        tvTittleHeader.setText("致歉信");
        ivBackHeader.setVisibility(View.VISIBLE);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ApologyLetterAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setDatas(dateList);
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the adapter data instead of
                // appending to it.
                page = 1;
                list();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int pageNum) {
                // Advances before the request, and list() undoes this if the request fails; the
                // pageNum argument is not used.
                page++;
                list();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // A tap is ignored whenever check() returns true.
                if (new AntiShake().check())
                    return;

                Intent intent = new Intent(activity,ApologyLetterDetail.class);
                // The id is looked up in the adapter's data, which is what the position refers to;
                // dateList holds only the last parsed page.
                intent.putExtra("id",adapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });


        // Initial load of page 1.
        list();
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked() {
        if (new AntiShake().check())
            return;

        finish();
    }

    /**
     * The refresh spinner and the adapter's loading-more flag are cleared before the request is
     * sent, so none of the response callbacks has to reset them.
     */
    void list(){
        showProgressDialog();
        swf.setRefreshing(false);
        adapter.setLoadingMore(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo",page+"");
        map.put("pageSize","10");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://transit.example/app-interface/apologyLetter/list", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                // Undoes the load-more increment so the same page is requested again; page 1 is
                // never decremented.
                if (page > 1) page--;
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // code arrives as a string and is parsed here; a non-numeric value throws into
                    // the catch below, which also rolls back page.
                    int code = Integer.parseInt(json.getString("code"));
                    if (code != 0){
                        if (page > 1) page--;
                        showToast(json.getString("msg"));
                    }else{
                        // total is the server's overall row count, compared below with what the
                        // adapter holds.
                        int total = json.getInt("total");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ApologyLetterBean>>() {

                        }.getType();
                        dateList = gson.fromJson(json.getString("rows"), type);
                        // Page 1 replaces the adapter contents (refresh or first load); later
                        // pages are appended.
                        if (page == 1){
                            adapter.setDatas(dateList);
                        }else{
                            adapter.addDatas(dateList);
                        }
                        // With total 25 and 10 rows per page, the adapter holds 10 after page 1
                        // and 20 after page 2, so more pages are offered; after page 3 it holds 25
                        // and load-more stops.
                        if (adapter.getDataSize() < total){
                            adapter.setHasNextPage(true);
                        }else{
                            adapter.setHasNextPage(false);
                        }
                    }

                } catch (Exception e) {
                    // Reached on malformed JSON, a missing field or a Gson parse failure; page is
                    // rolled back but no toast is shown.
                    if (page > 1) page--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // This path only rolls back page and shows no message.
                dismissProgressDialog();
                if (page > 1) page--;
            }
        });
    }

}
