/*
 * Shows a two-column, paged list of goods matching the text in ed1, loaded from
 * HttpConstants.getGoodsList. The fields page, sort, type and price are shared state. Click
 * handlers and the swipe and load-more listeners change them, then call list(). list() posts page,
 * sort, name and token, and either replaces or appends the adapter's rows. Item taps open
 * ShopDetail or toggle a collect flag through add() or del(), and each reloads from page 1 on
 * success. showPopu and changeCounts build a quantity picker priced from fee and stock that can
 * start SureOrderActivity.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.home.shop.ShopDetail;
import com.valrivia.hfmetro.ui.activity.home.shop.SureOrderActivity;
import com.valrivia.hfmetro.view.adapter.ShopSearchAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopSearch extends BaseActivity {
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * page is 1-based; list() treats 1 as a fresh load that replaces the rows, and any higher
     * value as an append.
     */
    int page = 1;
    ShopSearchAdapter adapter;

    List<GoodsListBean.RowsBean> dataList = new ArrayList<>();
    /**
     * sort is the value sent to the server, and 0 means it is omitted. type is set by the click
     * handlers but is not sent by list(). price holds the lay2 arrow state (-1 none, then 2 or 1)
     * and is read only by the lay2 branch.
     */
    int sort = 1;
    int type = 1;
    int price = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);


        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        rv.setLayoutManager(manager);
        adapter = new ShopSearchAdapter(activity);
        rv.setAdapter(adapter);
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page, which list() treats as a
                // replacement of all rows.
                page = 1;
                list();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int id) {
                // The page advances before the request, and list() moves it back if the request fails.
                page++;
                list();
            }
        });
        // The adapter reports the tapped row and a kind. Kinds 1 and 2 open ShopDetail with the
        // row's id as a string, 0 toggles collection based on getIsCollec(), and any other value
        // does nothing.
        adapter.setItemClick(new ShopSearchAdapter.ItemClick() {
            @Override
            public void itemClick(int position, int type) {
                if (type==1) {
                    Intent intent = new Intent(activity, ShopDetail.class);
                    intent.putExtra("id", adapter.getAllData().get(position).getId() + "");
                    startActivity(intent);
                } else if (type==0) {
                    // getIsCollec() of 1 makes the tap call del(); any other value calls add().
                    if (adapter.getAllData().get(position).getIsCollec() == 1) {
                        del(adapter.getAllData().get(position).getId() + "");
                    } else {
                        add(adapter.getAllData().get(position).getId() + "");
                    }
                } else if (type==2) {
                    Intent intent = new Intent(activity, ShopDetail.class);
                    intent.putExtra("id", adapter.getAllData().get(position).getId() + "");
                    startActivity(intent);
                }
            }
        });
       // Starts in the same state the tv1 handler sets, then loads page 1; the adapter was just
       // created, so there is nothing to clear here.
       type = 1;
        price = -1;
        tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv2.setTextColor(getResources().getColor(R.color.tv_3));
        tv3.setTextColor(getResources().getColor(R.color.tv_3));
        iv2.setImageResource(R.mipmap.icon_dd_jiage013x);
        sort = 1;
        page = 1;
        list();
    }

    @OnClick({R.id.iv_back_header, R.id.iv_search, R.id.tv1, R.id.tv3, R.id.lay2, R.id.tv2})
    public void onViewClicked(View view) {
        // Every branch first checks antiShake.check() and drops the click when it returns true.
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_search:
                if (antiShake.check()) {
                    return;
                }
                // Each search or filter change resets page to 1 and empties the adapter before
                // loading, so rows from the previous query are not shown while the request runs.
                page = 1;
                adapter.setDatas(new ArrayList<>());
                list();
                break;
            case R.id.lay2:
                if (antiShake.check()) {
                    return;
                }
                // Trace from tv1's state (price -1): the first click sets sort 3 and price 2, the
                // second sets sort 2 and price 1, and the third returns to sort 3 and price 2.
                type = 2;
                tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv1.setTextColor(getResources().getColor(R.color.tv_3));
                tv3.setTextColor(getResources().getColor(R.color.tv_3));

                // cycles the price sort between sort 3 and sort 2
                if (price == -1) {
                    iv2.setImageResource(R.mipmap.icon_dd_jiage023x);
                    price = 2;
                    sort = 3;
                } else if (price == 2) {
                    iv2.setImageResource(R.mipmap.icon_jiantou43x);
                    price = 1;
                    sort = 2;
                } else {
                    iv2.setImageResource(R.mipmap.icon_dd_jiage023x);
                    price = 2;
                    sort = 3;
                }

                page = 1;
                adapter.setDatas(new ArrayList<>());
                list();
                break;
            case R.id.tv1:
                if (antiShake.check()) {
                    return;
                }
                type = 1;
                price = -1;
                tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(getResources().getColor(R.color.tv_3));
                tv3.setTextColor(getResources().getColor(R.color.tv_3));
                iv2.setImageResource(R.mipmap.icon_dd_jiage013x);
                sort = 1;
                page = 1;
                adapter.setDatas(new ArrayList<>());
                list();
                break;
            case R.id.tv3:
                if (antiShake.check()) {
                    return;
                }
                // Sort 0 makes list() send no sort key. Resetting price to -1 means the next lay2
                // click starts again at sort 3.
                sort = 0;
                type = 3;
                price = -1;
                iv2.setImageResource(R.mipmap.icon_dd_jiage013x);
                tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv2.setTextColor(getResources().getColor(R.color.tv_3));
                tv1.setTextColor(getResources().getColor(R.color.tv_3));
                page = 1;
                adapter.setDatas(new ArrayList<>());
                list();

                break;
            default:
                break;
        }
    }

    void list() {
        // The refresh spinner and the adapter's loading-more flag stop as soon as a request
        // starts, and the progress dialog shows until a callback dismisses it.
        swf.setRefreshing(false);
        adapter.setLoadingMore(false);
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", page + "");
        // sort 0 means no ordering is sent
        if (sort != 0) {
            map.put("sort", sort + "");
        }
        // The text is read on every call, so a load-more uses whatever is in ed1 at that moment,
        // not the text used for the first page.
        map.put("name", ed1.getText().toString());
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getGoodsList, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                // Undoes the page step taken by the load-more listener; page 1 is never
                // decremented, so page cannot reach 0.
                if (page > 1) {
                    page--;
                }
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field is a string holding a number. Any value but 0 shows msg and
                    // leaves the rows and page as they were.
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        GoodsListBean goodsListBean = gson.fromJson(result, GoodsListBean.class);
                        List<GoodsListBean.RowsBean> items = goodsListBean.getRows();
                        // Page 1 replaces the rows; later pages append to them.
                        if (page == 1) {
                            adapter.setDatas(items);
                        } else {
                            adapter.addDatas(items);
                        }
                        // Trace, if each page returns 10 rows and total is 25: the check is true
                        // after pages 1 and 2 (10 and 20 rows) and false after page 3 (25 rows).
                        if (goodsListBean.getTotal() > adapter.getAllData().size()) {
                            adapter.setHasNextPage(true);
                        } else {
                            adapter.setHasNextPage(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, including a non-numeric code, is only printed, because the
                    // dialog was already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Posts the goods id to the collect-add endpoint. On success it reloads from page 1, so each
     * row's collect state comes from a fresh response.
     */
    void add(String id) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallItemId", id);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.mallItemCollec_add, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        page = 1;
                        list();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as add() against the collect-remove endpoint, with the same reload from page 1 on
     * success.
     */
    void del(String id) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallItemId", id);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.mallItemCollec_del, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (Integer.parseInt(jsonObject.getString("code")) != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        page = 1;
                        list();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * State for the quantity popup. goodsId, fee, stock and pic describe the goods, currentCount
     * is the chosen quantity, and showPopu and its buttons read them.
     */
    private PopupWindow popupWindow;
    private View v;
    String goodsId;
    TextView tvSub, tvSum, tvCount;
    TextView tv_price;
    ImageView image;
    private int currentCount = 1;
    int fee = 0;
    int stock = 0;
    String pic = "";
    private int from = 0;

    /**
     * Each call inflates a fresh view and resets currentCount to 1, so no quantity carries over
     * from an earlier popup. With from_cur 0 the confirm button also starts SureOrderActivity; any
     * other value only closes the popup.
     */
    private void showPopu(View v, int from_cur) {
        currentCount = 1;
        View popupView = getLayoutInflater().inflate(R.layout.popu_goods_detail, null);
        tvSub = popupView.findViewById(R.id.tv_sub);
        tvSum = popupView.findViewById(R.id.tv_add);
        tvCount = popupView.findViewById(R.id.tv_num);
        tv_price = popupView.findViewById(R.id.tv_price);
        image = popupView.findViewById(R.id.iv1);

        // An empty pic skips the Glide load and leaves the layout's own image in place.
        if (!pic.equals("")) {
            Glide.with(activity).load(pic).into(image);
        }
        // fee is divided by 100 for display; fee 1250 shows ￥12.5.
        tv_price.setText("￥" + (fee / 100.0f * 1.0f));
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1 but still refreshes the display.
                if (currentCount > 1) {
                    currentCount--;
                }
                changeCounts(currentCount);

            }
        });
        tvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button refuses once the count has reached stock. With stock 3, counts 1
                // and 2 can rise; at 3 a toast is shown instead.
                if (stock <= currentCount) {
                    showToast("库存不足");
                } else {
                    currentCount++;
                    changeCounts(currentCount);
                }
            }
        });
        popupView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (from_cur == 0) {
                    Intent intent = new Intent(activity, SureOrderActivity.class);
                    intent.putExtra("id", goodsId);
                    intent.putExtra("num", currentCount);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                }
            }
        });
        popupView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup fills the parent and is anchored at the bottom of the view v passed in.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The total is fee/100 times the count; fee 1250 with count 3 shows ￥37.5.
     */
    private void changeCounts(int currentCount) {
        tvCount.setText(String.valueOf(currentCount));
        tv_price.setText("￥" + (fee / 100.0f * currentCount * 1.0f));
    }
}
