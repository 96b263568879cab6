/*
 * Shows a payment screen for an order whose creation time comes in the launching Intent, counts
 * down a 15-minute payment window on a label, and pays through the Alipay SDK. onCreate reads the
 * extras, onResume rebuilds the countdown, and the pay button asks the server for order parameters
 * through getPayParams. The returned order string is handed to PayTask on a worker thread, and its
 * result is posted back to mHandler on the main thread. On success a result popup appears after
 * one second, and its own countdown, run by mHandle and myRunnale, finishes the screen with
 * RESULT_OK when ticketOrShop is 2.
 */
package com.valrivia.hfmetro.ui.activity.mine;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.pay.PayResult;
import com.valrivia.hfmetro.utils.DateUtils;
import com.zhouyou.http.exception.ApiException;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class PayMathodActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.lay_weixin)
    LinearLayout layWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.lay_zhifubao)
    LinearLayout layZhifubao;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Sent as the payType field of every pay request; nothing in this class reassigns it.
     */
    private String payType = "1";
    private String orderId = "";
    private String ticketId = "";
    private String ticketOrShop = "0"; // 1 ticket 2 shop
    String mallOrderId = "";
    /**
     * Drives the popup countdown through myRunnale, separately from mHandler, which receives SDK
     * results and is the handler onDestroy clears.
     */
    private Handler mHandle = new Handler();
    /**
     * Seconds left in the popup countdown; it is decremented before each display, so the label
     * shows 3, 2, 1, 0 and the fifth run ends the countdown.
     */
    int time = 4;
    @BindView(R.id.tv_time)
    TextView tv_time; // 支付时倒计时
    /**
     * Order creation time in milliseconds, the start of the 15-minute payment window that
     * buildTimer measures.
     */
    private long createTime;
    /**
     * Countdown label inside the result popup, looked up in showPopu; it is a different view from
     * tv_time on the activity layout.
     */
    TextView tvTime;
    PopupWindow popuNotice;
    CountDownTimer timer;
    private static final int SDK_PAY_FLAG = 1;
    private View payView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mathod);
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("付款方式");
        Intent intent = getIntent();
        Date now = new Date();
        ticketOrShop = intent.getStringExtra("ticketOrShop");
        // Both branches fall back to the current time when the createTime extra is absent, which
        // gives a full 15-minute window.
        if (ticketOrShop.equals("1")) {
            ticketId = intent.getStringExtra("data");
            createTime = intent.getLongExtra("createTime", now.getTime());
        } else if (ticketOrShop.equals("2")) {
            mallOrderId = intent.getStringExtra("mallOrderId");
            createTime = intent.getLongExtra("createTime", now.getTime());
        }
    }

    @OnClick({R.id.iv_back_header, R.id.lay_weixin, R.id.lay_zhifubao, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                // Returns early when antiShake.check() reports true, so that tap does nothing.
                if (antiShake.check())
                    return;
                finish();
                break;
            case R.id.lay_weixin:
                break;
            case R.id.lay_zhifubao:
                break;
            case R.id.btn:
                if (antiShake.check())
                    return;
                // Kept as the anchor view for the success popup that mHandler shows later.
                payView = view;
                // The label text doubles as the expiry flag: buildTimer writes this exact string
                // once the window has run out, so matching it blocks a new pay request.
                if (tv_time.getText().toString().trim().equals("付款超时")) {
                    showToast("付款超时，请重新购买");
                } else {
                    getPayParams();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the countdown is recomputed from createTime whenever the screen
        // comes back to the foreground.
        initView();
    }

    private void initView() {
        // Any running timer is cancelled before a new one is built, so two timers never write to
        // tv_time at once.
        if (timer == null) {
            buildTimer();
        } else {
            timer.cancel();
            buildTimer();
        }
    }

    // 付款时限为下单后 15 分钟
    private void buildTimer() {
        // The remaining time is createTime plus 900,000 ms minus the value DateUtils.getNowDate
        // returns; for example, createTime 1,000,000 and now 1,600,000 give 300,000 ms, about five
        // minutes.
        long restTime = this.createTime + 1000L * 15 * 60 - DateUtils.getNowDate("yyyyMMdd HHmmss");
        Log.i("cp3", "buildTimer restTime " + (this.createTime + 1000L * 15 * 60 - DateUtils.getNowDate("yyyyMMdd HHmmss")));
        Log.i("cp3", "CreateTime " + this.createTime);
        Log.i("cp3", "now " + DateUtils.getNowDate("yyyyMMdd HHmmss"));
        // With one second or less left, no timer is started and the label goes straight to the
        // timeout text.
        if (restTime > 1000L) {
            // The timer ticks every 100 ms, and onTick recomputes the remainder from the clock
            // instead of using millisUntilFinished, so the mm:ss shown follows the current time.
            timer = new CountDownTimer(restTime, 100L) {
                @Override
                public void onTick(long millisUntilFinished) {

                    Log.i("cp3", "restTime " + (PayMathodActivity.this.createTime + 1000L * 60 * 15 - DateUtils.getNowDate("yyyyMMdd HHmmss")));
                    PayMathodActivity.this.tv_time.setText(DateUtils.getDateToString(PayMathodActivity.this.createTime + 1000L * 60 * 15 - DateUtils.getNowDate("yyyyMMdd HHmmss"), "mm:ss"));

                }

                @Override
                public void onFinish() {

                    Log.i("cp3", "onFinish");
                    PayMathodActivity.this.tv_time.setText("付款超时");
                }
            }.start();
        } else {
            Log.i("cp3", "else onFinish");
            tv_time.setText("付款超时");
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and can touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw string returned by PayTask.pay; only resultStatus decides the
                    // outcome below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("TTT", "TTT-------------->" + resultStatus + "orderID" + orderId);

                        Toast.makeText(PayMathodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The popup is posted one second after the success toast and anchored to
                        // the pay button saved in payView.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                    showPopu(payView, R.layout.popu_pay_result);

                            }
                        }, 1000);


                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayMathodActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayMathodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

            }
        }
    };
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            // Because the decrement comes before the check, a start value of 4 shows 3 on the
            // first run and 0 on the fourth, and the fifth run, about four seconds after the
            // first, takes the else branch.
            time--;
            if (time >= 0) {
                mHandle.postDelayed(myRunnale, 1000);
                tvTime.setText(time + "");
            } else {

                // Only when ticketOrShop is 2 does expiry dismiss the popup and finish with
                // RESULT_OK; otherwise the chain stops and the popup stays open.
                if (ticketOrShop.equals("2")) {

                    popuNotice.dismiss();
                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    finish();
                }
            }
        }
    };

    private void showPopu(View view, int layoutId) {

            final View pview = getLayoutInflater().inflate(
                    layoutId, null);
            // The popup layout uses the same tv_time id as the activity, but this lookup searches
            // only the inflated popup view.
            tvTime = (TextView) pview.findViewById(R.id.tv_time);
            popuNotice = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);  // 创建PopupWindow实例
            popuNotice.setOutsideTouchable(true);
            popuNotice.setBackgroundDrawable(new ColorDrawable(0x44000000));
            popuNotice.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Removing pending runs before posting keeps a single countdown chain even if showPopu
            // is called again.
            mHandle.removeCallbacks(myRunnale);
            mHandle.post(myRunnale);
    }


    /*订单提交*/
    private void getPayParams() {
        // Sends the user token, mallOrderId and payType; the response is read for code, msg and a
        // data object holding param and orderNo.
        HashMap<String, String> mParamMap = new HashMap<>();
        mParamMap.put("token", UserInfoMgr.getToken());
        mParamMap.put("mallOrderId", mallOrderId);
        mParamMap.put("payType", payType);
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.pay, mParamMap, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());

            }

            @Override
            public void onResponse(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A code of 0 goes on to payment, and any other code shows the server's msg; a
                    // non-numeric code or a missing key throws into the catch below, which shows a
                    // failure toast.
                    if (Integer.parseInt(jsonObject.getString("code"))==0){
                        JSONObject param = jsonObject.getJSONObject("data");
                        String param1 = param.getString("param");
                        // orderNo is used only in the success log in mHandler.
                        orderId = param.getString("orderNo");
                        final String orderInfo = param1;   // 订单信息
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayMathodActivity.this);
                                // pay blocks until the Alipay flow ends, which is why it runs on
                                // payThread; the result returns to the main thread as an
                                // SDK_PAY_FLAG message.
                                String result = alipay.pay(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else {
                        showToast(jsonObject.getString("msg"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }

            @Override
            public void onError(String s) {
            }

        });

    }


}
