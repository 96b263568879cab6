/*
 * Shows the user's shopping cart, lets them tick items, and sends the ticked ones to order
 * confirmation. On creation it fetches the cart with the stored token, fills the list shared with
 * ShopCarAdapter and seeds the adapter's check state. After that, the adapter reports changes
 * through getMap and isAll. Each change triggers a fresh cart fetch, after which getAllGoodsPrices
 * recomputes the total from isCheckedMap and rebuilds dataList, the selection the pay button
 * forwards. The select-all box and isAll coordinate through the isFromItem flag, so unticking one
 * item does not clear every tick.
 */
package com.valrivia.hfmetro.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.ShopCarAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GreatGoodsBean;
import com.valrivia.hfmetro.bean.ShopCarListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarActivity extends AActivity implements View.OnClickListener, ShopCarAdapter.OnMapChangeListener {
    private static final String TAG = "ShopCarActivity";
    private LinearLayout llBack;
    private TextView tvGoPay;
    private RecyclerView recyclerView;
    private ShopCarAdapter shopCarAdapter;
    private CheckBox cbCheckAll;
    private TextView tvMainPrices;
    /**
     * Set just before isAll unticks the select-all box, so the checked-change listener consumes it
     * and skips unChenkAll; an untick caused by one item then leaves the other items ticked.
     */
    boolean isFromItem = false;

    /**
     * Selected items (mall item id and quantity), rebuilt on every total computation; the pay
     * button forwards this as JSON, so it reflects only the latest getAllGoodsPrices call.
     */
    ArrayList<GreatGoodsBean> dataList = new ArrayList<>();

    /**
     * Cart rows given to the adapter in initView; refreshes clear and refill this same list rather
     * than assigning a new one, so that reference keeps receiving the new rows.
     */
    List<ShopCarListBean.DataBean> data = new ArrayList<>();

    /**
     * Selection state keyed by the item id as a string, given to the adapter at construction and
     * read in getAllGoodsPrices; a missing key counts as unselected.
     */
    private HashMap<String, Boolean> isCheckedMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        initView();
        initEvent();
        getCarList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        tvMainPrices = (TextView) findViewById(R.id.tv_main_prices);
        cbCheckAll = (CheckBox) findViewById(R.id.cb_all_check);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvGoPay = (TextView) findViewById(R.id.tv_go_pay);
        recyclerView = (RecyclerView) findViewById(R.id.rv_shop_car);
        //初始化recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        shopCarAdapter = new ShopCarAdapter(this, data, isCheckedMap);
        shopCarAdapter.setOnMapChangeListener(this);//设置观察者
        recyclerView.setAdapter(shopCarAdapter);
    }

    private void initEvent() {
        //事件
        llBack.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        // The checkbox gets both a click listener and a checked-change listener; the select and
        // unselect work is done by the checked-change listener below.
        cbCheckAll.setOnClickListener(this);

        // 设置全选
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking always selects every item; unticking clears all only when isFromItem is
                // false, not when isAll has just reported that a single item was unticked.
                if(isChecked){
                    shopCarAdapter.checkAll();
                }else{
                    if (isFromItem){
                        isFromItem = false;
                    }else {
                        shopCarAdapter.unChenkAll();
                    }

                }
            }
        });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cb_all_check:
                Toast.makeText(this, "点击了checkbox", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_go_pay:
                // An empty selection, including before any total has been computed, shows a prompt
                // instead of opening the order screen.
                if (dataList.size()>0){
                    Intent intent = new Intent(this, SureOrderActivity.class);
                    intent.putExtra("from",1);
                    // Items are sent as a JSON array of GreatGoodsBean, each holding num and
                    // mallItemId.
                    intent.putExtra("items",ObjectToJson(dataList));
                    startActivity(intent);
                }else {
                    Toast.makeText(this, "请选择您需要购买的商品", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Initial load: on code 0 the body is parsed and passed to refreshData, which also seeds the
     * adapter's check state. Code -1001 opens login in a cleared task and blanks the saved token;
     * any other code shows the server's msg. Network errors are only logged.
     */
    private void getCarList() {
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        OkHttpUtils
                .get()
                .params(params)
                .url(AppHttpUrl.getShopCarList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code){
                                case 0:
                                    ShopCarListBean shopCarListBean = new Gson().fromJson(response, ShopCarListBean.class);
                                    data1 = shopCarListBean.getData();
                                    refreshData(data1);
                                    break;
                                case -1001:
                                    Intent intent = new Intent(ShopCarActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    MySharedPreference.save("token","",ShopCarActivity.this);
                                    break;
                                default:
                                    Toast.makeText(ShopCarActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing code field ends here with no message
                            // to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private List<ShopCarListBean.DataBean> data1;
    private boolean isAll = false;
    /**
     * Unlike getCarList2, this calls setStatusTomap with the new rows before redrawing, so the
     * adapter's check state is seeded from them; the total is computed only afterwards.
     */
    private void refreshData(List<ShopCarListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        shopCarAdapter.setStatusTomap(data);
        // After redrawing, the total in cents from getAllGoodsPrices is divided by 100f to show
        // yuan: 3000 cents displays as "￥ 30.0".
        shopCarAdapter.notifyDataSetChanged();
        //注意单位分换到元
        tvMainPrices.setText("￥ "+getAllGoodsPrices(data)/100f+"");
    }


    /**
     * Called by the adapter when the check map changes; the map argument is only logged, and the
     * cart is refetched so the total is recomputed from isCheckedMap.
     */
    @Override
    public void getMap(HashMap<String, Boolean> isCheckedMap) {


        Log.e(TAG, "getMap: "+isCheckedMap);

        getCarList2();

    }

    /**
     * The adapter reports whether every item is now ticked, and the activity mirrors that on the
     * select-all box.
     */
    @Override
    public void isAll(Boolean isAll) {
        Log.e(TAG, "isAll: "+isAll );
        this.isAll = isAll;
        if (isAll){
            cbCheckAll.setChecked(true);
        }else {
            // The flag must be set before setChecked, because a state change fires the
            // checked-change listener synchronously and the listener reads the flag there.
            isFromItem = true;
            cbCheckAll.setChecked(false);
        }
    }

    /**
     * Refetch after a selection change: on code 0 it replaces the rows and recomputes the total
     * but does not call setStatusTomap, so existing ticks in isCheckedMap are kept. Code -99
     * triggers the login redirect and token reset; other codes show msg.
     */
    private void getCarList2() {
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        OkHttpUtils
                .get()
                .params(params)
                .url(AppHttpUrl.getShopCarList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code){
                                case 0:
                                    ShopCarListBean shopCarListBean = new Gson().fromJson(response, ShopCarListBean.class);
                                    List<ShopCarListBean.DataBean> allDataList = shopCarListBean.getData();
                                    data.clear();
                                    data.addAll(allDataList);
                                    shopCarAdapter.notifyDataSetChanged();

                                    //注意单位分换到元
                                    tvMainPrices.setText("￥ "+getAllGoodsPrices(allDataList)/100f+"");
                                    break;
                                case -99:
                                    Intent intent = new Intent(ShopCarActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    MySharedPreference.save("token","",ShopCarActivity.this);
                                    break;
                                default:
                                    Toast.makeText(ShopCarActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sums num times price in cents over rows whose id maps to true, and rebuilds dataList from
     * the same rows. Example: id 5 with num 2 and price 1500 ticked, and id 6 with num 1 and price
     * 300 unticked, gives 3000 and one entry for id 5.
     */
    private int getAllGoodsPrices(List<ShopCarListBean.DataBean> data1){
        dataList.clear();
        int sum = 0;
        for (ShopCarListBean.DataBean dataBean : data1) {

            // The null check avoids unboxing a missing entry; ids with no entry are skipped.
            if (isCheckedMap.get(String.valueOf(dataBean.getId())) !=null && isCheckedMap.get(String.valueOf(dataBean.getId()))){
                sum = sum + dataBean.getNum() * dataBean.getPrice();
                GreatGoodsBean greatGoodsBean = new GreatGoodsBean();
                greatGoodsBean.setNum(dataBean.getNum());
                greatGoodsBean.setMallItemId(dataBean.getId());
                dataList.add(greatGoodsBean);
            }
        }
        // The JSON built here is only logged.
        String json = ObjectToJson(dataList);
        Log.e(TAG, "getAllGoodsPrices: "+json );
        return sum;
    }

    /**
     * Serializes with a new Gson on each call; used both for the pay intent and for logging.
     */
    private String ObjectToJson(Object object){
        //把对象转换为json
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return json;
    }

}
