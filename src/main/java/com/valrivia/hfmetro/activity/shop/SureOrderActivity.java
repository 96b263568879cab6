/*
 * Drives the order confirmation screen for one shop item (from 0, whose id and num extras become a
 * one-element JSON list) or for cart items (from 1, a JSON string received as is). On start it
 * fetches the user's addresses, and refreshData shows the default one and then posts the items to
 * the place-order endpoint, whose response fills a GoodsOrderAdapter and the total price. Picking
 * another address through RecipeAddressActivity requests that preview again with the new province.
 * Submitting posts the items, address id, anonymity flag and remark to the create-order endpoint
 * and, on success, opens PayMathodActivity with the new order id. Certain response codes (-99, or
 * 1001 for the preview) open LoginActivity and blank the stored token.
 */
package com.valrivia.hfmetro.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.RecipeAddressActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.GoodsOrderAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.AddressListBean;
import com.valrivia.hfmetro.bean.GreatGoodsBean;
import com.valrivia.hfmetro.bean.PlaceOrderDataBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnWordListener so the adapter can hand back the remark text, which is kept in words
 * and sent with the order.
 */
public class SureOrderActivity extends AActivity implements View.OnClickListener, GoodsOrderAdapter.OnWordListener {

    private static final String TAG = "SureOrderActivity";
    private LinearLayout llBack;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private RecyclerView recyclerView;
    private TextView tvCommitOrder;
    private TextView tvPayPrices;
    private GoodsOrderAdapter goodsOrderAdapter;

    /**
     * Flow from the "from" extra: 0 for one item, 1 for cart items, -1 when absent, in which case
     * onCreate starts no request and the submit button sends nothing.
     */
    private int from;

    /**
     * Quantity and item id of the single-item flow; id must parse as an integer in greatOrderBean.
     */
    private int num;
    private String id;

    /**
     * Province id of the current address, -1 while none is known; the String preview overload
     * leaves proviceId out while it is -1.
     */
    int province = -1;

    /**
     * Holds exactly one entry in the single-item flow, cleared and rebuilt by greatOrderBean.
     */
    ArrayList<GreatGoodsBean> dataList = new ArrayList<>();

    /**
     * Copy of the item list from the last successful preview.
     */
    List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemList = new ArrayList<>();

