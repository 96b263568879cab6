/*
 * Shows a confirmation page for redeeming a points item, then places the order. onCreate reads the
 * item id, quantity and a JSON item detail from the Intent and fills the summary views with a
 * points total. It then requests the user's address list, whose default entry preselects the
 * shipping address. The address can be replaced through MyAddress, whose pick comes back in
 * onActivityResult under request code 1. Submitting requires a non-empty userAddressId, and
 * commitOrder then posts id, num, isAnonymous, address id and remark, opening IntegralOrderSucess
 * and closing this page when the server returns code 0.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.AddressListBean;
import com.valrivia.hfmetro.bean.GreatGoodsBean;
import com.valrivia.hfmetro.bean.PagdPointIDetailBean;
import com.valrivia.hfmetro.bean.PlaceOrderDataBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.mine.MyAddress;
import com.valrivia.hfmetro.view.adapter.SureOrderAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IntegarlSureOrderActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.fram1)
    FrameLayout fram1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lay_address1)
    LinearLayout layAddress1;
    @BindView(R.id.lay_address2)
    LinearLayout layAddress2;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_freightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.leave_word)
    EditText leaveWord;
    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_sumPrices)
    TextView tvSumPrices;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_count)
    TextView tvCount;


    ArrayList<GreatGoodsBean> dataList = new ArrayList<>();

    List<PlaceOrderDataBean.DataBean.MallOrderItemListBean> mallOrderItemList = new ArrayList<>();
    PlaceOrderDataBean placeOrderDataBean = new PlaceOrderDataBean();

    /**
     * Points total shown on the page: quantity times the per-item point value, computed once in
     * onCreate.
     */
    float total;

    SureOrderAdapter adapter = null;


    /**
     * Sent to the server as "1" or "0"; starts at 1 with iv1 visible and is flipped by each tap on
     * fram1.
     */
    int isAnonymous = 1;


    /**
     * Set either from the default row of the server's address list or from the MyAddress result;
     * tv_ok refuses to submit while it is still empty.
     */
    String userAddressId = "";      //地址id

    /**
     * Item detail parsed from the "data" extra; stays null when that extra is missing or cannot be
     * parsed.
     */
    PagdPointIDetailBean.DataBean data;

    /**
     * Quantity from the "num" extra, -1 when the extra is absent; sent unchanged with the order.
     */
    private int num;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integarl_sure_order);
        ButterKnife.bind(this);
        tvTittleHeader.setText("确认订单");
        ivBackHeader.setVisibility(View.VISIBLE);

        id = getIntent().getStringExtra("id");
        num = getIntent().getIntExtra("num", -1);

        try {
            // A missing or malformed "data" extra ends in the catch below, leaving the image,
            // name, price and total views unfilled.
            data = new Gson().fromJson(getIntent().getStringExtra("data"), PagdPointIDetailBean.DataBean.class);

            // Example: num 2 and a point value of 150 give total 300.0, shown as "300.0积分" because
            // total is a float.
            total = num * data.getPoint();

            //显示数据
            Glide.with(activity).load(data.getMainImg()).into(image);

            tvCount.setText("x" + num);
            tvName1.setText(data.getName());
            tvPrices.setText(data.getPoint() + "积分");
            tvSumPrices.setText("小计：" + total + "积分");

            tvTotal.setText(total + "积分");
            tvSumCount.setText("共" + num + "件商品");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try/catch, so the address lookup starts even when the item detail
        // failed to parse.
        getUserAddressData();
    }


    @OnClick({R.id.iv_back_header, R.id.lay_address1, R.id.lay_address2, R.id.tv_ok, R.id.fram1})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fram1:
                // 1 becomes 0 and hides iv1, 0 becomes 1 and shows it, so iv1's visibility always
                // mirrors isAnonymous.
                if (isAnonymous == 1) {
                    isAnonymous = 0;
                    iv1.setVisibility(View.GONE);

                } else {
                    isAnonymous = 1;
                    iv1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back_header:
                // The back, address and submit cases return without acting when antiShake.check()
                // reports true; the anonymity toggle has no such check.
                if (antiShake.check()) return;
                finish();
                break;
            case R.id.lay_address1:
            case R.id.lay_address2:
                if (antiShake.check()) return;
                // type 1 is passed to MyAddress, and request code 1 routes the chosen address back
                // through onActivityResult.
                intent = new Intent(activity, MyAddress.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_ok:
                if (antiShake.check()) return;
                // Without an address id the order is not sent and the user is prompted to choose
                // one.
                if (userAddressId.equals("")) {
                    showToast("请先选择收货地址");
                    return;
                }
                commitOrder();
                break;
        }
    }

    /**
     * 刷新地址
     *
     * @param dataList
     */
    private void refreshData(List<AddressListBean.RowsBean> dataList) {
        //刷新这个页面地址
        layAddress1.setVisibility(View.VISIBLE);
        // layAddress1 stays visible unless some row is marked default; an empty list or no default
        // row leaves userAddressId as it was.
        layAddress2.setVisibility(View.GONE);
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Each row with isDefault 1 overwrites the shown fields, so if several are marked
                // default the last one in list order wins.
                if (dataList.get(i).getIsDefault() == 1) {
                    tvAddress.setText(dataList.get(i).getAddress());
                    tvName.setText(dataList.get(i).getUsername());
                    tvPhone.setText(dataList.get(i).getMobile());

                    userAddressId = dataList.get(i).getId() + "";

                    layAddress1.setVisibility(View.GONE);
                    layAddress2.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //选择的地址返回
                tvName.setText(data.getStringExtra("name"));
                tvPhone.setText(data.getStringExtra("phone"));
                tvAddress.setText(data.getStringExtra("address"));

                // The "id" extra must parse as an integer or Integer.valueOf throws
                // NumberFormatException here; the round trip turns "007" into "7".
                userAddressId = Integer.valueOf(data.getStringExtra("id")) + "";

                layAddress1.setVisibility(View.GONE);
                layAddress2.setVisibility(View.VISIBLE);
            }
            // Request code 2 matches the one commitOrder uses to open IntegralOrderSucess; this
            // branch passes RESULT_OK back to this page's caller and closes.
            if (requestCode == 2) {
                //提交订单成功返回
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }


    /**
     * 获取地址
     */
    private void getUserAddressData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        // Only the token is sent. The response's code field is read as a string and parsed as an
        // int, and only a code of 0 leads to parsing the address rows; any other code shows msg.
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getUserAddress, map, new MyEasyHttpCallBack() {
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
                        AddressListBean addressListBean = new Gson().fromJson(response, AddressListBean.class);
                        List<AddressListBean.RowsBean> data = addressListBean.getRows();
                        refreshData(data);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a non-numeric code is only logged, leaving the address
                    // section unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 提交订单
     */
    private void commitOrder() {
        // A progress dialog is shown before posting and dismissed in each of the three callbacks.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserInfoMgr.getToken());
        map.put("id", id);
        // isAnonymous and num go out as decimal strings, for example "0" and "2".
        map.put("isAnonymous", isAnonymous + "");
        map.put("num", num + "");
        map.put("userAddressId", userAddressId);
        // The remark is the message box's current text and may be empty.
        map.put("remark", leaveWord.getText().toString() + "");


        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.pagdPointItemOrderAdd, map, new MyEasyHttpCallBack() {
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
                        // IntegralOrderSucess is started with request code 2, and this page then
                        // finishes right away.
                        Intent intent = new Intent(activity, IntegralOrderSucess.class);
                        startActivityForResult(intent, 2);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
            }
        });
    }

}
