/*
 * Shows one shop order's details and the actions that fit its status. onCreate reads the order id
 * and a starting status from the Intent and lays out the buttons with switchView. Each onResume
 * posts the token and order id to the detail endpoint. On success it stores the parsed
 * OrderDetailBean, takes TYPE from its status, then calls changeView and switchView to fill the
 * times, receiver, prices and buttons. TYPE, orderDetailBean and timer are shared by these methods
 * and by the click handlers, and delete, cancel and confirm each post the same two fields and
 * close the screen when the server answers code 0.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.OrderDetailBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.view.adapter.MyGoodsOrderDetailAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Uses activity, antiShake, showToast and the progress dialog helpers without declaring them, so
 * they come from BaseActivity.
 */
public class OrderDeatil extends BaseActivity {


    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    private String TAG = "OrderDetailActivity";

    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_sure_order)
    RecyclerView rv_sure_order;
    @BindView(R.id.bnt_del)
    Button bnt_del;

    @BindView(R.id.ll_rest_pay_time)
    LinearLayout ll_rest_pay_time;
    @BindView(R.id.ll_transport_information)
    LinearLayout ll_transport_information;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_pay_or_cancel)
    LinearLayout ll_pay_or_cancel;
    @BindView(R.id.ll_transport_detail_create)
    LinearLayout ll_transport_detail_create;
    @BindView(R.id.ll_transport_detail_confirm)
    LinearLayout ll_transport_detail_confirm;
    @BindView(R.id.ll_transport_detail_deliver)
    LinearLayout ll_transport_detail_deliver;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.tv_rest_pay_time)
    TextView tv_rest_pay_time;
    @BindView(R.id.tv_commit_cancel)
    TextView tv_commit_cancel;
    @BindView(R.id.tv_commit_order)
    TextView tv_commit_order;
    @BindView(R.id.tv_transport_time)
    TextView tv_transport_time;
    @BindView(R.id.tv_pay_or_cancel)
    TextView tv_pay_or_cancel;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @BindView(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @BindView(R.id.tv_transport_message)
    TextView tvTransportMessage;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_orderID)
    TextView tv_orderID;
    @BindView(R.id.tv_sale_message)
    TextView tv_sale_message;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_or_cancel_time)
    TextView tv_pay_or_cancel_time;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Receives the order's item list after each successful detail response.
     */
    MyGoodsOrderDetailAdapter detailAdapter;
    /**
     * Null until the first successful detail response. The click handlers return early while it is
     * null, but changeView and buildTimer read it directly, so they must only run after it is set.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Sent as the order key in every request this screen makes.
     */
    String mallOrderId = "";
    int TYPE;//订单状态，决定界面显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deatil);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("订单详情");
        mallOrderId = getIntent().getStringExtra("mallOrderId");
        // Defaults to 1 when the extra is missing, so the pending-payment layout shows until the
        // server's status arrives.
        TYPE = getIntent().getIntExtra("LayoutType", 1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sure_order.setLayoutManager(manager);
        //设置adapter
        detailAdapter = new MyGoodsOrderDetailAdapter(activity);
        rv_sure_order.setAdapter(detailAdapter);
        // Lays out the buttons from the Intent's status before any data exists; the detail
        // response later replaces TYPE and calls this again.
        switchView();
    }


    /**
     * Sets the visibility and labels of the pay-time row, the shipping row and the bottom bar for
     * the current TYPE. A status outside 1 to 6 changes only the delete button and the
     * shipping-row listener.
     */
    private void switchView() {

        // Hidden first so that only statuses 3 and 6 turn it back on.
        bnt_del.setVisibility(View.GONE);
        switch (TYPE) {
            // Pending payment: the countdown row and a bar with cancel and pay buttons.
            case 1:
                ll_rest_pay_time.setVisibility(View.VISIBLE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("取消订单");
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("立即付款");
                break;
            case 2:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                break;
            // Statuses 3 and 6 share this layout: bottom bar hidden, delete button shown, and
            // tv_commit_order relabelled as delete.
            case 3:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                bnt_del.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("删除");
                break;
            case 4:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("查看物流");
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("确认收货");
                // View keeps a single click listener, so this replaces the one ButterKnife
                // attached for @OnClick; in this status the left button opens the parcel tracking
                // screen.
                tv_commit_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (antiShake.check()) { return;}
                        // The response may not have arrived yet, and the extras below need its
                        // data.
                        if (orderDetailBean == null) { return; }
                        Intent intent = new Intent(activity, Kuaidiinfo.class);
                        // Concatenating with an empty string turns both values into Strings before
                        // they are passed as extras.
                        intent.putExtra("expressCompanyCode", "" + orderDetailBean.getData().getExpressCompanyCode());
                        intent.putExtra("expressNo", "" + orderDetailBean.getData().getExpressNo());
                        startActivity(intent);
                    }
                });
                break;
            case 5:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("查看物流");
                // The net result is that only tv_commit_order stays visible in the bar for this
                // status.
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("查看物流");
                // As in status 4, this replaces the ButterKnife listener, so this button opens
                // tracking rather than reaching the @OnClick method.
                tv_commit_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (antiShake.check()) { return;}
                        if (orderDetailBean == null) { return; }
                        Intent intent = new Intent(activity, Kuaidiinfo.class);
                        intent.putExtra("expressCompanyCode", "" + orderDetailBean.getData().getExpressCompanyCode());
                        intent.putExtra("expressNo", "" + orderDetailBean.getData().getExpressNo());
                        startActivity(intent);
                    }
                });
                break;
            case 6:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                bnt_del.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("删除");
                break;
        }
        // Set for every status, though the row is visible only in statuses 4 and 5.
        ll_transport_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (antiShake.check()) { return;}
                if (orderDetailBean == null) { return; }
                Intent intent = new Intent(activity, Kuaidiinfo.class);
                intent.putExtra("expressCompanyCode", "" + orderDetailBean.getData().getExpressCompanyCode());
                intent.putExtra("expressNo", "" + orderDetailBean.getData().getExpressNo());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty token closes the screen instead of sending a request.
        if (UserInfoMgr.getToken().equals("")) {
            finish();
        } else {
            // Refetches on every resume, so returning from payment or tracking shows the current
            // status.
            getOrderDetailData(mallOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only status 1 creates a timer; cancelling stops further ticks from writing to a
        // destroyed view.
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Fills the time rows, total and receiver details from orderDetailBean for the current TYPE.
     * Every branch and the shared tail read the bean, so this must only run after a successful
     * response.
     */
    private void changeView() {
        // Cancels any running countdown first, so that a second response or a change of status
        // leaves no old timer writing to the label.
        if (timer != null) {
            timer.cancel();
        }

        switch (TYPE) {
            case 1:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.GONE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.VISIBLE);

                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                // Prices are in hundredths: a total of 1990 becomes 19.9f and shows as ￥19.9.
                tv_total.setText("￥" + orderDetailBean.getData().getTotalPrice()/100f);
                // Each resume rebuilds the timer. The old one was cancelled at the top, otherwise
                // two timers would keep writing to tv_rest_pay_time.
                buildTimer();

                break;
            case 2:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                tv_pay_or_cancel.setText("付款时间：");

                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                // Status 2 uses the second row for the pay time.
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                break;
            case 3:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                tv_pay_or_cancel.setText("取消时间：");

                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                // Statuses 3 and 6 use the same row for the cancel time instead.
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCancelTime()));
                break;
            case 4:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.VISIBLE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                tv_pay_or_cancel.setText("付款时间：");

                // In status 4 both tv_transport_time and tv_confirm_time show the deliver time.
                tv_transport_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                tv_confirm_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                break;
            case 5:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.VISIBLE);
                ll_transport_detail_deliver.setVisibility(View.VISIBLE);
                ll_total.setVisibility(View.GONE);
                tv_pay_or_cancel.setText("付款时间：");
                // In status 5, tv_transport_time and tv_deliver_time show the confirm time, while
                // tv_confirm_time shows the deliver time.
                tv_transport_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                tv_confirm_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                tv_deliver_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                break;
            case 6:
                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                tv_pay_or_cancel.setText("取消时间：");

                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCancelTime()));
                break;
        }

        // Runs for every status, including any outside 1 to 6.
        tv_name.setText("收货人：" + (orderDetailBean.getData().getUsername()));
        tv_phone.setText("电话：" + orderDetailBean.getData().getMobile());
        tv_address.setText("收货地址：" + orderDetailBean.getData().getAddress());
        tv_order.setText("订单编号：" + orderDetailBean.getData().getOrderNo());
        // Freight uses the same hundredths scale as the total.
        tv_fee.setText("￥" + orderDetailBean.getData().getFreightPrice()/100f);
        tv_orderID.setText(""+orderDetailBean.getData().getOrderNo());
        tv_money.setText("￥" +  orderDetailBean.getData().getTotalPrice()/100f);

        // A null remark, or one that is empty after Tools.NullToString, shows the placeholder text
        // instead.
        if(orderDetailBean.getData().getRemark() != null){
           if (!Tools.NullToString(orderDetailBean.getData().getRemark()).equals("")) {
            tv_sale_message.setText(orderDetailBean.getData().getRemark());
            }
            else {
            tv_sale_message.setText("无");
            }
        }
        else {
            tv_sale_message.setText("无");
        }

    }
    /**
     * Only set while status 1 is shown. It is cancelled on every redraw and on destroy.
     */
    CountDownTimer timer;

    // 下单后15分钟内可付款，倒计时显示剩余时间
    private void buildTimer(){

        // Remaining pay time in milliseconds: the create time plus 15 minutes (900000 ms) minus
        // the current time from DateUtils.getNowDate. For an order created 10 minutes ago this
        // gives 300000.
        long restTime = (orderDetailBean.getData().getCreateTime() + (60 * 15 * 1000) - DateUtils.getNowDate("yyyyMMdd HHmmss"));
        Log.i("cp3", "buildTimer restTime "  + (orderDetailBean.getData().getCreateTime() + (60 * 15 * 1000) - DateUtils.getNowDate("yyyyMMdd HHmmss")));
        Log.i("cp3", "CreateTime "  + orderDetailBean.getData().getCreateTime());
        Log.i("cp3", "now "  + DateUtils.getNowDate("yyyyMMdd HHmmss"));
        // With one second or less left, no timer is started and the timeout text is shown at once;
        // exactly 1000 also counts as timed out.
        if(restTime > 1000){
            // Runs for restTime and ticks every 100 ms; the tick interval only sets how often the
            // label refreshes.
            timer = new CountDownTimer(restTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("cp3","restTime "+(orderDetailBean.getData().getCreateTime() + (60 * 15 * 1000) - DateUtils.getNowDate("yyyyMMdd HHmmss")));
                    // Each tick recomputes the remaining time from the clock instead of using
                    // millisUntilFinished, then formats it through DateUtils with the pattern
                    // mm:ss.
                    tv_rest_pay_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime() + (60 * 15 * 1000) - DateUtils.getNowDate("yyyyMMdd HHmmss"), "mm:ss"));

                }
                @Override
                public void onFinish() {
                    Log.i("cp3", "onFinish");
                    // This exact text is what the pay button compares against to refuse payment.
                    tv_rest_pay_time.setText("付款超时");
                }
            }.start();

        }
        else{
            Log.i("cp3", "else onFinish");
            tv_rest_pay_time.setText("付款超时");

        }


    }

    /**
     * ButterKnife routes these four views here. Each branch first asks antiShake and returns if it
     * reports a repeated tap.
     */
    @OnClick({R.id.tv_commit_order, R.id.tv_commit_cancel, R.id.bnt_del, R.id.iv_back_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) { return;}
                finish();
                break;
            case R.id.bnt_del:
                if (antiShake.check()) { return;}
                del();
                break;
            case R.id.tv_commit_cancel:
                if (antiShake.check()) { return;}
                // Only status 1 acts on this button here.
                switch (TYPE) {
                    case 1:
                        cancel();
                        break;
                }
                break;
            case R.id.tv_commit_order:
                if (antiShake.check()) { return;}
                switch (TYPE) {
                    case 1: {
                        // Relies on the label text set by buildTimer or onFinish; once it reads as
                        // timed out, no payment screen is opened.
                        if(tv_rest_pay_time.getText().toString().equals("付款超时")){
                            showToast("付款超时，请重新购买");
                            break;
                        }
                        if (orderDetailBean == null) {
                            break;
                        }
                        // The creation time goes to the payment screen along with the order id.
                        long createTime = orderDetailBean.getData().getCreateTime();

                        Intent intent = new Intent(activity, PayMathodActivity.class);
                        intent.putExtra("mallOrderId", String.valueOf(mallOrderId));
                        intent.putExtra("ticketOrShop", "2");
                        intent.putExtra("createTime", createTime);
                        startActivity(intent);

                        break;
                    }
                    case 3:
                        del();
                        break;
                    case 4:
                        confirm();
                        break;
                    case 5: {
                        Intent intent = new Intent(activity, MyEvaluate.class);
                        // Forwards the data extra from this screen's own Intent unchanged.
                        intent.putExtra("data", getIntent().getStringExtra("data"));
                        intent.putExtra("mallOrderId", mallOrderId);
                        startActivity(intent);
                        break;
                    }
                    case 6:
                        del();
                        break;
                }
                break;

        }
    }



    /**
     * Shows the progress dialog, posts the token and order id, and dismisses the dialog first in
     * each callback before handling the outcome.
     */
    private void getOrderDetailData(String orderId) {


        showProgressDialog();
        String token = UserInfoMgr.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mallOrderId", orderId);
        MyEasyHttp.getInstance().doPostAsync(activity,
                HttpConstants.getOrderDetail,
                map, new MyEasyHttpCallBack() {
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // A failure shows the exception's message, while onError only hides the
                        // dialog and shows nothing.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 is parsed into the bean; any other code shows the
                            // server's msg and leaves the screen unchanged.
                            if (jsonObject.getInt("code") == 0) {
                                orderDetailBean = new Gson().fromJson(response, OrderDetailBean.class);
                                // The server's status overwrites the Intent's starting status, and
                                // it selects the branches in both layout methods.
                                TYPE = orderDetailBean.getData().getStatus();
                                tvTransportMessage.setText("快递公司：" + orderDetailBean.getData().getExpressCompany()+"\n快递单号:"+orderDetailBean.getData().getExpressNo());

                                // changeView fills the data and restarts the countdown, switchView
                                // then sets the buttons for the new TYPE, and the adapter gets the
                                // items last.
                                changeView();
                                switchView();
                                detailAdapter.setDatas(orderDetailBean.getData().getMallOrderItemList());

                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Deletes the order on the server. On code 0 it toasts and closes the screen; otherwise it
     * shows msg, and onError only hides the dialog.
     */
    void del() {
        showProgressDialog();
        HashMap map = new HashMap();
        // Concatenation turns the id into a String for the raw map.
        map.put("mallOrderId", "" + mallOrderId);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://shop.example/app-interface/mallOrder/del", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        showToast("删除成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancels the order on the server and is reached only from status 1. It has the same request
     * fields and result handling as del.
     */
    void cancel() {
        showProgressDialog();
        HashMap map = new HashMap();
        map.put("mallOrderId", "" + mallOrderId);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://shop.example/app-interface/mallOrder/cancel", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        showToast("取消成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirms receipt on the server and is reached from the status 4 branch of onClick. It has
     * the same request fields and result handling as del.
     */
    void confirm() {
        showProgressDialog();
        HashMap map = new HashMap();
        map.put("mallOrderId", "" + mallOrderId);
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, "https://shop.example/app-interface/mallOrder/confirm", map, new MyEasyHttpCallBack() {

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        showToast("收货成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
