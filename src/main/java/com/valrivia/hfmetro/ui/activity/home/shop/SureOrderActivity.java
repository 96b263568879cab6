/*
 * Confirms a shop order before payment. At creation, the intent extra "from" selects the source: 0
 * is a buy-now purchase with an item id and a quantity, and 1 is a cart checkout with a ready
 * items JSON string. Both paths fetch the user's address list first and pick the default address
 * if there is one. They then post the items, plus the province id when known, to the place-order
 * endpoint and show the returned lines and total. Picking another address re-queries with that
 * province. The pay button needs an address and a loaded adapter; it creates the order and opens
 * the payment screen, and an OK result from that screen finishes this one with OK.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.valrivia.hfmetro.bean.AddressListBean;
import com.valrivia.hfmetro.bean.GreatGoodsBean;
import com.valrivia.hfmetro.bean.PlaceOrderDataBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.mine.MyAddress;
import com.valrivia.hfmetro.ui.activity.mine.PayMathodActivity;
import com.valrivia.hfmetro.view.adapter.SureOrderAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SureOrderActivity extends BaseActivity implements SureOrderAdapter.OnWordListener {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.lay_address1)
    LinearLayout layAddress1;
    @BindView(R.id.lay_address2)
    LinearLayout layAddress2;
    /**
     * Province id from the address picker's result, copied into province before the order is
     * re-queried.
     */
    int proviceId;
    List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemList = new ArrayList<>();
    PlaceOrderDataBean placeOrderDataBean = new PlaceOrderDataBean();
    int from = 0;//表示从何处跳转过来
    private boolean judge = false;
    SureOrderAdapter adapter;
    /**
     * Items JSON last sent by refreshData; getOrderPagerData(int) reuses it when the user switches
     * address.
     */
    String itemsJson;
    private String carItems;//购物车选中的
    private int num;
    private String id;
    /**
     * -1 means no address yet, and the pay button refuses to submit in that state; set from the
     * default address or the picker result.
     */
    private int addressId = -1;
    /**
     * Remark text received through word(); sent as "remark", or an empty string if word() was
     * never called.
     */
    private String words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化标题栏和列表，并按来源加载数据
     */
    private void initView() {
        tvTittleHeader.setText("确认订单");
        ivBackHeader.setVisibility(View.VISIBLE);

        // Defaults to -1 when the extra is absent, in which case neither branch runs and no data
        // is loaded.
        from = getIntent().getIntExtra("from", -1);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        if (from == 0) {//从立即购买跳转
            id = getIntent().getStringExtra("id");
            // Quantity falls back to -1 when the caller passed none.
            num = getIntent().getIntExtra("num", -1);
            greatOrderBean();

        } else if (from == 1) {//从购物车支付跳转
            carItems = getIntent().getStringExtra("items");
            getUserAddressData();
        }
    }

    @OnClick({R.id.iv_back_header, R.id.lay_address1, R.id.lay_address2, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header://返回键
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.lay_address1:
            case R.id.lay_address2:
                if (antiShake.check()) {
                    return;
                }
                Intent intent = new Intent(activity, MyAddress.class);
                // Request code 1 pairs with the address branch in onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_ok://去支付
                if (antiShake.check()) {
                    return;
                }
                if (addressId == -1) {
                    showToast("请先选择收获地址");
                    return;
                }
                // Cart checkout resubmits the items string it received, while buy-now submits
                // dataJson from greatOrderBean; the source value doubles as isFromMallCart (1 or
                // 0).
                if (from == 1) {
                    commitOrder(carItems, from);
                } else if (from == 0) {
                    commitOrder(dataJson, from);
                }
                break;
        }
    }


    /**
     * JSON array holding the single buy-now item; for example, id "12" and num 3 give one
     * GreatGoodsBean with mallItemId 12 and num 3.
     */
    String dataJson;
    ArrayList<GreatGoodsBean> dataList = new ArrayList<>();

    private void greatOrderBean() {
        GreatGoodsBean bean = new GreatGoodsBean();
        bean.setNum(num);
        // Integer.valueOf throws NumberFormatException if id is null or not numeric, and this runs
        // inside onCreate.
        bean.setMallItemId(Integer.valueOf(id));
        // Cleared first so the list always holds exactly one item, even if this runs again.
        dataList.clear();
        dataList.add(bean);
        dataJson = new Gson().toJson(dataList);
        getUserAddressData();
    }

    /**
     * 获取用户地址
     */

    private void getUserAddressData() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getUserAddress, parms, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read as a string and then parsed; a missing or non-numeric code
                    // throws, is only printed by the catch below, and leaves the screen without an
                    // address or order data.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        AddressListBean addressListBean = gson.fromJson(response, AddressListBean.class);
                        List<AddressListBean.RowsBean> rows = addressListBean.getRows();
                        // The order data is requested from refreshData, so the order page always
                        // waits for the address list.
                        refreshData(rows);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Stays -1 until an address supplies a province; getOrderPagerData(String) adds proviceId only
     * when it is not -1.
     */
    int province = -1;

    /**
     * Starts from the "no address" layout, then scans for rows with isDefault == 1. Each match
     * overwrites the shown fields, so if several rows are default the last one wins. Either way it
     * loads the order page with the item JSON for the current source and keeps that JSON in
     * itemsJson for later address changes.
     */
    private void refreshData(List<AddressListBean.RowsBean> list) {
        layAddress1.setVisibility(View.VISIBLE);
        judge = false;
        layAddress2.setVisibility(View.GONE);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsDefault() == 1) {
                    tvAddress.setText(list.get(i).getAddress());
                    tvName.setText(list.get(i).getUsername());
                    tvPhone.setText(list.get(i).getMobile());
                    addressId = list.get(i).getId();
                    judge = true;
                    province = list.get(i).getProviceId();
                    layAddress1.setVisibility(View.GONE);
                    layAddress2.setVisibility(View.VISIBLE);
                }
            }
            if (from == 0) {
                // ObjectToJson(dataList) yields the same text as dataJson, since dataList has not
                // changed since greatOrderBean.
                getOrderPagerData(ObjectToJson(dataList));
                itemsJson = ObjectToJson(dataList);
            }
            if (from == 1) {
                getOrderPagerData(carItems);
                itemsJson = carItems;
            }

        } else {
            layAddress1.setVisibility(View.VISIBLE);
            judge = false;
            layAddress2.setVisibility(View.GONE);
            if (from == 0) {
                getOrderPagerData(ObjectToJson(dataList));
                itemsJson = ObjectToJson(dataList);
            }
            if (from == 1) {
                getOrderPagerData(carItems);
                itemsJson = carItems;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The picker returns the address id as a string extra, which is parsed and throws if
            // it is not numeric, and proviceId as an int (-1 if absent); the order is then
            // re-queried for the new province.
            if (requestCode == 1) {//返回地址
                tvName.setText(data.getStringExtra("name"));
                tvPhone.setText(data.getStringExtra("phone"));
                tvAddress.setText(data.getStringExtra("address"));
                addressId = Integer.valueOf(data.getStringExtra("id"));
                proviceId = data.getIntExtra("proviceId", -1);
                province = proviceId;
                getOrderPagerData(province);
                layAddress1.setVisibility(View.GONE);
                layAddress2.setVisibility(View.VISIBLE);

            }
            // Request 2 is the payment screen; its OK result closes this screen with OK as well,
            // so the caller learns that payment finished.
            if (requestCode == 2) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * 获取下单页数据
     *
     * @param items 商品列表的JSON
     */
    private void getOrderPagerData(String items) {
        // Used for the first load; the province is included only when a default address supplied
        // one.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", UserInfoMgr.getToken());
        parms.put("items", items);
        if (province != -1) {
            parms.put("proviceId", province + "");
        }
        // A success response is parsed into PlaceOrderDataBean and drawn by refreshOrderList; a
        // non-zero code shows the server's msg.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getPlaceOrder, parms, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        PlaceOrderDataBean placeOrderDataBean = gson.fromJson(response, PlaceOrderDataBean.class);
                        refreshOrderList(placeOrderDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 按省份重新获取下单页数据
     *
     * @param provinceId 省份id
     */
    private void getOrderPagerData(int provinceId) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", UserInfoMgr.getToken());
        parms.put("items", itemsJson);
        // Unlike the String overload, this one always sends proviceId, even when the picker
        // returned -1.
        parms.put("proviceId", provinceId + "");
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getPlaceOrder, parms, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        PlaceOrderDataBean placeOrderDataBean = gson.fromJson(response, PlaceOrderDataBean.class);
                        refreshOrderList(placeOrderDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a new Gson on each call; the result is the plain Gson serialization of the argument.
     */
    private String ObjectToJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }


    private void refreshOrderList(PlaceOrderDataBean placeOrderDataBean) {
        // Assumes the response carries a data object with an item list; a missing one throws,
        // which the caller's catch only prints.
        List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> datas = placeOrderDataBean.getData().getMallOrderItemList();
        mallOrderItemList.clear();
        mallOrderItemList.addAll(datas);
        // A fresh adapter replaces the old one on every response, so commitOrder reads isAnonymous
        // from the latest adapter; passing this registers the activity as the remark listener.
        adapter = new SureOrderAdapter(this, datas, placeOrderDataBean);
        rv.setAdapter(adapter);
        adapter.setFreightPrice(province);
        adapter.setCountAndPrices(datas.size(), String.valueOf(placeOrderDataBean.getData().getTotalPrice() / 100));
        adapter.notifyDataSetChanged();
        // The footer divides the total by 100.0f, so 1990 shows as "￥ 19.9".
        tvTotal.setText("￥ " + placeOrderDataBean.getData().getTotalPrice() / 100.0f);

    }

    /**
     * 提交订单
     */
    private void commitOrder(String items, int fromMallCart) {
        // adapter stays null until the first place-order response arrives; submitting earlier
        // would have no isAnonymous value to read.
        if (adapter == null) {
            showToast("订单信息加载中，请稍候");
            return;
        }
        // Only order creation shows a progress dialog, but each response handler dismisses one
        // anyway.
        showProgressDialog();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", UserInfoMgr.getToken());
        parms.put("items", items);
        parms.put("isAnonymous", adapter.getIsAnonymous() + "");
        parms.put("userAddressId", String.valueOf(addressId));
        parms.put("isFromMallCart", fromMallCart + "");
        parms.put("remark", words == null ? "" : words);
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.creatOrder, parms, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Toast.makeText(SureOrderActivity.this, "创建订单成功", Toast.LENGTH_SHORT).show();
                        // The data field carries the new order id as an int; if it is not an int,
                        // getInt throws and the catch only prints it, so no payment screen opens.
                        int mallOrderId = jsonObject.getInt("data");
                        // The creation time comes from the device clock when the response arrives,
                        // not from the server.
                        Date d = new Date();
                        long createtime = d.getTime();
                        Intent intent = new Intent(SureOrderActivity.this, PayMathodActivity.class);
                        intent.putExtra("mallOrderId", mallOrderId + "");
                        intent.putExtra("ticketOrShop", "2");
                        intent.putExtra("createTime", createtime);
                        // Request code 2 lets onActivityResult close this screen once payment
                        // reports OK.
                        startActivityForResult(intent, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void word(String word) {
        words = word;
    }
}
