/*
 * Shows a paged list of point-mall orders filtered by one of three tabs, and sends row actions to
 * tracking, detail, confirm and evaluate screens. onCreate wires the adapter, pull-to-refresh and
 * load-more listeners, then selects the first tab and calls list(). list() posts page, status, a
 * page size of 10 and the user token, then either replaces or appends adapter rows depending on
 * whether page is 1. The fields page and status hold the query state, and each row click sets
 * mallOrderId and relPosition before confirm() reads them. A successful return from the evaluate
 * screen reloads from page 1.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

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
import com.valrivia.hfmetro.bean.IntegarlOrderBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.mine.Kuaidiinfo;
import com.valrivia.hfmetro.view.adapter.IntegarlOrderAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 积分订单
 */
public class IntegarlOrder extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    /**
     * page is 1-based. Refresh, tab switches and the evaluate result reset it to 1, load-more
     * increments it, and failed requests roll it back.
     */
    int page = 1;
    /**
     * status is sent unchanged as the list filter. The three tabs use 2, 4 and 5, and 2 is the
     * default selected in onCreate.
     */
    int status = 2;

    List<IntegarlOrderBean> dateList = new ArrayList<>();
    /**
     * mallOrderId and relPosition record the last clicked row, so that confirm(), which runs
     * asynchronously, knows which order id to send and which adapter row to remove.
     */
    String mallOrderId="";
    IntegarlOrderAdapter adapter;
    int relPosition=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integarl_order);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("我的订单");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new IntegarlOrderAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setItemClick(new IntegarlOrderAdapter.ItemClick() {
            @Override
            public void itemOnClick(int tag, final int relPosition) {
                mallOrderId=adapter.getAllData().get(relPosition).getId();
                IntegarlOrder.this.relPosition=relPosition;
                switch (tag){
                    case 1:


                        Intent intent=new Intent(activity,Kuaidiinfo.class);
                        intent.putExtra("expressCompanyCode",adapter.getAllData().get(relPosition).getExpressCompanyCode());
                        intent.putExtra("expressNo",adapter.getAllData().get(relPosition).getExpressNo());

                        startActivity(intent);
                        break;
                    case 2:

                        intent=new Intent(activity,IntegarlOrderDetail.class);
                        intent.putExtra("id",adapter.getAllData().get(relPosition).getId());
                        startActivity(intent);
                        break;
                    case 3:
                        confirm();
                        break;
                    case 4:

                        intent=new Intent(activity,IntegarEvaluate.class);
                        intent.putExtra("id",""+adapter.getAllData().get(relPosition).getId());
                        intent.putExtra("img",""+adapter.getAllData().get(relPosition).getMainImg());
                        // Request code 1 is matched in onActivityResult to reload the list after
                        // an evaluation.
                        IntegarlOrder.this.startActivityForResult(intent,1);
                        break;
                }
            }
        });

        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so onResponse replaces the rows rather than
                // appending them.
                page = 1;
                list();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int relPosition) {
                // Incrementing before list() makes the response append. If the request fails, the
                // callbacks decrement page again, so the next attempt asks for the same page.
                page++;
                list();
            }
        });

        // Gives the same visual state as clicking lay2, while status is still at its initial 2 and
        // page at 1.
        noselect();
        tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
        view2.setVisibility(View.VISIBLE);
        list();

    }

    @OnClick({R.id.iv_back_header, R.id.lay2, R.id.lay3, R.id.lay4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.lay2:
                if (antiShake.check()) return;
                // Each tab clears all highlights, highlights its own label and underline, resets
                // to page 1 with its own status value and reloads.
                noselect();
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                view2.setVisibility(View.VISIBLE);
                page = 1;
                status = 2;
                list();
                break;
            case R.id.lay3:
                noselect();
                tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                view3.setVisibility(View.VISIBLE);
                page = 1;
                status = 4;
                list();
                break;
            case R.id.lay4:
                noselect();
                tv4.setTextColor(getResources().getColor(R.color.colorPrimary));
                view4.setVisibility(View.VISIBLE);
                page = 1;
                status = 5;
                list();
                break;
        }
    }

    /**
     * Resets the three tab labels to the tv_3 color and hides their underline views, so a caller
     * can then highlight exactly one tab.
     */
    public void noselect() {
        tv2.setTextColor(getResources().getColor(R.color.tv_3));
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextColor(getResources().getColor(R.color.tv_3));
        view3.setVisibility(View.INVISIBLE);
        tv4.setTextColor(getResources().getColor(R.color.tv_3));
        view4.setVisibility(View.INVISIBLE);


    }

    void list() {
        // Each of the three callbacks dismisses this dialog, stops the refresh spinner and clears
        // the adapter's loading flag, so no busy indicator stays on after the request ends.
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("status", "" + status);
        // Fixed page size of 10 rows per request.
        map.put("pageSize", "" + 10);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "" + HttpConstants.pagdPointItemOrderList, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {

                dismissProgressDialog();
                showToast(e.getMessage());
                swf.setRefreshing(false);
                adapter.setLoadingMore(false);
                // Undoes the load-more increment so page again names the last page actually
                // loaded. Page 1 is never decremented.
                if (page > 1) page--;
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                swf.setRefreshing(false);
                if (page > 1) page--;
                adapter.setLoadingMore(false);
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                swf.setRefreshing(false);
                adapter.setLoadingMore(false);
                try {
                    JSONObject job = new JSONObject(result);
                    // A nonzero code is shown as a toast and leaves the list and page unchanged. A
                    // code of 0 carries total and the rows JSON array.
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {
                        int total = job.getInt("total");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<IntegarlOrderBean>>() {
                        }.getType();
                        dateList = gson.fromJson(job.getString("rows"), type);
                        // Page 1 replaces the adapter data and later pages append. Example: with
                        // total 23, after pages 1 and 2 the adapter holds 20, which is less than
                        // 23, so hasNextPage stays true. Page 3 adds 3 rows, 23 is not less than
                        // 23, and loading more stops.
                        if (page == 1) {
                            adapter.setDatas(dateList);
                        } else {
                            adapter.addDatas(dateList);
                        }
                        if (adapter.getDataSize() < total) {
                            adapter.setHasNextPage(true);
                        } else {
                            adapter.setHasNextPage(false);
                        }
                    }

                } catch (Exception e) {
                    // Parse errors, such as a missing code, total or rows field, are only printed,
                    // and the list keeps its previous content.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Confirms the order picked by the last tag-3 click, using the stored mallOrderId. On success
     * it removes that row locally instead of reloading the list.
     */
    void confirm() {
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();

        map.put("id", ""+ mallOrderId);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://transit.example/app-interface/pagdPointItemOrder/confirm", map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {

                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();

                try {
                    JSONObject job = new JSONObject(result);
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {

                        List<IntegarlOrderBean> datas = adapter.getAllData();
                        // Removal uses the position captured at click time, then sets the whole
                        // shortened list on the adapter again.
                        datas.remove(relPosition);
                        adapter.setDatas(datas);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the evaluation screen with request code 1 triggers a
        // reload from page 1. Any other result is ignored.
        if (resultCode==RESULT_OK && requestCode==1){
            page=1;
            list();
        }
    }
}
