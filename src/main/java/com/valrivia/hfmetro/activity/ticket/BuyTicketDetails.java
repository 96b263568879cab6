/*
 * Shows the details of one ticket order and offers whatever actions that order's status allows.
 * onCreate reads the order id from the launching intent and calls orderInfo. Its callback fills
 * the shared trip fields and views from the server's OrderDetail, then switches the layout by the
 * order's status code. Click handlers then use those fields to open the map, guide or station
 * screens, re-buy the same trip, refund through a confirm dialog, or resume payment. Resuming
 * payment fetches an order string from the server, runs the Alipay PayTask on a worker thread, and
 * hands the result back to mHandler on the main thread.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.OrderDetail;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.view.dialog.MyDialog;
import com.valrivia.hfmetro.view.dialog.MyDialogOnClick;
import com.valrivia.hfmetro.pay.PayResult;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyTicketDetails extends AActivity {
    private final static String TAG = "BuyTicketDetails";
    @BindView(R.id.iv_r)
    ImageView iv_r;
    @BindView(R.id.tv_seeZhanDian)
    TextView tvSeeZhanDian;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.lay_success)
    LinearLayout laySuccess;
    @BindView(R.id.lay_user)
    LinearLayout lay_user;
    @BindView(R.id.lay_again)
    LinearLayout lay_again;
    @BindView(R.id.tv_again)
    TextView tv_again;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;
    @BindView(R.id.tv_r)
    TextView tv_r;
    int type = 0;
    int status = 0;
    int brightness;
    int isAutoBrightness = 0;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.lay_luXian)
    LinearLayout layLuXian;
    @BindView(R.id.lay_piaoJia)
    LinearLayout layPiaoJia;
    @BindView(R.id.line)
    View line;
    /**
     * Trip values copied from the loaded order in orderInfo's success branch. lay_again's re-buy
     * action forwards startName, endName, startId, endId, counts and totalFee to TicketActivity.
     * Until that load succeeds they stay empty strings, so a re-buy before then sends empty
     * extras.
     */
    String startNum = "";
    String endNum = "";
    String startName = "";
    String endName = "";
    String startId = "";
    String endId = "";
    String fee = "";
    String counts = "";
    String totalFee = "";
    /**
     * Sent as the "url" extra to LineMapActivity. When no order has loaded yet, the map screen
     * opens only if this string is non-empty.
     */
    String urlParam = "";
    /**
     * Starts as the intent's "orderid" extra and is posted by orderInfo, historyOrderInfo, refund
     * and getVoucherStatus. getOrderSpec replaces it with the server's orderId when that request
     * returns status 0.
     */
    String orderId = "";
    @BindView(R.id.tv_piaoMianMoney)
    TextView tvPiaoMianMoney;
    @BindView(R.id.tv_biaoTi)
    TextView tvBiaoTi;
    @BindView(R.id.tv_ticketno)
    TextView tv_ticketno;
    @BindView(R.id.tv_buttom1)
    TextView tvButtom1;
    @BindView(R.id.tv_buttom2)
    TextView tvButtom2;
    @BindView(R.id.tv_tickType)
    TextView tvTickType;
    /**
     * Stays null until orderInfo or historyOrderInfo parses a successful response, which is why
     * onClick checks it before reading station data.
     */
    OrderDetail orderdetail;
    @BindView(R.id.iv_erweima)
    ImageView iv_erweima;
    /**
     * Reused by the guide, station and re-buy click cases; the map case and the response callbacks
     * declare their own local intent instead.
     */
    Intent intent;
    /**
     * Tags the Message that carries the Alipay result string from the payment thread to mHandler,
     * which handles no other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Read from the "id" extra. Bundle.getInt yields 0 when the key is absent.
     */
    int idtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.ac_buy_ticket_details, "详情", 1, "退票");
        // Binding must come before getCache, because orderInfo's callback writes to these bound
        // views. config must also run first, because the request posts orderId.
        ButterKnife.bind(this);
        config();
        getCache();
    }

    private void config() {
        // getExtras returns null for an intent without extras, so this activity must be started
        // with a bundle; a missing "orderid" key gives a null orderId.
        orderId = getIntent().getExtras().getString("orderid");
        idtype = getIntent().getExtras().getInt("id");
    }

    @Override
    public void rListener(View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The screen always loads through the live order request; gethisCache below runs the history
     * variant, which parses a different response layout.
     */
    private void getCache() {
        orderInfo();
    }

    private void gethisCache() {
        historyOrderInfo();
    }

    @OnClick({R.id.tv_seeZhanDian, R.id.tv_buttom1, R.id.tv_buttom2, R.id.lay_again, R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_seeZhanDian:
                if (orderdetail != null) {
                    // The status is compared in string form, so an int or String status works the
                    // same way. For example, a status of 6 becomes "6" and the break leaves the
                    // switch without opening the map.
                    if (("" + orderdetail.getStatus()).equals("1") || ("" + orderdetail.getStatus()).equals("6") || ("" + orderdetail.getStatus()).equals("7")) {
                        break;
                    }
                    Intent intent = new Intent(getApplicationContext(), LineMapActivity.class);
                    intent.putExtra("url", urlParam);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                // Runs even when orderdetail is null, so with no order loaded the map opens only
                // on a non-empty urlParam.
                if (!TextUtils.isEmpty(urlParam)) {
                    Intent intent = new Intent(getApplicationContext(), LineMapActivity.class);
                    intent.putExtra("url", urlParam);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }

                break;
            case R.id.tv_buttom1:
                // Opens the usage guide screen unconditionally, with no extras.
                intent = new Intent(getApplicationContext(), UseGuideActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_buttom2:
                // Opens the station detail for the order's start station; "from" is "2" and
                // "lineid" is empty. Nothing happens until an order has loaded.
                if (orderdetail != null) {
                    intent = new Intent(getApplicationContext(), NewRouteDetail.class);
                    intent.putExtra("id", orderdetail.getStartStationId());
                    intent.putExtra("title", orderdetail.getStartStationName());
                    intent.putExtra("lineid", "");
                    intent.putExtra("from", "2");
                    startActivity(intent);
                }

                break;
            case R.id.lay_again:
                // The action follows the label the status branches left on tv_again. The re-buy
                // label sends the saved trip back to TicketActivity with FLAG_ACTIVITY_CLEAR_TOP
                // and closes this screen. The "继续支付" label, which is set only for status 1, starts
                // a new payment through getOrderSpec.
                if (tv_again.getText().equals("重新购票")) {
                    intent = new Intent(getApplicationContext(), TicketActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("startName", startName);
                    intent.putExtra("endName", endName);
                    intent.putExtra("startId", startId);
                    intent.putExtra("endId", endId);
                    intent.putExtra("counts", counts);
                    intent.putExtra("totalFee", totalFee);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (tv_again.getText().equals("继续支付")){
                    //生成继续支付的orderspec信息
                    getOrderSpec();

                }


                break;
            case R.id.tv_r:
                // Confirming calls refund; cancelling only closes the dialog. The message tells
                // the user the amount returns to Alipay within half an hour.
                new MyDialog(activity, -1, "温馨提示", "你确认要退票吗？\n购票金额会在半小时内\n退还到支付宝中。", new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View v) {
                        refund();
                    }

                    @Override
                    public void cancleOnClick(View v) {
                    }
                }).show();
                break;
        }
    }

    //获取单个订单信息
    private void orderInfo() {
        // Each request configures the builder returned by OkHttpFinal with HttpsConfig's socket
        // factory and the platform's default hostname verifier before posting.
        OkHttpClient.Builder OkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        OkHttpClient.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        OkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The server identifies the order by ticketOrderId and the user by the stored token; both
        // are sent as form fields.
        params.addFormDataPart("ticketOrderId", orderId);
        params.addFormDataPart("token", Tools.getToken(this));
        Log.e(TAG, "orderInfo: " + AppHttpUrl.getTicketOrderInfo);
        // MyHttpReqCallback receives this activity. Both overrides call through to it, failure
        // first and success after the response has been handled.
        HttpRequest.post(AppHttpUrl.getTicketOrderInfo, params, OkHttpClient, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                // On a transport or HTTP failure the base handler runs and the error is logged; no
                // view changes, so the screen keeps its layout defaults.
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "    " + msg);
            }

            @Override
            public void onMySuccess(String t) {
                System.out.println(TAG + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // The top-level "code" is sent as a string and parsed to an int. 0 is success,
                    // -20 forces a new login, and any other value shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            DecimalFormat df = new DecimalFormat("##0.00");
                            Gson gson = new Gson();
                            Type type = new TypeToken<OrderDetail>() {
                            }.getType();
                            // The order object sits under "data" as JSON text and Gson maps it
                            // onto OrderDetail through the TypeToken.
                            orderdetail = gson.fromJson(jsonObject.getString("data"), type);
                            startName = orderdetail.getStartStationName();
                            endName = orderdetail.getEndStationName();
                            // Ids, count and total are stored as strings by concatenating with "".
                            // For example, a start id of 12 becomes "12", ready for the re-buy
                            // intent extras.
                            startId = orderdetail.getStartStationId() + "";
                            endId = orderdetail.getEndStationId() + "";
                            counts = orderdetail.getNum() + "";
                            totalFee = orderdetail.getTotalPrice() + "";
                            tvPiaoMianMoney.setText("￥" + orderdetail.getPrice());
                            tvBegin.setText(orderdetail.getStartStationName());
                            tvEnd.setText(orderdetail.getEndStationName());
                            tvNum.setText(orderdetail.getNum() + "张");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // getExpireTime is given to Date as milliseconds since the epoch and
                            // formatted in the device's time zone. For example, 0 renders as
                            // 1970-01-01 in UTC zones.
                            Date date = new Date(orderdetail.getExpireTime());
                            String enddate = sdf.format(date);
                            if (!TextUtils.isEmpty(orderdetail.getExpireTime() + "")) {
                                tvTime.setText("截止日期  " + enddate);
                            }
                            tv_ticketno.setText(orderdetail.getTicketNo());
                            //截至日期，二维码
                            if (orderdetail.getData() != null && !("").equals(orderdetail.getData())) {

                                // The order's data string is encoded as the QR image; the view is
                                // left unchanged when it is null or empty.
                                String contentString = orderdetail.getData();
                                if (!contentString.equals("")) {
                                    // The QR bitmap is always 480 by 480 pixels with no logo
                                    // (null), whatever size the ImageView has.
                                    Bitmap qrCodeBitmap = CodeUtils.createImage(contentString, 480, 480, null);

                                    // The dp2px value for 160 is only printed and does not affect
                                    // the bitmap.
                                    System.out.println(">>二维码生成大小>>>" + Tools.dp2px(activity, (float) 160));
                                    iv_erweima.setImageBitmap(qrCodeBitmap);
                                } else {
                                    Toast.makeText(BuyTicketDetails.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Each status picks its own visibility set and message. 1 is unpaid
                            // with a continue-payment button, 2 is paid and usable, 3 is refund in
                            // progress, 4 is refunded, 5 is claimed, 6 is a system error with
                            // refund pending, and 7 is closed after 15 unpaid minutes. Any other
                            // status leaves the layout defaults.
                            if (("" + orderdetail.getStatus()).equals("1")) {
                                iv_r.setVisibility(View.GONE);
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_chulizhong);
                                tvFail.setText("很抱歉！您尚未完成购票支付，该订单将在15分钟之内取消，请知晓");
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                lay_again.setVisibility(View.VISIBLE);
                                tv_again.setText("继续支付");
                                tv_r.setVisibility(View.INVISIBLE);
                                lay_user.setVisibility(View.GONE);
                            } else if (("" + orderdetail.getStatus()).equals("2")) {
                                ivStatus.setVisibility(View.GONE);
                                lay_again.setVisibility(View.GONE);
                                lay_user.setVisibility(View.VISIBLE);
                                // For a paid order, the voucher status is queried as a second
                                // request while this callback is still running.
                                getVoucherStatus();
                                tvSeeZhanDian.setTextColor(getResources().getColor(R.color.tv_4e));
                                // Passes 255 to Tools.setLight with this activity, only for paid
                                // orders.
                                Tools.setLight(activity, 255);
                                //提醒文字
                                tv_reminder.setVisibility(View.VISIBLE);

                            } else if (("" + orderdetail.getStatus()).equals("3")) {
                                // Refund in progress: the refund entry is hidden but kept in place
                                // through INVISIBLE, and only the message stays.
                                ivStatus.setVisibility(View.GONE);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("正在处理退款,退款金额将自动返还。");
                                iv_r.setVisibility(View.GONE);
                                tv_r.setVisibility(View.INVISIBLE);
                            } else if (("" + orderdetail.getStatus()).equals("4")) {
                                // Refunded: the refunded stamp and a note pointing to Alipay
                                // billing replace the success panel.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yituikuan);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("退款金额已退还到你的原购票付款方式中。退款详情可以通过“支付宝 - 账单”查看");
                                iv_r.setVisibility(View.GONE);
                                tv_r.setVisibility(View.INVISIBLE);
                            } else if (("" + orderdetail.getStatus()).equals("5")) {
                                // Claimed: the success panel stays visible while the map link is
                                // removed.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yilingqu);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.VISIBLE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("您已领取此券。");
                                tvSeeZhanDian.setVisibility(View.GONE);
                                tv_r.setVisibility(View.INVISIBLE);
                            } else if (("" + orderdetail.getStatus()).equals("6")) {
                                // System error: the processing stamp is reused, but tv_r and iv_r
                                // keep whatever visibility they already had.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_chulizhong);
                                tvFail.setVisibility(View.VISIBLE);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                tvFail.setText("很抱歉!系统出现异常!退款金额会在半小时之内,退还到你的原购票付款方式中，请耐心等待.");
                            } else if (("" + orderdetail.getStatus()).equals("7")) {
                                // Closed for non-payment: the refund controls are hidden and the
                                // closed stamp is shown.
                                tv_r.setVisibility(View.INVISIBLE);
                                iv_r.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yiguanbi);
                                tvFail.setVisibility(View.VISIBLE);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                tvFail.setText("很抱歉!由于你未在15分钟之内完成支付，该订单已关闭，请知晓");
                            }
                            // The raw orderInfo is cached under "orderInfo" plus orderId.
                            // getString throws when the response lacks that key, and the throw
                            // lands in the catch after the views have already been filled.
                            MySharedPreference.save("orderInfo" + orderId, jsonObject.getString("orderInfo"), getApplicationContext());

                            break;

                        // An expired session clears the saved user id, sets "index" to "1", opens
                        // LoginActivity and closes this screen.
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        // No break is needed because default is the last case.
                        default:
                            showToast(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key is only printed; the screen keeps whatever
                    // was set before the throw.
                    e.printStackTrace();
                }

                // The base success handler runs after the response is handled, including after
                // finish in the -20 case.
                super.onMySuccess(t);
            }
        });
    }

    //获取单个订单历史信息
    private void historyOrderInfo() {
        // Posts the same request and endpoint as orderInfo, but reads the response with a
        // different layout and a different status table.
        OkHttpClient.Builder OkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        OkHttpClient.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        OkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("ticketOrderId", orderId);
        params.addFormDataPart("token", Tools.getToken(this));
        Log.e(">>>>>>>", "orderInfo: " + AppHttpUrl.getTicketOrderInfo);
        HttpRequest.post(AppHttpUrl.getTicketOrderInfo, params, OkHttpClient, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "    " + msg);
            }

            @Override
            public void onMySuccess(String t) {
                System.out.println(TAG + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Here "data" is parsed as a nested JSON object, and its own "status" field
                    // decides the branch instead of a top-level code.
                    JSONObject  data=new JSONObject(jsonObject.getString("data"));
                    int status = Integer.parseInt(data.getString("status"));
                    switch (status) {
                        case 0:
                            DecimalFormat df = new DecimalFormat("##0.00");
                            Gson gson = new Gson();
                            Type type = new TypeToken<OrderDetail>() {
                            }.getType();
                            // The OrderDetail comes from the top-level "orderInfo" string, not
                            // from "data". The trip fields used for re-buy are not refreshed on
                            // this path.
                            orderdetail = gson.fromJson(jsonObject.getString("orderInfo"), type);
                            tvBegin.setText(orderdetail.getStartStationName());
                            tvEnd.setText(orderdetail.getEndStationName());
                            tvNum.setText(orderdetail.getNum() + "张");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                         Date date = new Date(orderdetail.getExpireTime());
                            String enddate = sdf.format(date);
                            if (!TextUtils.isEmpty(orderdetail.getExpireTime() + "")) {
                                tvTime.setText("截止日期  " + enddate);
                            }
                            tv_ticketno.setText(orderdetail.getTicketNo());
                         //截至日期，二维码
                            if (orderdetail.getData() != null && !("").equals(orderdetail.getData())) {

                                String contentString = orderdetail.getData();
                                if (!contentString.equals("")) {
                                 Bitmap qrCodeBitmap = CodeUtils.createImage(contentString, 480, 480, null);

                                    System.out.println(">>二维码生成大小>>>" + Tools.dp2px(activity, (float) 160));
                                    iv_erweima.setImageBitmap(qrCodeBitmap);
                              } else {
                                    Toast.makeText(BuyTicketDetails.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
                             }
                            }
                            // Codes 1, 2 and 7 match orderInfo, but 3 through 6 carry other
                            // meanings here: 3 is claimed, 4 is expired after 7 days, 5 is a
                            // system error and 6 is refunded.
                            if (("" + orderdetail.getStatus()).equals("1")) {
                                iv_r.setVisibility(View.GONE);
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_chulizhong);
                                tvFail.setText("很抱歉！您尚未完成购票支付，该订单将在15分钟之内取消，请知晓");
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                lay_again.setVisibility(View.VISIBLE);
                                tv_again.setText("继续支付");
                                // Unlike orderInfo, the unpaid state removes tv_r from the layout
                                // with GONE instead of INVISIBLE.
                                tv_r.setVisibility(View.GONE);
                                lay_user.setVisibility(View.GONE);
                            } else if (("" + orderdetail.getStatus()).equals("2")) {
                                lay_again.setVisibility(View.GONE);
                                lay_user.setVisibility(View.VISIBLE);
                                getVoucherStatus();
                                tvSeeZhanDian.setTextColor(getResources().getColor(R.color.tv_4e));
                                Tools.setLight(activity, 255);
                                //提醒文字
                                tv_reminder.setVisibility(View.VISIBLE);

                            } else if (("" + orderdetail.getStatus()).equals("3")) {
                                // In the history table, status 3 shows the claimed stamp and the
                                // success panel.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yilingqu);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.VISIBLE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("您已领取此券。");
                                tvSeeZhanDian.setVisibility(View.GONE);
                            } else if (("" + orderdetail.getStatus()).equals("4")) {
                                // Expired ticket: no stamp, and the message says the refund will
                                // be returned automatically.
                                ivStatus.setVisibility(View.GONE);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("很抱歉!您尚未在7天内取票,车票已过期,退款金额将自动返还。");
                                iv_r.setVisibility(View.GONE);
                                tv_r.setVisibility(View.INVISIBLE);
                            } else if (("" + orderdetail.getStatus()).equals("5")) {
                                // A system error with refund pending maps to 5 here, not 6.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_chulizhong);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("很抱歉!系统出现异常!退款金额会在半小时之内,退还到你的原购票付款方式中，请耐心等待.");
                            } else if (("" + orderdetail.getStatus()).equals("6")) {
                                // Refunded maps to 6 in the history table.
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yituikuan);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                tvFail.setVisibility(View.VISIBLE);
                                tvFail.setText("退款金额已退还到你的原购票付款方式中。退款详情可以通过“支付宝 - 账单”查看");
                                iv_r.setVisibility(View.GONE);
                                tv_r.setVisibility(View.INVISIBLE);
                            } else if (("" + orderdetail.getStatus()).equals("7")) {
                                tv_r.setVisibility(View.INVISIBLE);
                                iv_r.setVisibility(View.GONE);
                                laySuccess.setVisibility(View.GONE);
                                ivStatus.setVisibility(View.VISIBLE);
                                ivStatus.setBackgroundResource(R.mipmap.icon_yiguanbi);
                                tvFail.setVisibility(View.VISIBLE);
                                lay_again.setVisibility(View.VISIBLE);
                                lay_user.setVisibility(View.GONE);
                                tvFail.setText("很抱歉!由于你未在15分钟之内完成支付，该订单已关闭，请知晓");
                            }
                            // Cached under a separate "historyOrderInfo" key so it does not
                            // overwrite the live order cache.
                            MySharedPreference.save("historyOrderInfo" + orderId, jsonObject.getString("orderInfo"), getApplicationContext());

                            break;

                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                super.onMySuccess(t);
            }
        });
    }

    //退票
    private void refund() {
        // The progress dialog stays up until one of the callbacks dismisses it.
        showProgressDialog();
        OkHttpClient.Builder OkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        OkHttpClient.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        OkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("ticketOrderId", orderId);
        params.addFormDataPart("token", Tools.getToken(this));
        System.out.println(AppHttpUrl.refund);
        // The refund is requested by ticketOrderId and token alone; the amount is decided by the
        // server.
        HttpRequest.post(AppHttpUrl.refund, params, OkHttpClient, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Dismissed before the base failure handler, so the dialog is gone whatever that
                // handler shows.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "    " + msg);
            }

            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                System.out.println(TAG + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // On success the "message" preference is set to "1", the order list
                            // opens and this screen closes. Any other code shows the server's msg
                            // and keeps the screen open.
                            showToast("退票成功");
                            MySharedPreference.save("message", "1", getApplicationContext());
                            Intent intent = new Intent(BuyTicketDetails.this, TicketOrderList.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissing again covers the paths where the earlier call was followed by a parse
                // error.
                dismissProgressDialog();
                super.onMySuccess(t);


            }
        });
    }

    //查询电子凭证状态
    private void getVoucherStatus() {
        // Uses the shared NORMAL_URL endpoint, where the "op" field names the operation, here
        // getVoucherStatus for this orderId.
        OkHttpClient.Builder OkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        OkHttpClient.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        OkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getVoucherStatus");
        params.addFormDataPart("orderId", orderId);
        params.addFormDataPart("token", Tools.getToken(this));
        System.out.println(AppHttpUrl.NORMAL_URL);
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, OkHttpClient, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                System.out.println(TAG + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // This endpoint reports its result under "status", not "code", and parseInt
                    // expects a numeric string.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    // No status value selects any action here, so the visible effects are the
                    // dialog dismissal and the base callback.
                    switch (status) {
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }
        });
    }

    private void getOrderSpec() {
        // The dialog is shown before the request and dismissed in both callbacks.
        showProgressDialog();
        OkHttpClient.Builder OkHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        OkHttpClient.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        OkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getOrderSpec");
        // The id is read again from the launching intent rather than from the orderId field, so a
        // retry posts the original id even after a server id has replaced the field.
        params.addFormDataPart("orderId", getIntent().getExtras().getString("orderid"));
        params.addFormDataPart("token", Tools.getToken(this));
        System.out.println(AppHttpUrl.NORMAL_URL);
        HttpRequest.post(AppHttpUrl.NORMAL_URL, params, OkHttpClient, new MyHttpReqCallback(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "    " + msg);
            }

            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                System.out.println(TAG + t);
                try {
                    final JSONObject jsonObject = new JSONObject(t);
                    // Status -20 forces a new login, 0 starts payment, and any other value shows
                    // the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;

                        case 0:
                            // The server's orderId replaces the field, so later requests from this
                            // screen use that id.
                            orderId = jsonObject.getString("orderId");
                            // orderSpec is the signed order string that Alipay's PayTask expects.
                            // It is passed through unchanged.
                            String sign = jsonObject.getString("orderSpec");
                            System.out.println(">>sign>>>" + sign);
                            // Copied into a final local so the anonymous Runnable can capture it.
                            final String payInfo = sign;
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask.pay blocks until the payment flow ends, so it runs
                                    // on this worker thread rather than the main thread.
                                    PayTask alipay = new PayTask(BuyTicketDetails.this);
                                    // The second argument is true, so the SDK shows its own
                                    // loading indicator while it works.
                                    String result = alipay.pay(payInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The raw result string goes to mHandler, which runs on the
                                    // thread that created it, so toasts and finish happen on the
                                    // main thread.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // A new plain thread is started for each payment attempt.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;

                        default:
                            showToast(jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure on this path is reported to the user as a payment failure.
                    showToast("支付失败");
                }
                dismissProgressDialog();
                super.onMySuccess(t);

            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this activity, the
     * main thread, so handleMessage can touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // PayResult splits the Alipay result string; only resultStatus decides the
                    // outcome, and resultInfo is read but not used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On "9000" the screen closes. finish does not stop this method, so the
                        // "message" preference is still set to "1" afterwards.
                        Toast.makeText(BuyTicketDetails.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                        MySharedPreference.save("message", "1", getApplicationContext());
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000" means the result is still being confirmed, so the screen
                            // stays open with a notice.
                            Toast.makeText(BuyTicketDetails.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(BuyTicketDetails.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Any status other than 9000 or 8000 falls to the failure toast; the screen
                    // stays open so the user can try again.
                    break;
                }
                default:
                    break;
            }
        }
    };

}
