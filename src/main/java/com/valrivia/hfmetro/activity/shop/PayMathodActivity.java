/*
 * Lets the user pay an unpaid ticket order or shop order through Alipay within 15 minutes of the
 * order's creation time. onCreate reads the order kind, its id and createTime from the Intent.
 * Each onResume rebuilds a countdown that writes either the remaining mm:ss or a timeout text into
 * tv_time, and the pay button reads that text before asking the server for a signed order string.
 * The string is handed to PayTask on a worker thread, and the result comes back through mHandler
 * on the main thread. A 9000 status opens a popup whose own countdown on mHandle then opens the
 * home screen or the ticket details.
 */
package com.valrivia.hfmetro.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.activity.ticket.BuyTicketDetails;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.pay.PayResult;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMathodActivity extends AActivity implements View.OnClickListener {
    private static final String TAG = "PayMathodActivity";

    private LinearLayout llBack;
    private Button btPay;
    private CheckBox cbAliPay;
    private CheckBox cbWeiXing;
    private CheckBox cbBankCard;
    private PopupWindow popuNotice;
    /**
     * Drives only the post-payment popup countdown (myRunnale); payment results go through the
     * separate mHandler.
     */
    private Handler mHandle = new Handler();
    private TextView tvTime;
    /**
     * Start value of the popup countdown. myRunnale decrements before displaying, so the popup
     * shows 3, 2, 1, 0 and leaves on the fifth run, about four seconds after opening.
     */
    private int time = 4;
    private View view;
    private boolean isSuccess = false;
    private static final int SDK_PAY_FLAG = 1;
    private String payType = "1"; //     1 支付宝   2 微信
    private String orderId = "";
    /**
     * Order creation time in milliseconds; the payment window closes 900000 ms (15 minutes) after
     * it. It stays 0 when ticketOrShop is neither "1" nor "2".
     */
    private long createTime;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PayMathodActivity.class);
        context.startActivity(intent);
    }

    private String mallOrderId;
    private String ticketId = "";
    private String ticketOrShop = "0";      // 1 表是购票   2 表示购物

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Date nowDate = new Date();                      // 当前时间
        ticketOrShop = intent.getStringExtra("ticketOrShop");
        // Null becomes "0" so the later equals calls cannot throw; onClick then takes the
        // parameter-error branch.
        if (ticketOrShop == null) ticketOrShop = "0";
        if (ticketOrShop.equals("1")) {
            ticketId = intent.getStringExtra("data");  //  票订单id
            // When the extra is missing the creation time falls back to now, which gives a full
            // 15-minute window.
            createTime = intent.getLongExtra("createTime",nowDate.getTime());   // 创建时间
        }
        if (ticketOrShop.equals("2")) {
            mallOrderId = intent.getStringExtra("mallOrderId");  //  商城订单id
            createTime = intent.getLongExtra("createTime",nowDate.getTime());   // 创建时间

        }
        Log.e(TAG, "onCreate: "  + mallOrderId);
        setContentView(R.layout.activity_pay_mathod);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once: views are looked up again and the countdown is
        // rebuilt from createTime, so time spent paused is counted.
        initView();
        initEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops label updates while the page is hidden; onResume builds a fresh timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending payment result and the delayed popup post so neither runs after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        btPay = (Button) findViewById(R.id.bt_pay);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        cbAliPay = (CheckBox) findViewById(R.id.cb_alipay);
        cbWeiXing = (CheckBox) findViewById(R.id.cb_weixing);
        cbBankCard = (CheckBox) findViewById(R.id.cb_bank_card);

        cbWeiXing.setVisibility(View.GONE);
        if (timer == null) {// 已有倒计时则先取消再重建
            buildTimer();
        } else {
            timer.cancel();
            buildTimer();
        }


    }
    private void initEvent() {
        llBack.setOnClickListener(this);
        btPay.setOnClickListener(this);
        cbBankCard.setOnClickListener(this);
        cbWeiXing.setOnClickListener(this);
        cbAliPay.setOnClickListener(this);
    }

    private void buildTimer() {
        // Remaining payment time is createTime plus 15 minutes minus the current time from
        // DateUtils. Example: for an order created 10 minutes ago this is 900000 - 600000 = 300000
        // ms.
        final long restTime = createTime + 900000L -DateUtils.getNowDate("yyyyMMdd HHmmss");
        Log.i("cp3", "buildTimer restTime "  + (createTime + 900000L -DateUtils.getNowDate("yyyyMMdd HHmmss")));
        Log.i("cp3", "CreateTime " +createTime );
        Log.i("cp3", "now " +DateUtils.getNowDate("yyyyMMdd HHmmss") );
        // Less than one second left counts as expired and the timeout text is written at once;
        // onClick treats that exact text as the closed state.
        if (restTime >1000) {
            // Ticks every 100 ms so the mm:ss label changes promptly.
            timer = new CountDownTimer(restTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("cp3", "restTime "  + (createTime + 900000L -DateUtils.getNowDate("yyyyMMdd HHmmss")));
                    // The label is recomputed from the clock rather than from millisUntilFinished,
                    // so it follows the real time left even when ticks arrive late.
                    tv_time.setText(DateUtils.getDateToString((createTime + 900000L -DateUtils.getNowDate("yyyyMMdd HHmmss")),"mm:ss"));
                }
                @Override
                public void onFinish() {
                    Log.i("cp3", "onFinish");
                    // This string is what onClick compares against to refuse payment.
                    tv_time.setText("付款超时");
                }
            }.start();
        }else {
            Log.i("cp3", "else onFinish");
            tv_time.setText("付款超时");
        }
    }

    /**
     * Countdown label on the page itself; it is not tvTime, which belongs to the result popup.
     */
    TextView tv_time;
    CountDownTimer timer;
    int PayTime = 900;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The checkboxes act as a radio group: each case checks one box, clears the others and
            // sets payType, which is sent with the pay request.
            case R.id.cb_weixing: {
                cbAliPay.setChecked(false);
                cbBankCard.setChecked(false);
                cbWeiXing.setChecked(true);
                payType = "2";   // 微信
                break;
            }

            case R.id.cb_alipay: {
                cbAliPay.setChecked(true);
                cbBankCard.setChecked(false);
                cbWeiXing.setChecked(false);
                payType = "1";  // 支付宝
            }
                break;
            case R.id.bt_pay:
                // The pay button is kept as the anchor for the result popup shown later from
                // mHandler.
                view = v;
                 // Both branches refuse to pay once the label shows the timeout text. Shop orders
                 // use the mall pay endpoint and tickets use the ticket endpoint.
                 if (ticketOrShop.equals("2")) {  // 表示购物
                    if (tv_time.getText().toString().trim().equals("付款超时")) {   // 已经关闭
                        showToast("付款超时，请重新购买");
                    }else  {
                        getPayParams();
                    }
                }else if (ticketOrShop.equals("1")) { // 表示购票
                     if (tv_time.getText().toString().trim().equals("付款超时")) {   // 已经关闭
                         showToast("付款超时，请重新购买");
                     }else {
                         getTicketPayParams();
                     }
                }else {
                     showToast("参数错误");
                 }
                break;
        }
    }

    /**
     * Covers the screen with a translucent popup built from the given layout. tvTime is taken from
     * the popup, so myRunnale writes there and not to the page label.
     */
    private void showPopu(View view, int layout) {
        View popu = this.getLayoutInflater().inflate(layout, null);
        tvTime = (TextView) popu.findViewById(R.id.tv_time);
        popuNotice = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuNotice.setOutsideTouchable(true);
        popuNotice.setBackgroundDrawable(new ColorDrawable(0x44000000));
        popuNotice.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The first countdown step runs right away, and myRunnale then reposts itself every
        // second.
        mHandle.post(myRunnale);
    }


    /**
     * 支付宝参数
     */
    private void getTicketPayParams(){
        // Requests Alipay parameters for a ticket order. An empty ticketId ends the method with a
        // toast before any request is sent.
        Map<String, String> params = new HashMap<String, String>();
        String token = Tools.getToken(this);
        params.put("token", token);
        params.put("payType", payType);
        if (ticketId.equals("")) {
            showToast("参数错误");
            return;
        }else {
            params.put("ticketOrderId", ticketId);
        }
        Log.e(TAG, "getTicketPayParams: payType=" + payType + ", ticketOrderId=" + ticketId);
        // For code 0 the response's data field arrives as a string and is parsed again; its param
        // holds the signed order string and orderNo the order number. Code 1001 opens login, and
        // other codes do nothing.
        OkHttpUtils.post().params(params).url(AppHttpUrl.getTicketParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.toString());
                showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            isSuccess = true;
                            JSONObject data = new JSONObject(jsonObject.getString("data").toString());
                            final String sign = data.getString("param");
                            orderId = data.getString("orderNo");

                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayMathodActivity.this);
                                    // PayTask.pay blocks until the Alipay flow ends, which is why
                                    // it runs on a new thread; true asks the SDK to show its
                                    // loading view.
                                    String result = alipay.pay(sign, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result is passed back to the main thread through
                                    // mHandler, which handles all UI updates for it.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        case 1001:
                            Intent intent = new Intent(PayMathodActivity.this, LoginActivity.class);
                            // CLEAR_TOP brings an existing login screen forward and closes the
                            // screens above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
                }
        });

    }

    /**
     * 获取支付宝参数
     */
    private void getPayParams() {
        // Follows the same flow as getTicketPayParams, but for a mall order sent to
        // AppHttpUrl.pay, with no empty-id check.
        Map<String, String> params = new HashMap<String, String>();
        String token = Tools.getToken(this);
        params.put("token", token);
        params.put("mallOrderId", mallOrderId);
        params.put("payType", payType);
        Log.e(TAG, "getPayParams: mallOrderId=" + mallOrderId + ", payType=" + payType);
        Log.e(TAG, "onResponse: 1" +AppHttpUrl.pay );
        OkHttpUtils.post().params(params).url(AppHttpUrl.pay).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: "+e.toString() );
                showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse:1 "+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            isSuccess = true;
                            JSONObject data = new JSONObject(jsonObject.getString("data").toString());
                            final String sign = data.getString("param");
                            orderId = data.getString("orderNo");

                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayMathodActivity.this);
                                    String result = alipay.pay(sign, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        case 1001:
                            Intent intent = new Intent(PayMathodActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string into its status and result fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        // 支付宝回调
                        Log.d("TTT", "TTT-------------->" + resultStatus + "orderID" + orderId);
                        // Shows the success toast now and the popup one second later; view is the
                        // pay button saved in onClick.
                        Toast.makeText(PayMathodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPopu(view, R.layout.popu_pay_result);
                            }
                        },1000);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Every status other than 9000 and 8000 is reported as a failed
                            // payment.
                            Toast.makeText(PayMathodActivity.this,
                                    "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 该笔订单支付失败
                            Toast.makeText(PayMathodActivity.this,
                                    "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Popup countdown that writes each number into the popup's tvTime.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time >= 0) {
                mHandle.postDelayed(myRunnale, 1000);
                tvTime.setText(time + "");
            } else {  // 支付成功之后 倒计时器结束跳出
                    // Shop orders return to the main screen, and ticket orders open their details
                    // with the order id and an id value of 1. In both cases the popup is dismissed
                    // before leaving.
                    if (ticketOrShop.equals("2")) {   //  回到主页
                        popuNotice.dismiss();
                        isSuccess = true;
                        Intent intent = new Intent(PayMathodActivity.this,MainActivity.class);
                        startActivity(intent);
                    }
                    if (ticketOrShop.equals("1")) {    // 跳到详情
                            popuNotice.dismiss();
                            isSuccess = true;
                            Intent intent = new Intent(PayMathodActivity.this,BuyTicketDetails.class);
                             intent.putExtra("orderid", ticketId);
                            intent.putExtra("id", 1);
                            startActivity(intent);
                    }
            }
        }
    };

}
