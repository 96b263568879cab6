/*
 * Shows the user's shopping cart, loads it from the server with the login token, and keeps a
 * running total of the checked items. The activity passes its `data` list and `isCheckedMap` to
 * `ShopCarAdapter`. It refills `data` in place with clear/addAll, and reads `isCheckedMap` to
 * decide which items count toward the total. Each total pass also rebuilds `dataList` as
 * item-id/quantity pairs, and the pay button sends that list as JSON to `SureOrderActivity`.
 * Adapter callbacks trigger a silent reload (`getMap`) or sync the select-all icon (`isAll`). A
 * successful return from the order screen reloads the cart.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.GreatGoodsBean;
import com.valrivia.hfmetro.bean.ShopCarListBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.view.adapter.ShopCarAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopCarActivity extends BaseActivity implements ShopCarAdapter.OnMapChangeListener {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cb_all_check)
    ImageView cbAllCheck;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_main_prices)
    TextView tvMainPrices;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private static final String TAG = "ShopCarActivity";
    private ShopCarAdapter shopCarAdapter;
    boolean isFromItem = false;
    private HashMap<String, Boolean> isCheckedMap = new HashMap<>();
    /**
     * Tracks the select-all toggle. The select-all click listener flips it, `refreshData` resets
     * it to false, and the adapter's `isAll` callback overwrites it.
     */
    private boolean isAll = false;
    /**
     * Checked items ready for ordering. Rebuilt by `getAllGoodsPrices` and by the select-all pass,
     * and read by the pay button.
     */
    ArrayList<GreatGoodsBean> dataList = new ArrayList<>();
    /**
     * Same list instance handed to the adapter, so it is refilled in place rather than reassigned.
     */
    List<ShopCarListBean.DataBean> data = new ArrayList<>();
    /**
     * Last list loaded by getCarList or getCarList2. Select-all totals iterate this list.
     */
    private List<ShopCarListBean.DataBean> data1 = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        tvTittleHeader.setText("购物车");
        ivBackHeader.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is built once with the shared list and map; later loads change their
        // contents instead of creating a new adapter.
        shopCarAdapter = new ShopCarAdapter(this, data, isCheckedMap);
        shopCarAdapter.setOnMapChangeListener(this);
        rv.setAdapter(shopCarAdapter);

        cbAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAll = !isAll;
                // Clearing first means that turning select-all off leaves `dataList` empty, so the
                // pay button then shows the "choose goods" toast.
                dataList.clear();
                if (isAll) {
                    cbAllCheck.setImageResource(R.mipmap.icon_dd_xz3x);
                    // `checkAll` runs before the loop so that `isCheckedMap` is already updated
                    // when the loop reads it.
                    shopCarAdapter.checkAll();
                    //计算总金额

                    int allPrices1 = 0;
                    for (ShopCarListBean.DataBean bean : data1) {
                        // The null check guards unboxing: `HashMap.get` returns null for an id
                        // with no entry, and unboxing that null would throw a
                        // `NullPointerException`.
                        if (isCheckedMap.get(String.valueOf(bean.getId())) != null && isCheckedMap.get(String.valueOf(bean.getId()))) {
                            allPrices1 += bean.getNum() * bean.getPrice();
                            GreatGoodsBean greatGoodsBean = new GreatGoodsBean();
                            greatGoodsBean.setNum(bean.getNum());
                            greatGoodsBean.setMallItemId(bean.getId());
                            dataList.add(greatGoodsBean);
                        }
                    }
                    // Prices are whole hundredths. For example, a `num` of 3 at a `price` of 250
                    // adds 750, which shows as "￥ 7.5".
                    tvMainPrices.setText("￥ " + allPrices1 / 100f);

                } else {
                    cbAllCheck.setImageResource(R.mipmap.icon_dd_wxz3x);
                    shopCarAdapter.unChenkAll();
                    //总金额清零
                    tvMainPrices.setText("￥ " + "0.00");
                }
            }
        });
        getCarList();
    }

    @OnClick({R.id.iv_back_header, R.id.tv_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // When `antiShake.check()` returns true the click is dropped, so a fast double tap
                // does not finish twice.
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_go_pay:
                if (antiShake.check()) {
                    return;
                }
                // Pay only proceeds when the latest total pass or select-all pass put at least one
                // checked item into `dataList`.
                if (dataList.size() > 0) {
                    Intent intent = new Intent(ShopCarActivity.this, SureOrderActivity.class);
                    intent.putExtra("from", 1);
                    // The "items" extra is a Gson JSON array of `GreatGoodsBean` objects (`num`,
                    // `mallItemId`). Request code 2 must match the check in `onActivityResult`.
                    intent.putExtra("items", ObjectToJson(dataList));
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(ShopCarActivity.this, "请选择您需要购买的商品", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }


    /**
     * Full reload. It shows the progress dialog, posts the token, and on code 0 parses the body
     * with Gson and passes the list to `refreshData`, which also resets the select-all state.
     */
    private void getCarList() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getShopCarList, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(s);
                    // A non-numeric code throws, lands in the catch, and shows an error message to
                    // the user.
                    int code = Integer.parseInt(object.getString("code"));
                    if (code == 0) {
                        Gson gson = new Gson();
                        ShopCarListBean shopCarListBean = gson.fromJson(s, ShopCarListBean.class);
                        List<ShopCarListBean.DataBean> data = shopCarListBean.getData();
                        data1 = data;
                        refreshData(data);

                    } else {
                        // A nonzero code shows the server's "msg" text and leaves the current list
                        // and total unchanged.
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String s) {

                dismissProgressDialog();
            }
        });
    }

    /**
     * The parameter shadows the `data1` field. The incoming list is copied into the adapter-backed
     * `data` field.
     */
    private void refreshData(List<ShopCarListBean.DataBean> data1) {
        data.clear();
        data.addAll(data1);
        isFromItem = false;
        // A reload always starts with select-all off, matching `isAll = false`.
        cbAllCheck.setImageResource(R.mipmap.icon_dd_wxz3x);
        isAll = false;
        // This runs before `notifyDataSetChanged` and before the total, so both the redraw and the
        // `isCheckedMap` lookups see whatever state it sets.
        shopCarAdapter.setStatusTomap(data1);
        shopCarAdapter.notifyDataSetChanged();

        //计算总金额
        tvMainPrices.setText("￥ " + getAllGoodsPrices(data1) / 100f);
    }

    @Override
    public void getMap(HashMap<String, Boolean> isCheckedMap) {
        Log.e(TAG, "getMap: " + isCheckedMap);
        getCarList2();
    }

    @Override
    public void isAll(Boolean isAll) {
        Log.e(TAG, "isAll: " + isAll);
        this.isAll = isAll;
        if (isAll) {
            cbAllCheck.setImageResource(R.mipmap.icon_dd_xz3x);
        } else {
            isFromItem = true;
            cbAllCheck.setImageResource(R.mipmap.icon_dd_wxz3x);
        }
    }

    /**
     * Quiet reload used after check changes. It shows no progress dialog, does not reset
     * select-all, and does not call `setStatusTomap`. It only refills `data`, redraws, and
     * recomputes the total.
     */
    private void getCarList2() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getShopCarList, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(s);
                    int code = Integer.parseInt(object.getString("code"));
                    if (code == 0) {
                        Gson gson = new Gson();
                        ShopCarListBean shopCarListBean = gson.fromJson(s, ShopCarListBean.class);
                        List<ShopCarListBean.DataBean> data = shopCarListBean.getData();
                        data1 = data;
                        ShopCarActivity.this.data.clear();
                        ShopCarActivity.this.data.addAll(data);
                        shopCarAdapter.notifyDataSetChanged();
                        tvMainPrices.setText("￥ " + getAllGoodsPrices(data) / 100f);
                    } else {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String s) {

                dismissProgressDialog();
            }
        });

    }

    /**
     * 获取总金额
     */
    private int getAllGoodsPrices(List<ShopCarListBean.DataBean> data) {
        dataList.clear();
        int allPrices = 0;
        for (ShopCarListBean.DataBean bean : data) {
            if (isCheckedMap.get(String.valueOf(bean.getId())) != null && isCheckedMap.get(String.valueOf(bean.getId()))) {
                allPrices += bean.getNum() * bean.getPrice();
                GreatGoodsBean greatGoodsBean = new GreatGoodsBean();
                greatGoodsBean.setNum(bean.getNum());
                greatGoodsBean.setMallItemId(bean.getId());
                dataList.add(greatGoodsBean);
            }
        }
        Log.e(TAG, "getAllGoodsPrices: " + ObjectToJson(dataList));
        return allPrices;
    }


    //object 转 json
    private String ObjectToJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` from request 2 (the order screen) reloads the cart. Any other result
        // keeps the current list and selection.
        if (resultCode == RESULT_OK && requestCode == 2) {
            getCarList();
        }

    }
}
