/*
 * Shows one shop order fetched from the server and offers the actions its status allows: pay,
 * cancel, delete or view shipping. The order id and a starting status come in through the intent.
 * onResume fetches the detail each time the page comes to the front. A successful response stores
 * the parsed bean and replaces the status with the server's, then changeView redraws the timeline
 * and fields and switchView redraws the bottom buttons. The status number, the bean and the
 * countdown timer are the state these methods share, and payment, cancellation and deletion each
 * post the token and order id to their own endpoint.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.shop.PayMathodActivity;
import com.valrivia.hfmetro.adapter.MyGoodsOrderDetailAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.OrderDetailBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DateUtils;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Button taps reach onClick through ButterKnife. A view holds only one click listener, so once
 * switchView installs its own listeners for statuses 4 and 5, those buttons stop reaching onClick.
 */
public class OrderDetailActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.tv_orderID)
    TextView tv_orderID;//订单编号

    @BindView(R.id.ll_total)
    LinearLayout ll_total;//价格框

    /**
     * Filled in changeView for every status with the total price divided by 100, unlike tv_total,
     * which is set only while the status is 1.
     */
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_name)
    TextView tv_name;//收货人

    @BindView(R.id.tv_phone)
    TextView tv_phone;//电话

    @BindView(R.id.tv_address)
    TextView tv_address;//地址

    @BindView(R.id.tv_fee)
    TextView tv_fee;//运费

    @BindView(R.id.tv_sale_message)
    TextView tv_sale_message;//留言

    @BindView(R.id.tv_total)
    TextView tv_total;//实付

    @BindView(R.id.rv_sure_order)
    RecyclerView rv_sure_order;//订单列表

    @BindView(R.id.ll_pay_or_cancel)
    LinearLayout ll_pay_or_cancel;//支付取消

    @BindView(R.id.ll_transport_information)
    LinearLayout ll_transport_information;//运输信息

    @BindView(R.id.tv_transport_message)
    TextView tvTransportMessage;//运输信息内容

    @BindView(R.id.ll_rest_pay_time)
    LinearLayout ll_rest_pay_time;//剩余支付时间

    @BindView(R.id.tv_rest_pay_time)
    TextView tv_rest_pay_time;//剩余支付时间时刻

    @BindView(R.id.tv_commit_cancel)
    TextView tv_commit_cancel;//取消订单
    @BindView(R.id.tv_commit_order)
    TextView tv_commit_order;//确认支付
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    private String TAG="OrderDetailActivity";
    /**
     * Starts from the LayoutType extra, defaulting to 1 when absent, and is replaced by the
     * server's status after each successful fetch. switchView, changeView and onClick all branch
     * on it and handle the values 1 to 6; any other value matches no case in their switches.
     */
    int TYPE;//订单状态
    /**
     * onCreate overwrites this with the id extra, which is null if the extra is absent; every
     * request on this page sends it as mallOrderId.
     */
    String mallOrderId="";



    /**
     * Timeline timestamp labels and the connector lines between its rows; changeView decides which
     * rows and lines show and which timestamps they carry.
     */
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @BindView(R.id.tv_pay_or_cancel_time)
    TextView tv_pay_or_cancel_time;
    @BindView(R.id.tv_transport_time)
    TextView tv_transport_time;
    @BindView(R.id.line_bottom_create)
    View line_bottom_create;
    @BindView(R.id.line_top_pay_or_cancel)
    View line_top_pay_or_cancel;
    @BindView(R.id.line_bottom_pay_or_cancel)
    View line_bottom_pay_or_cancel;
    @BindView(R.id.tv_pay_or_cancel)
    TextView tv_pay_or_cancel;
    @BindView(R.id.line_top_confirm)
    View line_top_confirm;
    @BindView(R.id.line_bottom_confirm)
    View line_bottom_confirm;

    @BindView(R.id.ll_transport_detail_create)
    LinearLayout ll_transport_detail_create;
    @BindView(R.id.ll_transport_detail_deliver)
    LinearLayout ll_transport_detail_deliver;
    @BindView(R.id.ll_transport_detail_confirm)
    LinearLayout ll_transport_detail_confirm;
    @BindView(R.id.v_bottom_line)
    View v_bottom_line;
    @BindView(R.id.line_top_deliver)
    View line_top_deliver;


    /**
     * Stays null until the first response with code 0. It keeps its last value when a later fetch
     * fails or returns another code, so the screen and the click handlers then work from the
     * earlier data.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Built once, from the item list of the first bean to arrive; later fetches keep this adapter
     * and only call notifyDataSetChanged on it.
     */
    MyGoodsOrderDetailAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView, since ButterKnife looks up the annotated views in
        // the layout just set; the onClick method is attached here too.
        ButterKnife.bind(this);

        // The LayoutType value steers onClick only until the first successful fetch overwrites
        // TYPE.
        mallOrderId=getIntent().getStringExtra("id");
        TYPE=getIntent().getIntExtra("LayoutType", 1);
        initView();
    }


    /**
     * Only sets up the vertical list layout; the adapter is attached later, when the first order
     * detail arrives.
     */
    private void  initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sure_order.setLayoutManager(layoutManager);

    }


    /**
     * Sets the title, the bottom bar for the current status (which of the two buttons show and
     * what they say) and the click listener of the shipping box. It runs only after a bean has
     * been stored, and the bean is never reset to null, so the listeners it installs always have
     * data to read.
     */
    private void  switchView(){
        tv_title.setText("订单详情");
        // Status 1 shows the payment countdown with cancel and pay buttons; 2 hides the bottom
        // bar; 3 and 6 show only a delete button; 4 shows the shipping box with logistics and
        // confirm-receipt buttons; 5 shows the shipping box and a single logistics button.
        switch (TYPE){
            case 1://待付款
                ll_rest_pay_time.setVisibility(View.VISIBLE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("取消订单");
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("立即付款");
                break;

            case 2://已付款 待发货
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                break;
            case 3://已取消
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("删除");
                break;
            case 4://已发货 待收货
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("查看物流");
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("确认收货");
                // Replaces the onClick binding on this button, so from now on it opens the courier
                // page instead of calling onClick. The replacement stays for the life of the view
                // even if a later fetch reports another status. The ""+ prefix makes each extra a
                // String, turning a null field into the text "null".
                tv_commit_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent2=new Intent(OrderDetailActivity.this, Kuaidiinfo.class);
                        intent2.putExtra("expressCompanyCode",""+orderDetailBean.getData().getExpressCompanyCode());
                        intent2.putExtra("expressNo",""+orderDetailBean.getData().getExpressNo());
                        startActivity(intent2);
                    }
                });
                break;
            case 5://已完成
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.VISIBLE);
                tv_commit_cancel.setText("查看物流");
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("查看物流");
                // Same replacement for the right-hand button in status 5: after this, tapping it
                // opens the courier page and no longer reaches onClick.
                tv_commit_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2=new Intent(OrderDetailActivity.this, Kuaidiinfo.class);
                        intent2.putExtra("expressCompanyCode",""+orderDetailBean.getData().getExpressCompanyCode());
                        intent2.putExtra("expressNo",""+orderDetailBean.getData().getExpressNo());
                        startActivity(intent2);
                    }
                });
                break;
            // Laid out exactly like status 3 here and in changeView, and onClick treats its button
            // the same way, as a delete.
            case 6:
                ll_rest_pay_time.setVisibility(View.GONE);
                ll_transport_information.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_commit_cancel.setVisibility(View.GONE);
                tv_commit_order.setVisibility(View.VISIBLE);
                tv_commit_order.setText("删除");
                break;
        }

        // Set on every redraw whatever the status, but the box is visible only in statuses 4 and
        // 5.
        ll_transport_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2=new Intent(OrderDetailActivity.this, Kuaidiinfo.class);
                intent2.putExtra("expressCompanyCode",""+orderDetailBean.getData().getExpressCompanyCode());
                intent2.putExtra("expressNo",""+orderDetailBean.getData().getExpressNo());
                startActivity(intent2);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return to this page, for example back from the
        // courier page, so the status and timeline are refetched each time.
        getOrderDetailData(mallOrderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to the views of a destroyed page; the
        // timer stays null if status 1 was never shown.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posts the token and order id to the order-detail endpoint and handles the reply in the
     * callback. A progress dialog covers the request and is dismissed on error and after every
     * response.
     */
    private void getOrderDetailData(String id){
        showProgressDialog();
        Log.i("cp3","getOrderDetailData "+id);

        String token= Tools.getToken(OrderDetailActivity.this);
        HashMap<String,String> params=new HashMap<>();
        params.put("token",token);
        params.put("mallOrderId", id);

        Log.e("cp333","getOrderDetailData "+id);
        PostFormBuilder post = OkHttpUtils.post();
        post.url(AppHttpUrl.getOrderDetail).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure closes the dialog and shows a message. The page keeps whatever
                // the last successful fetch showed.
                dismissProgressDialog();
                showToast("网络异常，请稍后重试");
                e.printStackTrace();
            }


            // Only code 0 stores a new bean and status. Whatever the code, if a bean exists from
            // this fetch or an earlier one, the list, timeline and buttons are redrawn from it.
            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.i("cp3","OrderDetailActivity onResponse ");
                    Log.e("nani", "onResponse: "+response.toString());
                    int code;
                    // A body that is not JSON or has no integer code throws JSONException here. It
                    // is only printed, and the method goes on to dismiss the dialog and redraw
                    // from any earlier bean.
                    JSONObject jsonObject = new JSONObject(response);
                    code =jsonObject.getInt("code");
                    switch (code) {
                        case 0://拿到数据
                            Gson gson=new Gson();
                            orderDetailBean=gson.fromJson(response,OrderDetailBean.class);
                            // From here on the layout follows the server's status, not the
                            // LayoutType extra.
                            TYPE=orderDetailBean.getData().getStatus();
                            // Built for every status, but the text is seen only when switchView
                            // shows the shipping box.
                            tvTransportMessage.setText("快递公司："+orderDetailBean.getData().getExpressCompany()+"\n快递单号:"+orderDetailBean.getData().getExpressNo());

                            // Logging only; changeView formats these timestamps again where it
                            // shows them.
                            Log.e(TAG, "changeView: "+ DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                            Log.e(TAG, "changeView: "+DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                            Log.e(TAG, "changeView: "+DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                            Log.e(TAG, "changeView: "+DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                            Log.e(TAG, "changeView: "+DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                            break;

                        case 1001://token过期 去登录
                            Intent intent1=new Intent(OrderDetailActivity.this, LoginActivity.class);
                            // Opens login with NEW_TASK and CLEAR_TOP but does not finish this
                            // page; the code below still runs and redraws from any earlier bean.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent1);
                            break;
                        default:
                            break;

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();

                // 没有拿到订单数据时无法刷新界面
                if (orderDetailBean == null) {
                    return;
                }

                if (detailAdapter == null){
                    detailAdapter=new MyGoodsOrderDetailAdapter(OrderDetailActivity.this,orderDetailBean.getData().getMallOrderItemList());
                    rv_sure_order.setAdapter(detailAdapter);
                }
                // Runs after every response once any bean exists, including responses that brought
                // no new data.
                detailAdapter.notifyDataSetChanged();
                changeView();
                switchView();
            }
        });

    }


    /**
     * Shows the timeline rows the status has reached, fills their timestamps, then fills the
     * fields common to every status. Rows build up: status 1 shows only creation; 2, 3 and 6 add
     * the pay-or-cancel row; 4 adds the confirm row; 5 adds the deliver row too. In statuses 1 to
     * 4 and 6, the bottom line of the last shown row has its background removed with
     * setBackground(null).
     */
    private void  changeView(){
        switch (TYPE){
            case 1://待付款

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.GONE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.VISIBLE);
                line_bottom_create.setBackground(null);
                ll_total.setVisibility(View.VISIBLE);
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                // Prices are divided by 100 as floats, so 1999 shows as ￥19.99 and 1000 as ￥10.0.
                tv_total.setText("￥"+orderDetailBean.getData().getTotalPrice()/100f);
                // onResume refetches on every return, so an earlier countdown is cancelled before
                // a new one starts; without this, two timers would write to the same label.
                if (timer==null){
                    buildTimer();
                }else {
                    timer.cancel();
                    buildTimer();
                }
                break;
            case 2://已付款

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.GONE);
                line_bottom_create.setVisibility(View.VISIBLE);
                line_top_pay_or_cancel.setVisibility(View.VISIBLE);
                line_bottom_pay_or_cancel.setBackground(null);
                // The same row serves as payment time in statuses 2, 4 and 5 and as cancel time in
                // 3 and 6; this label says which.
                tv_pay_or_cancel.setText("付款时间：");
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                break;
            case 3://已取消

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.GONE);
                line_bottom_create.setVisibility(View.VISIBLE);
                line_top_pay_or_cancel.setVisibility(View.VISIBLE);
                line_bottom_pay_or_cancel.setBackground(null);
                tv_pay_or_cancel.setText("取消时间：");
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCancelTime()));
                break;
            case 4://待收货

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.VISIBLE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.VISIBLE);
                line_bottom_create.setVisibility(View.VISIBLE);
                line_top_pay_or_cancel.setVisibility(View.VISIBLE);
                line_bottom_pay_or_cancel.setVisibility(View.VISIBLE);
                line_top_confirm.setVisibility(View.VISIBLE);
                line_bottom_confirm.setBackground(null);
                tv_pay_or_cancel.setText("付款时间：");
                // In status 4 the transport-time label carries the delivery time, and the confirm
                // label carries the confirm time.
                tv_transport_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                tv_confirm_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                break;
            case 5://已完成

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.VISIBLE);
                ll_transport_detail_deliver.setVisibility(View.VISIBLE);
                ll_total.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.VISIBLE);
                line_bottom_create.setVisibility(View.VISIBLE);
                line_top_pay_or_cancel.setVisibility(View.VISIBLE);
                line_bottom_pay_or_cancel.setVisibility(View.VISIBLE);
                line_top_confirm.setVisibility(View.VISIBLE);
                line_bottom_confirm.setVisibility(View.VISIBLE);
                line_top_deliver.setVisibility(View.VISIBLE);
                tv_pay_or_cancel.setText("付款时间：");
                // In status 5 the transport-time label carries the confirm time, and the delivery
                // time goes to its own row, shown only in this status.
                tv_transport_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getPayTime()));
                tv_confirm_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getConfirmTime()));
                tv_deliver_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getDeliverTime()));

                break;
            case 6:

                ll_transport_detail_create.setVisibility(View.VISIBLE);
                ll_pay_or_cancel.setVisibility(View.VISIBLE);
                ll_transport_detail_confirm.setVisibility(View.GONE);
                ll_transport_detail_deliver.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                v_bottom_line.setVisibility(View.GONE);
                line_bottom_create.setVisibility(View.VISIBLE);
                line_top_pay_or_cancel.setVisibility(View.VISIBLE);
                line_bottom_pay_or_cancel.setBackground(null);
                tv_pay_or_cancel.setText("取消时间：");
                tv_create_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime()));
                tv_pay_or_cancel_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCancelTime()));
                break;
        }


        // These fields are filled for every status, including a status that matched no case above.
        tv_name.setText("收货人："+orderDetailBean.getData().getUsername());
        tv_phone.setText("电话："+orderDetailBean.getData().getMobile());
        tv_address.setText("收货地址："+orderDetailBean.getData().getAddress());
        // Freight uses the same divide-by-100 rule as the total.
        tv_fee.setText("￥"+orderDetailBean.getData().getFreightPrice()/100f);
        tv_orderID.setText(""+orderDetailBean.getData().getOrderNo());
        tv_money.setText("￥"+orderDetailBean.getData().getTotalPrice()/100f);
        // Shows 无 both when the remark is null and when it is the empty string.
        if (orderDetailBean.getData().getRemark()!=null)
        {
            if (!orderDetailBean.getData().getRemark().equals("")){
                tv_sale_message.setText(orderDetailBean.getData().getRemark());
            }else {
                tv_sale_message.setText("无");
            }
        }else {tv_sale_message.setText("无");}
    }

    /**
     * Created only by buildTimer, which runs only for status 1; it is cancelled before each
     * rebuild and in onDestroy.
     */
    CountDownTimer timer;

    // 下单后 15 分钟内可付款
    private void buildTimer() {
        // Remaining time is creation time plus 15 minutes (900000 ms) minus the current time, so
        // createTime and the value from DateUtils.getNowDate must be milliseconds on the same
        // clock. For example, an order created 600000 ms ago leaves 900000 − 600000 = 300000 ms, a
        // five-minute countdown.
        long restTime = orderDetailBean.getData().getCreateTime() + 15 * 60 * 1000 - DateUtils.getNowDate("yyyyMMdd HHmmss");
        Log.i("cp3","buildTimer restTime "+(orderDetailBean.getData().getCreateTime() + 15 * 60 * 1000 - DateUtils.getNowDate("yyyyMMdd HHmmss")));
        Log.i("cp3","CreateTime "+orderDetailBean.getData().getCreateTime());Log.i("cp3","now "+DateUtils.getNowDate("yyyyMMdd HHmmss"));

        // With one second or less left, no timer starts and the label shows the timeout text at
        // once.
        if (restTime > 1000) {
            // Ticks every 100 ms across the remaining time.
            timer = new CountDownTimer(restTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("cp3","restTime "+(orderDetailBean.getData().getCreateTime() + 15 * 60 * 1000 - DateUtils.getNowDate("yyyyMMdd HHmmss")));
                    // Each tick recomputes the remainder from the clock rather than using
                    // millisUntilFinished, and formats it through DateUtils with the mm:ss
                    // pattern.
                    tv_rest_pay_time.setText(DateUtils.getDateToString(orderDetailBean.getData().getCreateTime() + 15 * 60 * 1000 - DateUtils.getNowDate("yyyyMMdd HHmmss"), "mm:ss"));
                }

                @Override
                public void onFinish() {
                    Log.i("cp3","onFinish");
                    // onClick compares the label against this exact text to refuse payment, so the
                    // label doubles as the expiry flag.
                    tv_rest_pay_time.setText("付款超时");
                }
            }.start();
        } else {
            Log.i("cp3","else onFinish");
            tv_rest_pay_time.setText("付款超时");
        }

    }


    /**
     * Handles the two bottom buttons while they still carry this binding. The left button acts
     * only in status 1, where it cancels the order. The right one pays in status 1 and deletes in
     * statuses 3 and 6; other statuses match no case.
     */
    @OnClick({R.id.tv_commit_order, R.id.tv_commit_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_commit_cancel://取消订单
                switch (TYPE){
                    case 1://待付款
                        detailOrder(mallOrderId);
                        break;
                }
                break;
            case R.id.tv_commit_order://立即付款
                switch (TYPE){
                    case 1://待付款
                        // The label text is the only expiry check here; it reads 付款超时 once the
                        // countdown has ended or when none was started.
                        if(tv_rest_pay_time.getText().toString().equals("付款超时")){
                            showToast("付款超时，请重新购买");
                            break;
                        }
                        // Payment needs createTime from the bean, so without a fetched order the
                        // tap is ignored.
                        if (orderDetailBean == null) {
                            break;
                        }
                        long createTime=orderDetailBean.getData().getCreateTime();
                        // The payment page receives the order id, the kind marker and the creation
                        // time, and this page finishes right after opening it.
                        Intent intent1=new Intent(OrderDetailActivity.this, PayMathodActivity.class);
                        intent1.putExtra("mallOrderId", String.valueOf(mallOrderId));
                        intent1.putExtra("ticketOrShop", "2");//2 是商品
                        intent1.putExtra("createTime",createTime);
                        startActivity(intent1);
                        finish();
                        break;
                    // Deletion only closes the page on code 0. A failure shows a message and the
                    // page stays open; 1001 opens login.
                    case 3://删除
                        String token= Tools.getToken(OrderDetailActivity.this);
                        HashMap<String,String> params=new HashMap<>();
                        params.put("token",token);
                        params.put("mallOrderId",mallOrderId);
                        PostFormBuilder post = OkHttpUtils.post();
                        post.url(AppHttpUrl.delOrder).params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                showToast("删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {
                                    Log.i("cp3", "OrderDetailActivity onResponse ");
                                    int code;
                                    JSONObject jsonObject = new JSONObject(response);
                                    code = jsonObject.getInt("code");
                                    switch (code) {
                                        case 0:
                                            Toast.makeText(OrderDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                            break;
                                        case -1:
                                            Log.i("cp3", "删除失败 -1");
                                            showToast("删除失败");
                                            break;
                                        case 1001:
                                            Log.i("cp3", "删除失败 1001");
                                            Intent loginIntent=new Intent(OrderDetailActivity.this, LoginActivity.class);
                                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(loginIntent);
                                            break;
                                        default:
                                            Log.i("cp3", "删除失败");
                                            showToast("删除失败");
                                            break;

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;

                    // Sends the same delete request as status 3 and handles its reply the same
                    // way.
                    case 6://删除
                        String token2= Tools.getToken(OrderDetailActivity.this);
                        HashMap<String,String> params2=new HashMap<>();
                        params2.put("token",token2);
                        params2.put("mallOrderId",mallOrderId);
                        PostFormBuilder post2 = OkHttpUtils.post();
                        post2.url(AppHttpUrl.delOrder).params(params2).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                showToast("删除失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Log.i("cp3", "OrderDetailActivity onResponse ");
                                    int code;
                                    JSONObject jsonObject = new JSONObject(response);
                                    code = jsonObject.getInt("code");
                                    switch (code) {
                                        case 0:
                                            Toast.makeText(OrderDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                            break;
                                        case -1:
                                            Log.i("cp3", "删除失败 -1");
                                            showToast("删除失败");
                                            break;
                                        case 1001:
                                            Log.i("cp3", "删除失败 1001");
                                            Intent loginIntent2=new Intent(OrderDetailActivity.this, LoginActivity.class);
                                            loginIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(loginIntent2);
                                            break;
                                        default:
                                            Log.i("cp3", "删除失败");
                                            showToast("删除失败");
                                            break;

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
                break;
        }
    }


    /**
     * Posts the token and order id to the cancel endpoint. Code 0 returns result 111 and closes
     * the page; 1001 blanks the saved token, opens login and closes the page; any other code shows
     * the server's msg text.
     */
    private void detailOrder(String mallOrderId){
        String token= Tools.getToken(OrderDetailActivity.this);
        HashMap<String,String> params=new HashMap<>();
        params.put("token",token);
        params.put("mallOrderId",mallOrderId);
        PostFormBuilder post = OkHttpUtils.post();
        post.url(AppHttpUrl.cancelOrder).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("网络异常，取消失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("code");
                    switch (status) {/*
                        0成功
                        1001 token 过期，需要重新登陆
                         */
                        case 0:
                            Intent intent = new Intent(OrderDetailActivity.this, MyOrderActivity.class);
                            // The result, carried with an intent naming MyOrderActivity, reaches
                            // the opener only if it started this page for a result.
                            setResult(111, intent);
                            finish();
                            break;

                        case 1001://去登陆
                            // Overwrites the saved token with an empty string before login opens;
                            // unlike the fetch and delete handlers, this path also finishes the
                            // page.
                            MySharedPreference.save("token","" ,OrderDetailActivity.this);
                            Intent intent1=new Intent(OrderDetailActivity.this, LoginActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                            finish();
                            break;
                        case -1:
                            // getString throws JSONException when the reply has no msg; that
                            // exception is caught below and only printed, so no message shows.
                            Toast.makeText(OrderDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(OrderDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
