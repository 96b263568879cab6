/*
 * Shows the signed-in user's saved addresses in a paged, pull-to-refresh list, fetching ten rows
 * per request through userAddress. The int "type" extra picks the mode: with 1, tapping a row
 * returns that address to the caller and closes the screen; otherwise tapping opens AddAddress to
 * edit the row. First start, swipe-refresh and an OK result from AddAddress all set page to 1 and
 * clear the list before fetching, while load-more increments page first. The page field and
 * dateList are shared by every callback; failed requests roll page back.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valrivia.hfmetro.bean.UserAddressBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.MyAddressAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的地址
 */
public class MyAddress extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView iv_collect_header;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.no_address)
    TextView noAddress;
    @BindView(R.id.lay11)
    LinearLayout lay11;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.srf_address)
    SwipeRefreshLayout srfAddress;

    MyAddressAdapter addressAdapter;

    //0.主动点击进入
    //1.选中地址并返回结果
    int type = 0;

    /**
     * One-based number of the page being requested. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    int page = 1;
    /**
     * Handed to the adapter at start. After each successful response this field points at that
     * response's rows only, not at the whole list shown.
     */
    List<UserAddressBean> dateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        iv_collect_header.setVisibility(View.VISIBLE);
        iv_collect_header.setImageResource(R.mipmap.icon_dz_tianjia3x);
        tvTittleHeader.setText("收货地址");
        // Missing extra gives 0, so any caller that does not pass 1 gets the edit behaviour.
        type = getIntent().getIntExtra("type", 0);
        rvAddress.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new MyAddressAdapter(activity);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setDatas(dateList);
        addressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // A true result from the anti-shake check drops the tap, so quick repeated taps do
                // not run the action twice.
                if (new AntiShake().check()) {
                    return;
                }
                if (type == 1) {
                    UserAddressBean bean = (UserAddressBean) item;
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getUsername());
                    // Address and detail are joined with no separator, so "A" and "B" become "AB".
                    intent.putExtra("address", bean.getAddress() + bean.getDetailAddress());
                    intent.putExtra("phone", bean.getMobile());
                    // This reply's "type" is the String "1", unlike the int "type" extra this
                    // screen reads.
                    intent.putExtra("type", "1");
                    intent.putExtra("proviceId", bean.getProviceId());
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, AddAddress.class);
                    // The tapped row is sent to AddAddress as Gson JSON with type 1. Request code
                    // 1 makes onActivityResult reload the list when the editor returns OK.
                    intent.putExtra("json", new Gson().toJson(addressAdapter.getAllData().get(position)));
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                }
            }


        });
        srfAddress.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the fetch makes the page-1 response replace the list instead of
                // appending to stale rows.
                page = 1;
                dateList.clear();
                addressAdapter.setDatas(dateList);
                userAddress();
            }
        });

        addressAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentPage) {
                // If this request fails, the callbacks step page back, so the next load-more asks
                // for the same page again.
                page++;
                userAddress();
            }
        });
        page = 1;
        userAddress();
    }

    @OnClick({R.id.iv_back_header, R.id.iv_collect_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // antiShake is the guard object from BaseActivity. A true result ignores the
                // click.
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_collect_header:
                if (antiShake.check()) {
                    return;
                }
                Intent intent = new Intent(activity, AddAddress.class);
                // Type 0 opens AddAddress for a new address. It uses the same request code as
                // editing, so either path reloads the list.
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list. A cancelled add or edit leaves the
        // list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            page = 1;
            dateList.clear();
            addressAdapter.setDatas(dateList);
            userAddress();
        }
    }

    void userAddress() {
        showProgressDialog();
        HashMap map = new HashMap<>();
        // Values are sent as strings, with the page size fixed at ten rows, which the hasNextPage
        // check relies on.
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/hfmetro-app-interface/userAddress/list", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // The page > 1 check keeps page at least 1. For example, a failed load of page 3
                // sets page back to 2.
                if (page > 1) page--;
                dismissProgressDialog();
                showToast(e.getMessage());
                srfAddress.setRefreshing(false);
                addressAdapter.setLoadingMore(false);
            }

            @Override
            public void onError(String error) {
                if (page > 1) page--;
                dismissProgressDialog();
                srfAddress.setRefreshing(false);
                addressAdapter.setLoadingMore(false);
            }

            @Override
            public void onResponse(String result) {
                // Spinners stop before parsing, so they also stop on a nonzero code or a parse
                // exception.
                dismissProgressDialog();
                srfAddress.setRefreshing(false);
                addressAdapter.setLoadingMore(false);
                try {
                    JSONObject js = new JSONObject(result);
                    // A nonzero code is treated as failure: the server's msg is shown and page is
                    // rolled back like a network error.
                    if (js.getInt("code") != 0) {
                        if (page > 1) page--;
                        showToast(js.getString("msg"));
                    } else {
                        int total = js.getInt("total");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<UserAddressBean>>() {
                        }.getType();
                        dateList = gson.fromJson(js.getString("rows"), type);
                        // Page 1 replaces the adapter's data and later pages append to it.
                        if (page == 1) {
                            addressAdapter.setDatas(dateList);
                        } else {
                            addressAdapter.addDatas(dateList);
                        }
                        // More pages are offered while the adapter holds fewer rows than total.
                        // With total 23, page 2 leaves 20 rows (true), and page 3 brings it to 23
                        // (false).
                        if (addressAdapter.getDataSize() < total) {
                            addressAdapter.setHasNextPage(true);
                        } else {
                            addressAdapter.setHasNextPage(false);
                        }
                    }
                } catch (Exception exception) {
                    // Parse errors are only printed. Spinners were already stopped, but page is
                    // not rolled back here.
                    exception.printStackTrace();
                }
            }
        });
    }
}
