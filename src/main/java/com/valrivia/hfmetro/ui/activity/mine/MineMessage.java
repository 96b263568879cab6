/*
 * Shows a paged message list with two tabs, where type 1 is tv1 and type 2 is tv2. It supports
 * pull-to-refresh and load-more. list() posts the type, page number, page size and token. A
 * successful response replaces the adapter's data on page 1 or appends it on later pages. It then
 * sets hasNextPage by comparing the adapter's size with the server's total. Refresh, tab switches
 * and load-more all change page, and sometimes type, before calling list. Failures step page back
 * so a retry requests the same page.
 */
package com.valrivia.hfmetro.ui.activity.mine;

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
import com.valrivia.hfmetro.bean.MessageListBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.MineMessageAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineMessage extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    /**
     * After a successful response this holds only the page just parsed, because it is reassigned
     * to the new rows.
     */
    List<MessageListBean> messageList = new ArrayList<>();
    /**
     * Selected tab, sent as the request's type parameter; 1 is tv1 and 2 is tv2.
     */
    int type = 1;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    int page = 1;
    MineMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        ButterKnife.bind(this);

        tvTittleHeader.setText("我的消息");
        ivBackHeader.setVisibility(View.VISIBLE);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MineMessageAdapter(activity);
        rv.setAdapter(adapter);

        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the adapter's data instead of
                // appending to it.
                page = 1;
                list();
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int curRequestCount) {
                // Page is raised before the request. For example, page 2 becomes 3, and if the
                // request fails the handlers bring it back to 2.
                page++;
                list();
            }
        });

        // Same initial state as a tap on tv1: type 1 with tv1 highlighted and tv2 plain.
        type = 1;
        tv1.setTextColor(getResources().getColor(R.color.white));
        tv1.setBackgroundResource(R.drawable.shape_base_left_r16);
        tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv2.setBackgroundResource(R.drawable.shape_right_r16_nor);

        // The first request loads page 1 of the default tab.
        list();
    }

    @OnClick({R.id.iv_back_header, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.tv1:
                if (antiShake.check()) {
                    return;
                }
                type = 1;
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv1.setBackgroundResource(R.drawable.shape_base_left_r16);
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setBackgroundResource(R.drawable.shape_right_r16_nor);

                page = 1;
                // Clearing messageList does not empty the adapter; the old rows stay until the
                // page-1 response calls setDatas.
                messageList.clear();
                list();
                break;
            case R.id.tv2:
                if (antiShake.check()) {
                    return;
                }
                // Selects tab 2 and swaps the highlight drawables and colours from tv1 to tv2.
                type = 2;
                tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv1.setBackgroundResource(R.drawable.shape_left_r16_nor);
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv2.setBackgroundResource(R.drawable.shape_right_r16);

                page = 1;
                messageList.clear();
                list();
                break;
        }
    }

    void list() {
        showProgressDialog();
        // Stops the refresh spinner and clears the adapter's loading-more flag as the request
        // begins, so the progress dialog is the only busy indicator.
        swf.setRefreshing(false);
        adapter.setLoadingMore(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("pageNo", page + "");
        // The page size is fixed at 10 here, so the total check below is what ends paging.
        map.put("pageSize", "10");
        map.put("token", UserInfoMgr.getToken());

        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.example/app-interface/message/list", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // The page > 1 guard keeps page at 1 or more; a failed load from page 3 returns to
                // page 2.
                if (page > 1) page--;
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                dismissProgressDialog();
                try {
                    JSONObject mjson = new JSONObject(s);
                    // The code field is parsed as an integer. A non-numeric value throws and lands
                    // in the catch below.
                    if (Integer.parseInt(mjson.getString("code")) != 0) {
                        if (page > 1) page--;
                        showToast(mjson.getString("msg"));
                    } else {
                        // Total is the server's count of all messages for this type and drives the
                        // next-page flag.
                        int total = mjson.getInt("total");

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<MessageListBean>>() {}.getType();
                        messageList = gson.fromJson(mjson.getString("rows"), listType);

                        // Page 1 replaces the adapter's data, which covers first load, refresh and
                        // tab switches; later pages are appended.
                        if (page == 1) {
                            adapter.setDatas(messageList);
                        } else {
                            adapter.addDatas(messageList);
                        }

                        // For example, with a total of 25, pages 1 and 2 leave 10 and then 20
                        // items, so paging stays on. Page 3 brings the count to 25, and paging
                        // stops.
                        if (adapter.getDataSize() < total) {
                            adapter.setHasNextPage(true);
                        } else {
                            adapter.setHasNextPage(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse error is only printed. The dialog was already dismissed, and page
                    // keeps the value that was requested.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String crash) {
                // Steps page back like onFailure but shows no toast.
                if (page > 1) page--;
                dismissProgressDialog();
            }
        });
    }
}
