/*
 * Shows the detail of one points-mall order, whose id arrives as the "id" intent extra, and offers
 * actions that depend on the order's status. onCreate posts that id with the user token; on a zero
 * response code the reply is parsed into orderDetailBean and its status is copied into TYPE.
 * changeView then fills the texts and time rows, and switchView picks the transport block, bottom
 * buttons and their listeners. The buttons open the courier tracking screen, call confirm, or open
 * the evaluation screen, whose OK result triggers a fresh load. Every handler except back is
 * attached in switchView, so each one runs only after the bean has been set.
 */
package com.valrivia.hfmetro.ui.activity.home.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.IntegarlOrderDetailBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.mine.Kuaidiinfo;
import com.valrivia.hfmetro.utils.DateUtils;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

public class IntegarlOrderDetail extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.tv_transport_message)
    TextView tvTransportMessage;
    @BindView(R.id.tv_transport_time)
    TextView tvTransportTime;
    @BindView(R.id.ll_transport_information)
    LinearLayout llTransportInformation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_sale_message)
    TextView tvSaleMessage;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_orderID)
    TextView tvOrderID;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_transport_detail_create)
    LinearLayout llTransportDetailCreate;
    @BindView(R.id.tv_pay_or_cancel)
    TextView tvPayOrCancel;
    @BindView(R.id.tv_pay_or_cancel_time)
    TextView tvPayOrCancelTime;
    @BindView(R.id.ll_pay_or_cancel)
    LinearLayout llPayOrCancel;
    @BindView(R.id.tv_confirm_time)
    TextView tvConfirmTime;
    @BindView(R.id.ll_transport_detail_confirm)
    LinearLayout llTransportDetailConfirm;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.ll_transport_detail_deliver)
    LinearLayout llTransportDetailDeliver;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_commit_cancel)
    TextView tvCommitCancel;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Last parsed detail response, null until getOrderDetailData succeeds; the click listeners
     * read it when they fire, not when they are attached, so after a reload they use the new data.
     */
    IntegarlOrderDetailBean orderDetailBean;

    /**
     * Status code from the server; the initial 2 is replaced on the first successful load, and
     * only 2, 4 and 5 have branches in changeView and switchView.
     */
    int TYPE = 2;
    /**
     * Sent as "id" to both the detail and the confirm endpoints; getStringExtra yields null when
     * the extra is missing, which then goes into the request map.
     */
    String mallOrderId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integarl_order_detail);
        ButterKnife.bind(this);

        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("订单详情");
        mallOrderId = getIntent().getStringExtra("id");

        // Until this request answers, only the header is filled.
        getOrderDetailData(mallOrderId);
    }

    @OnClick(R.id.iv_back_header)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_header:
                // When antiShake.check() returns true the click is dropped and the screen stays
                // open.
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;

        }
    }


    /**
     * Reads TYPE and orderDetailBean, so it must run after both are set. Listeners are replaced on
     * every call, so a reload swaps them instead of stacking them. For a status other than 2, 4 or
     * 5 no branch runs and the transport block and bottom bar keep their current visibility.
     */
    private void switchView() {
        switch (TYPE) {
            case 2:
                //待发货
                llTransportInformation.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case 4:
                //待收货
                llTransportInformation.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvCommitCancel.setVisibility(View.VISIBLE);
                tvCommitCancel.setText("查看物流");
                tvCommitOrder.setVisibility(View.VISIBLE);
                tvCommitOrder.setText("确认收货");
                // Passes the courier company code and tracking number; the "" + prefix makes each
                // value a String for putExtra.
                tvCommitCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (antiShake.check()) {
                            return;
                        }

                        Intent intent = new Intent(activity, Kuaidiinfo.class);
                        intent.putExtra("expressCompanyCode", "" + orderDetailBean.getData().getExpressCompanyCode());
                        intent.putExtra("expressNo", "" + orderDetailBean.getData().getExpressNo());
                        startActivity(intent);

                    }
                });
                // Posts the confirmation with mallOrderId from the intent, not with the id inside
                // the loaded data.
                tvCommitOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       //确认收货
                        confirm();
                    }
                });
                break;
            case 5:
                //待评价
                llTransportInformation.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                // The tracking button is hidden in this status, but tracking stays reachable
                // through the transport block's listener set below the switch.
                tvCommitCancel.setVisibility(View.GONE);
                tvCommitCancel.setText("查看物流");
                tvCommitOrder.setVisibility(View.VISIBLE);

                // An isEvaluate of 1 hides the evaluate button; once evaluation returns RESULT_OK,
                // the reload refreshes this flag and the button goes away.
                if (orderDetailBean.getData().getIsEvaluate() == 1) {
                    tvCommitOrder.setVisibility(View.GONE);
                }

                tvCommitOrder.setText("评价");
                tvCommitOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (antiShake.check()) {
                            return;
                        }
                        Intent intent = new Intent(activity, IntegarEvaluate.class);
                        intent.putExtra("id", orderDetailBean.getData().getId()+"");
                        intent.putExtra("img", orderDetailBean.getData().getMainImg()+"");
                        // Request code 2 is the value onActivityResult checks before reloading.
                        startActivityForResult(intent, 2);
                    }
                });
                break;
        }
        // Attached for every status, including 2, where the block is GONE and cannot be tapped.
        llTransportInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (antiShake.check()) {
                    return;
                }
                Intent intent = new Intent(activity, Kuaidiinfo.class);
                intent.putExtra("expressCompanyCode", "" + orderDetailBean.getData().getExpressCompanyCode());
                intent.putExtra("expressNo", "" + orderDetailBean.getData().getExpressNo());
                startActivity(intent);

            }
        });

    }

    /**
     * Must run after orderDetailBean is set. The total row is always hidden, and each timestamp
     * passes through DateUtils.getDateToString. For example, status 4 shows the create, pay and
     * confirm rows but hides the deliver row.
     */
    private void changeView() {
        llTotal.setVisibility(View.GONE);
        tvCreateTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
        tvPayOrCancelTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
        switch (TYPE) {
            case 2:
                //待发货

                //都有的

                llTransportDetailCreate.setVisibility(View.VISIBLE);
                llPayOrCancel.setVisibility(View.VISIBLE);

                llTransportDetailConfirm.setVisibility(View.GONE);
                llTransportDetailDeliver.setVisibility(View.GONE);

                break;
            case 4:
                //待收货
                //都有的
                llTransportDetailCreate.setVisibility(View.VISIBLE);
                llPayOrCancel.setVisibility(View.VISIBLE);

                //待收货，没有发货时间 确认收货时间
                llTransportDetailConfirm.setVisibility(View.VISIBLE);

                llTransportDetailDeliver.setVisibility(View.GONE);

                // Both this row and the transport block show the bean's deliver time.
                tvConfirmTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                tvTransportTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));


                break;
            case 5:
                //待评价
                //都有的
                llTransportDetailCreate.setVisibility(View.VISIBLE);
                llPayOrCancel.setVisibility(View.VISIBLE);
                llTransportDetailConfirm.setVisibility(View.VISIBLE);
                llTransportDetailDeliver.setVisibility(View.VISIBLE);
                tvConfirmTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                tvDeliverTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));

                tvTransportTime.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));

                break;
        }
        tvName.setText("收货人：" + orderDetailBean.getData().getUsername());
        tvPhone.setText("电话：" + orderDetailBean.getData().getMobile());
        tvAddress.setText("收货地址：" + orderDetailBean.getData().getAddress());
        tv_order.setText("订单编号：" + orderDetailBean.getData().getOrderNo());
        tvOrderID.setText("" + orderDetailBean.getData().getOrderNo());
        // tvFee and tvTotal are never written here, so they keep whatever the layout gives them.
        tvMoney.setText(orderDetailBean.getData().getTotalPoint() + "积分");
        //商品信息
        Glide.with(activity).load(orderDetailBean.getData().getMainImg()).into(image);
        tvName1.setText(orderDetailBean.getData().getName());
        tvPrices.setText(orderDetailBean.getData().getPoint() + "积分");
        tvCount.setText("x" + orderDetailBean.getData().getNum());
        // A null remark and an empty remark both show the placeholder; for example, a remark of ""
        // displays 无.
        if (orderDetailBean.getData().getRemark() != null) {
            if (!orderDetailBean.getData().getRemark().equals("")) {
                tvSaleMessage.setText(orderDetailBean.getData().getRemark());
            } else {
                tvSaleMessage.setText("无");
            }
        } else {
            tvSaleMessage.setText("无");
        }
    }

    /**
     * Posts the order id and token. A zero code toasts, returns RESULT_OK to the caller and
     * closes; any other code shows the server's msg and stays. onError only hides the dialog and
     * shows no message.
     */
    void confirm() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mallOrderId + "");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/app-interface/pagdPointItemOrder/confirm", map, new MyEasyHttpCallBack() {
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
                // A reply that is not JSON or lacks "code" throws here; the exception is only
                // printed, so the user sees nothing after the dialog closes.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                        return;
                    }
                    showToast("收货成功");
                    // The intent carries no data; the caller gets only the result code.
                    setResult(RESULT_OK, new Intent());
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request shape as confirm. On a zero code the steps run in order: bean, TYPE, transport
     * text, changeView, switchView. TYPE must be assigned before the last two because both switch
     * on it.
     */
    private void getOrderDetailData(String orderId) {
        showProgressDialog();
        String token = UserInfoMgr.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", orderId);
        MyEasyHttp.getInstance().doPostAsync(activity, "https://api.transit.example/app-interface/pagdPointItemOrder/get", map, new MyEasyHttpCallBack() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                        return;
                    }
                    // The reply is parsed twice: once by JSONObject for the code check and once by
                    // Gson into the bean.
                    orderDetailBean = new Gson().fromJson(result, IntegarlOrderDetailBean.class);
                    TYPE = orderDetailBean.getData().getStatus();
                    // Company and tracking number go on two lines, split by the newline.
                    tvTransportMessage.setText("快递公司：" + orderDetailBean.getData().getExpressCompany() + "\n" + "快递单号:" + orderDetailBean.getData().getExpressNo());
                    changeView();
                    switchView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Any other request code or result is ignored; the reload reruns changeView and switchView
     * with the fresh status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after returning from the evaluation screen
        if (resultCode == RESULT_OK && requestCode == 2) {
            getOrderDetailData(mallOrderId);
        }
    }
}