    LinearLayout lay_address;
    /**
     * Hint shown when the user has no saved address, hidden once an address is shown or picked.
     */
    TextView tv_no;
    PlaceOrderDataBean placeOrderDataBean = new PlaceOrderDataBean();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);

        Intent intent = getIntent();
        from = intent.getIntExtra("from",-1);
        // Both branches start getUserAddressData; the preview request is sent only after its
        // response, from refreshData.
        if (from == 0){
            id = intent.getStringExtra("id");
            num = intent.getIntExtra("num",-1);
            greatOrderBean();
        }else if (from == 1){
            carItems = intent.getStringExtra("items");
            getUserAddressData();
        }

        // The requests above only start here, and the response handlers that run later write to
        // the views that initView assigns.
        initView();
        initEvent();
    }

    /**
     * Launches without extras, so from is -1 and onCreate starts neither the item nor the address
     * request.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,SureOrderActivity.class);
        context.startActivity(intent);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Wraps the single item in a one-element list, keeps its Gson JSON in dataJson, then loads
     * addresses; num 2 and id "15" give one bean with num 2 and mallItemId 15. Integer.valueOf
     * throws NumberFormatException if id is null or not a decimal integer.
     */
    private void greatOrderBean(){
        GreatGoodsBean greatGoodsBean = new GreatGoodsBean();
        greatGoodsBean.setNum(num);
        greatGoodsBean.setMallItemId(Integer.valueOf(id));

        dataList.clear();
        dataList.add(greatGoodsBean);

        dataJson = ObjectToJson(dataList);
        getUserAddressData();

        Log.e(TAG, "greatOrderBean: " + ObjectToJson(dataList));
    }

    /**
     * Only looks up views and sets a vertical layout manager; the adapter is attached later, in
     * refreshOrderList.
     */
    private void initView() {

        tv_no = findViewById(R.id.tv_no);
        lay_address = findViewById(R.id.lay_address);

        tvPayPrices = findViewById(R.id.textView);
        tvCommitOrder = findViewById(R.id.tv_commit_order);
        llBack = findViewById(R.id.ll_back);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        recyclerView = findViewById(R.id.rv_sure_order);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
         }

    private void initEvent() {
        tvCommitOrder.setOnClickListener(this);
        llBack.setOnClickListener(this);
        lay_address.setOnClickListener(this);

    }

    private boolean judge = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Submits the JSON that matches the flow: the cart string as received, or dataJson
            // from greatOrderBean; any other from value sends nothing.
            case R.id.tv_commit_order:
                if (from == 1){
                    commitOrder(carItems,from);
                }else if (from == 0){
                    commitOrder(dataJson,from);
                }
                break;
            // Opens the address picker with type 1; its result returns under request code 11 in
            // onActivityResult.
            case R.id.lay_address:
                if(judge){
                    Intent intent = new Intent(activity, RecipeAddressActivity.class);
                    intent.putExtra("type",1);
                    startActivityForResult(intent,11);
                }else{
                    Intent intent = new Intent(activity, RecipeAddressActivity.class);
                    intent.putExtra("type",1);
                    startActivityForResult(intent,11);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Fetches the user's address list with the stored token. Code 0 goes to refreshData, -99 opens
     * LoginActivity with NEW_TASK and CLEAR_TOP and blanks the saved token, and other codes toast
     * the server's msg. Network errors and malformed JSON are only logged, and the screen then
     * stays without an address or a preview.
     */
    private void getUserAddressData() {
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token",token);
        OkHttpUtils.get()
                .params(params)
                .url(AppHttpUrl.getUserAddress)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    AddressListBean addressListBean = new Gson().fromJson(response, AddressListBean.class);
                                  List<AddressListBean.RowsBean>  rows = addressListBean.getRows();
                                    refreshData(rows);
                                    break;
                                case -99:
                                    Intent intent = new Intent(SureOrderActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", SureOrderActivity.this);
                                    break;
                                default:
                                    Toast.makeText(SureOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Shows every row whose isDefault is 1, so with several defaults the last one stays on screen
     * and sets addressId and province. If no row is default, addressId and province keep their
     * values (0 and -1 at start) and the preview is still requested, without proviceId.
     */
    private void refreshData(List<AddressListBean.RowsBean> rows) {
        if(rows.size()>0){
            AddressListBean.RowsBean bean = rows.get(0);
            for(int i = 0; i< rows.size(); i++){
                if(rows.get(i).getIsDefault()==1){
                    Log.e(TAG, "refreshData: " + rows.get(i).getAddress() );
                    tvAddress.setText(rows.get(i).getAddress());
                    tvName.setText(rows.get(i).getUsername());
                    tvPhone.setText(rows.get(i).getMobile());
                    addressId = rows.get(i).getId();
                    judge = true;
                    province = rows.get(i).getProviceId();

                    tv_no.setVisibility(View.GONE);
                    Log.e(TAG, "refreshData: " + province);
                }
            }

            // itemsJson is stored here so that a later province change can resend the same items
            // through the int overload.
            if(from==0){
                getOrderPagerData(ObjectToJson(dataList));
                itemsJson = ObjectToJson(dataList);
            }
            if(from==1){
                getOrderPagerData(carItems);
                itemsJson = carItems;
            }
        }else{
            // With an empty list no preview is requested, so goodsOrderAdapter stays null and
            // submit only shows the loading hint until an address is picked.
            tv_no.setVisibility(View.VISIBLE);
            judge = false;
        }

    }

    /**
     * Applies the address chosen in RecipeAddressActivity. The id extra arrives as a string and is
     * parsed with Integer.valueOf, which throws if it is missing or not numeric.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                tvName.setText(data.getStringExtra("name"));
                tvPhone.setText(data.getStringExtra("phone"));
                tvAddress.setText(data.getStringExtra("address"));
                addressId = Integer.valueOf(data.getStringExtra("id"));
                // A missing proviceId extra gives -1, which the int overload still sends.
                proviceId = data.getIntExtra("proviceId",-1);
                province = proviceId;
                // Because proviceId is an int, this call selects the int overload, which falls
                // back to the flow's own items when itemsJson is unset.
                getOrderPagerData(proviceId);
                tv_no.setVisibility(View.GONE);
            }

            if (requestCode == 12) {
                tvName.setText(data.getStringExtra("name"));
                tvPhone.setText(data.getStringExtra("phone"));
                tvAddress.setText(data.getStringExtra("address"));
                addressId = Integer.valueOf(data.getStringExtra("id"));
                // Here proviceId comes from this activity's launch intent rather than from data,
                // and province keeps its earlier value for the adapter's freight.
                proviceId = getIntent().getIntExtra("proviceId",-1);
                getOrderPagerData(proviceId);
                tv_no.setVisibility(View.GONE);
                Log.e(TAG, "onActivityResult: nani");
            }
        }
    }

    /**
     * Last province from an address result, passed straight to the int overload.
     */
    int proviceId;
    /**
     * JSON of dataList, set only in the single-item flow.
     */
    private String dataJson;
    /**
     * Cart items JSON from the launch intent, passed on unchanged.
     */
    private String carItems;
    /**
     * Requests the order preview for the given items and the current province. Code 0 parses a
     * PlaceOrderDataBean into refreshOrderList, 1001 (not -99 as in the other requests) returns to
     * login and blanks the token, and other codes toast msg.
     */
    private void getOrderPagerData(String itemsJson) {

        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("items",itemsJson);
        params.put("token",token);
        if(province!=-1){
            params.put("proviceId",""+province);
        }
        Log.e(TAG, "getOrderPagerData: "+ province );
        // log the request without the session token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e(TAG, "getOrderPagerData: "+logParams );

        OkHttpUtils.post()
                .params(params)
                .url(AppHttpUrl.getPlaceOrder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "onResponse:获取订单 " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    PlaceOrderDataBean placeOrderDataBean = new Gson().fromJson(response, PlaceOrderDataBean.class);
                                    refreshOrderList(placeOrderDataBean);
                                    break;
                                case 1001:
                                    Intent intent = new Intent(SureOrderActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", SureOrderActivity.this);
                                    break;
                                default:
                                    Toast.makeText(SureOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * Reloads the preview for a newly chosen province. Always sends proviceId, even -1. Uses
     * itemsJson, set in refreshData, or the flow's own items if no address list with rows was
     * loaded first.
     */
    private void getOrderPagerData(int provinceId) {

        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("items", itemsJson != null ? itemsJson : (from == 1 ? carItems : dataJson));
        params.put("token",token);
        params.put("proviceId",""+provinceId);

        OkHttpUtils.post()
                .params(params)
                .url(AppHttpUrl.getPlaceOrder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:获取订单 " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    PlaceOrderDataBean placeOrderDataBean = new Gson().fromJson(response, PlaceOrderDataBean.class);
                                    refreshOrderList(placeOrderDataBean);
                                    break;
                                case 1001:
                                    Intent intent = new Intent(SureOrderActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", SureOrderActivity.this);
                                    break;
                                default:
                                    Toast.makeText(SureOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }
    /**
     * Serializes with a new Gson; for dataList this gives a JSON array with one object per
     * GreatGoodsBean.
     */
    private String ObjectToJson(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return json;
    }
    /**
     * Items JSON from the last refreshData call; null until an address list with rows arrives.
     */
    String itemsJson;
    /**
     * Builds and attaches a new GoodsOrderAdapter for each successful preview, replacing the
     * previous one that commitOrder would otherwise read.
     */
    private void refreshOrderList(PlaceOrderDataBean placeOrderDataBean) {

        // The adapter receives this local list from the response; the field of the same name only
        // keeps a copy.
        List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemList = placeOrderDataBean.getData().getMallOrderItemList();

        this.mallOrderItemList.clear();
        this.mallOrderItemList.addAll(mallOrderItemList);
        goodsOrderAdapter = new GoodsOrderAdapter(SureOrderActivity.this, mallOrderItemList,placeOrderDataBean);
        recyclerView.setAdapter(goodsOrderAdapter);
        // Freight is given the province as it stands now, so province has to be updated before the
        // preview is requested.
        goodsOrderAdapter.setFreightPrice(province);
        // Prices are totalPrice divided by 100f: 1250 shows as "12.5" and 1200 as "12.0", since
        // String.valueOf on a whole float keeps one decimal.
        goodsOrderAdapter.setCountAndPrices(mallOrderItemList.size(), String.valueOf(placeOrderDataBean.getData().getTotalPrice() / 100f));
        goodsOrderAdapter.notifyDataSetChanged();
        tvPayPrices.setText("￥ " + String.valueOf(placeOrderDataBean.getData().getTotalPrice() / 100f));

    }

    /**
     * Address id sent with the order; 0 until a default address is shown or one is picked.
     */
    private int addressId;
    /**
     * Needs goodsOrderAdapter, which exists only after a preview response succeeded. Submitting
     * earlier only shows a hint.
     */
    private void commitOrder(String itemsJson,int from) {
        if (goodsOrderAdapter == null) {
            Toast.makeText(SureOrderActivity.this, "订单信息加载中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("items",itemsJson);
        params.put("token",token);
        params.put("isAnonymous",""+goodsOrderAdapter.getIsAnonymous());
        // userAddressId is sent even when it is 0, and isFromMallCart carries the flow number, 1
        // for cart and 0 for a single item.
        params.put("userAddressId",String.valueOf(addressId));
        params.put("isFromMallCart",String.valueOf(from));
        // An unset remark is sent as an empty string.
        params.put("remark",words == null ? "" : words);

        // log the request without the session token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e(TAG, "commitOrder: "+logParams );
        OkHttpUtils.post()
                .params(params)
                .url(AppHttpUrl.creatOrder)
                .build()
                .execute(new StringCallback() {
                    // Unlike the preview requests, a network failure here is shown to the user as
                    // well as logged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Toast.makeText(SureOrderActivity.this, "网络错误，创建订单失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    Toast.makeText(SureOrderActivity.this, "创建订单成功", Toast.LENGTH_SHORT).show();
                                    // data holds the new order id as an integer; the creation time
                                    // passed on is the device clock at response time, in
                                    // milliseconds.
                                    int mallOrderId = jsonObject.getInt("data");
                                    Date date = new Date();
                                    long creatTime = date.getTime();
                                    Intent intent1 = new Intent(SureOrderActivity.this, PayMathodActivity.class);
                                    intent1.putExtra("mallOrderId",String.valueOf(mallOrderId));
                                    intent1.putExtra("ticketOrShop","2");
                                    intent1.putExtra("createTime",creatTime);
                                    startActivity(intent1);
                                    break;
                                case -99:
                                    Intent intent = new Intent(SureOrderActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "",SureOrderActivity.this);
                                    break;
                                default:
                                    Toast.makeText(SureOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Remark text from the adapter's word callback; null until the first callback.
     */
    private String words;
    /**
     * Callback of GoodsOrderAdapter.OnWordListener; each call replaces the stored remark, so only
     * the latest text is sent.
     */
    @Override
    public void word(String word) {
        this.words = word;
    }
}
