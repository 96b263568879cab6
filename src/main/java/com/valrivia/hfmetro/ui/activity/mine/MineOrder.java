/*
 * Shows the signed-in user's shop orders in a paged, pull-to-refresh list, filtered by one of five
 * status tabs, and runs per-order actions from that list. The fields page and status feed list(),
 * which posts them with the token and then either replaces or appends the adapter's rows,
 * depending on whether page is 1. Tab clicks, pull-to-refresh and onResume all reset page to 1
 * before listing, while the adapter's load-more callback advances it. An item click stores the
 * order id and row position in mallOrderId and relPosition, and del(), cancel() and confirm() read
 * them when their response arrives so they can drop that row.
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
import com.valrivia.hfmetro.bean.OrderGoodsListBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.MineOrderAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineOrder extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    /**
     * Holds every loaded row; list() fills it, and the item-action callbacks read it and remove
     * rows from it.
     */
    MineOrderAdapter adapter;
    /**
     * Page number sent as pageNo. It starts at 1, is raised before each load-more request and is
     * stepped back after a failed request, so the same page is asked for again.
     */
    int page=1;
    /**
     * Status code sent with each list request. The tabs set 1, 2, 4, 5 and 3 in on-screen order,
     * so for the last three tabs the tab position and the code differ.
     */
    int status=1;
    /**
     * Reassigned on each successful response, so it holds only the rows of the most recent page,
     * not the whole list.
     */
    List<OrderGoodsListBean> dateList = new ArrayList<>();
    /**
     * Id of the order last clicked. It is set before any action runs, so del(), cancel() and
     * confirm() send the clicked order.
     */
    String mallOrderId="";
     /**
      * Adapter position of the last clicked row, which del(), cancel() and confirm() read on
      * success to remove that row.
      */
     int relPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_mine_order);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("我的订单");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new MineOrderAdapter(activity);
        rv.setAdapter(adapter);
        // Action types -2, -1 and 3 run a request from this screen (delete, cancel, confirm);
        // types 1, 2, 4 and 5 open another screen with details of the clicked order.
        adapter.setItemClick(new MineOrderAdapter.ItemClick() {
            @Override
            public void itemOnClick(int type, int relposition) {
                // Id and position are stored first, because the request methods below read them
                // from these fields rather than from parameters.
                mallOrderId=adapter.getAllData().get(relposition).getId();
                relPosition = relposition;
                switch (type){
                    case -2:
                        del();
                        break;
                    case -1:
                        cancel();
                        break;
                    case 1:
                        {
                            Intent intent = new Intent(activity, Kuaidiinfo.class);
                            intent.putExtra("expressCompanyCode",adapter.getAllData().get(relposition).getExpressCompanyCode());
                            intent.putExtra("expressNo",adapter.getAllData().get(relposition).getExpressNo());
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        {
                            Intent intent = new Intent(activity, PayMathodActivity.class);
                            intent.putExtra("mallOrderId",mallOrderId);
                            intent.putExtra("createTime",adapter.getAllData().get(relposition).getCreateTime());
                            // ticketOrShop is fixed to "2" for every order paid from this list.
                            intent.putExtra("ticketOrShop","2");
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        {
                            confirm();
                        }
                        break;
                    case 4:
                        {
                            Intent intent = new Intent(activity, MyEvaluate.class);
                            // The order's item list is turned into a JSON string with Gson so it
                            // fits in a single intent extra.
                            intent.putExtra("data",new Gson().toJson(adapter.getAllData().get(relposition).getMallOrderItemList()));
                            intent.putExtra("mallOrderId",mallOrderId);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        {
                            Intent intent = new Intent(activity, OrderDeatil.class);
                            intent.putExtra("mallOrderId",mallOrderId);
                            intent.putExtra("data",new Gson().toJson(adapter.getAllData().get(relposition).getMallOrderItemList()));
                            // LayoutType carries the order's own status, not the status code of
                            // the selected tab.
                            intent.putExtra("LayoutType",adapter.getAllData().get(relposition).getStatus());
                            startActivity(intent);
                        }
                        break;

                }

            }
        });
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page, so the response replaces the
                // adapter's rows instead of appending to them.
                page=1;
                list();

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int countPosions) {
                // Advanced before the request; if the request fails, list() undoes the increment
                // whenever page is above 1.
                page++;
                list();
            }
        });
        // Highlights the first tab, with status 1, at start. No request is made here, because
        // onResume runs after onCreate and performs the first list().
        noselect();
        status=1;
        tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
        view1.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of orders for the current status and page. Without a token it only shows a
     * toast and returns, so nothing is loaded. On success, page 1 replaces the adapter's data and
     * later pages are appended; hasNextPage is then set by comparing the adapter's row count with
     * the server's total.
     */
    void list(){
        if (UserInfoMgr.getToken().equals("")){
            showToast("请先登录");
            return;
        }
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo",page+"");
        map.put("status",status+"");
        // Page size is fixed at 10, so whether more pages exist is decided from the server total,
        // not from a short page.
        map.put("pageSize","10");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro.example/app-interface/mallOrder/list", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Rolls back the load-more increment so the next scroll asks for the same page
                // again; for example, a failed page 3 leaves page at 2. Page 1 is never lowered to
                // 0.
                if (page>1) page--;
                dismissProgressDialog();
                showToast(e.getMessage());
                swf.setRefreshing(false);
                adapter.setLoadingMore(false);
            }

            @Override
            public void onError(String msg) {
                // Same rollback as in onFailure, but no message is shown.
                if (page>1) page--;
                dismissProgressDialog();
                swf.setRefreshing(false);
                adapter.setLoadingMore(false);
            }

            @Override
            public void onResponse(String msg) {
                // The spinner, the refresh indicator and the loading-more flag are cleared before
                // parsing, so they stop even when the body is not valid JSON.
                dismissProgressDialog();
                swf.setRefreshing(false);
                adapter.setLoadingMore(false);
                //解析json文件
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (code==0){
                        int total = jsonObject.getInt("total");

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<OrderGoodsListBean>>(){}.getType();
                        dateList = gson.fromJson(jsonObject.getString("rows"), type);
                        // Page 1 replaces the rows, so a tab switch or a refresh discards the rows
                        // of the previous status.
                        if (page==1){
                           adapter.setDatas(dateList);
                        }else{
                            adapter.addDatas(dateList);
                        }
                        // Example: with total 23 and pages of 10, the adapter holds 10 rows after
                        // page 1 and 20 after page 2, so more pages remain; after page 3 it holds
                        // 23, which stops further loading.
                        if (adapter.getDataSize()<total){
                            adapter.setHasNextPage(true);
                        }else{
                            adapter.setHasNextPage(false);
                        }

                    }else{
                        // A non-zero code also rolls back the page increment and shows the
                        // server's msg.
                        if (page>1) page--;
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes to the foreground, including
        // first start, so the list reflects changes made while another screen was shown.
        page=1;
        list();
    }

    /**
     * Each tab click clears all highlights, sets its own status code, restarts at page 1 and
     * lists. When antiShake.check() returns true, the click is ignored.
     */
    @OnClick({R.id.iv_back_header, R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.lay1:
                if (antiShake.check()) return;
                noselect();
                status=1;
                page=1;
                tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setVisibility(View.VISIBLE);
                list();
                break;
            case R.id.lay2:
                if (antiShake.check()) return;
                noselect();
                status=2;
                page=1;
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                view2.setVisibility(View.VISIBLE);
                list();
                break;
            case R.id.lay3:
                if (antiShake.check()) return;
                noselect();
                status=4;
                page=1;
                tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                view3.setVisibility(View.VISIBLE);
                list();
                break;
            case R.id.lay4:
                if (antiShake.check()) return;
                noselect();
                status=5;
                page=1;
                tv4.setTextColor(getResources().getColor(R.color.colorPrimary));
                view4.setVisibility(View.VISIBLE);
                list();
                break;
            case R.id.lay5:
                if (antiShake.check()) return;
                noselect();
                status=3;
                page=1;
                tv5.setTextColor(getResources().getColor(R.color.colorPrimary));
                view5.setVisibility(View.VISIBLE);
                list();
                break;
        }
    }

    /**
     * Resets all five tab labels to the tv_3 colour and hides their underline views; callers then
     * highlight a single tab.
     */
    public void noselect(){
        tv1.setTextColor(getResources().getColor(R.color.tv_3));
        view1.setVisibility(View.INVISIBLE);
        tv2.setTextColor(getResources().getColor(R.color.tv_3));
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextColor(getResources().getColor(R.color.tv_3));
        view3.setVisibility(View.INVISIBLE);
        tv4.setTextColor(getResources().getColor(R.color.tv_3));
        view4.setVisibility(View.INVISIBLE);
        tv5.setTextColor(getResources().getColor(R.color.tv_3));
        view5.setVisibility(View.INVISIBLE);
    }

    /**
     * Deletes the order in mallOrderId. On code 0 it removes the row at relPosition from the
     * adapter's list and passes the list back through setDatas instead of reloading; otherwise it
     * shows the server's msg.
     */
    void del(){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallOrderId",mallOrderId+"");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro.example/app-interface/mallOrder/del", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String msg) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (code==0){
                        List<OrderGoodsListBean> alldata = adapter.getAllData();
                        alldata.remove(relPosition);
                        adapter.setDatas(alldata);
                    }else{
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and row removal as del(), sent to the cancel endpoint.
     */
    void cancel(){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallOrderId",mallOrderId+"");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro.example/app-interface/mallOrder/cancel", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String msg) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (code==0){
                        List<OrderGoodsListBean> alldata = adapter.getAllData();
                        alldata.remove(relPosition);
                        adapter.setDatas(alldata);
                    }else{
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and row removal as del(), sent to the confirm endpoint, so a confirmed order
     * disappears from the current tab's list.
     */
    void confirm(){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallOrderId",mallOrderId+"");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.metro.example/app-interface/mallOrder/confirm", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String msg) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (code==0){
                        List<OrderGoodsListBean> alldata = adapter.getAllData();
                        alldata.remove(relPosition);
                        adapter.setDatas(alldata);
                    }else{
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
