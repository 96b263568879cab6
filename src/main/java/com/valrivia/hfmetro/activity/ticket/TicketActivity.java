/*
 * Lets a user pick a departure and an arrival station and a ticket count from 1 to 10, asks the
 * server for the fare, and creates a ticket order that is passed to the payment screen. The
 * stations come from launch extras, from saved preferences, or from the results of picker screens.
 * Each change to the pair or the count leads to sumDiscountPrice, either directly or through
 * Judge. sumDiscountPrice stores the unit fare in price and shows the total. createOrder reads the
 * shared fields startid, endid, startNum, endNum, num and price, so totalFee only matches the
 * screen after a fare query has succeeded. onResume also refreshes the cached line and station
 * list in preferences.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.activity.shop.PayMathodActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.PriceBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.pay.PayResult;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.text.DecimalFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActivity extends AActivity {

    @BindView(R.id.tv_startname)
    TextView tvStartname;
    @BindView(R.id.tv_endname)
    TextView tvEndname;
    @BindView(R.id.ll_huan)
    LinearLayout llHuan;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_num_gone)
    TextView tvNumGone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    Intent intent;
    /**
     * Station numbers for each end, kept paired with startid/endid and swapped along with them; an
     * empty string means no station is chosen.
     */
    String startNum = "";
    String endNum = "";
    String sign = "";
    String orderId = "";

    /**
     * Order kind sent to the server. At 1 the order carries station ids, names and numbers, with a
     * total of price times num; any other value sends blank station fields and uses price2 and
     * num2 instead.
     */
    int type = 1;
    int num = 1;    //张数
    int num2 = 1;
    String originalPrice = "";
    /**
     * Unit fare as a whole-number string from the last successful fare query, "0" until then and
     * after Judge clears the pair. createOrder parses it with Integer.valueOf, so it must hold no
     * decimals.
     */
    String price = "0";
    String price2 = "2";
    String startid = "";
    String endid = "";
    /**
     * Formats the fen total as yuan with two decimals; sumDiscountPrice reads it only inside its
     * response callback, so it must exist before any response arrives.
     */
    DecimalFormat fnum;
    PriceBean pricebean = null;

    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_ticket, "购票", 1, R.mipmap.icon_jilu);
        // Binding must happen before HY_init, because HY_init writes to the bound text views and
        // may start a fare query.
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.tv_title)).setText("购票");
        HY_init();
        fnum = new DecimalFormat("##0.00");
    }

    /**
     * Opens the order history when a user id is stored, otherwise the login screen; an empty
     * "userid" preference is treated as logged out, the same check the lay_r click makes.
     */
    @Override
    public void rListener(View v) {
        if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), TicketOrderList.class);
            startActivity(intent);
        }
    }

    /**
     * Picker screens use request codes 1 for the start, 2 for the end and 10 for the map (which
     * returns both ends); onActivityResult matches on these codes.
     */
    @OnClick({R.id.lay_ditu, R.id.lay_r, R.id.bt_gou, R.id.ll_jian, R.id.ll_start, R.id.ll_huan, R.id.ll_jia, R.id.lay_zhinan, R.id.ll_stop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ditu: {
                Intent intent = new Intent(getApplicationContext(), LineMapActivity.class);
                intent.putExtra("type", "1");
                // REORDER_TO_FRONT brings an existing map activity forward instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 10);
                break;
            }

            case R.id.lay_zhinan: {
                Intent intent = new Intent(getApplicationContext(), UseGuideActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.lay_r:
                if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), TicketOrderList.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_start: {
                Intent intent = new Intent(getApplicationContext(), SelectionRouteList.class);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.ll_huan:
                // Only swaps when both names are non-empty; names, ids and numbers are moved
                // together so each id stays with its name and number, then the fare is re-queried
                // for the new direction.
                if (!"".equals(tvStartname.getText().toString()) && !"".equals(tvEndname.getText().toString())) {
                    String oldname = tvStartname.getText().toString();
                    String oldname2 = tvEndname.getText().toString();
                    String oldid = startid;
                    String oldid2 = endid;
                    String oldnum = startNum;
                    String oldnum2 = endNum;

                    startid = oldid2;
                    tvStartname.setText(oldname2);
                    startNum = oldnum2;
                    endid = oldid;
                    tvEndname.setText(oldname);
                    endNum = oldnum;
                    sumDiscountPrice();
                }
                break;
            case R.id.ll_stop: {
                Intent intent = new Intent(getApplicationContext(), SelectionRouteList.class);
                startActivityForResult(intent, 2);
                break;
            }
            // The hidden tvNumGone holds the current count and is read instead of num; e.g. "3"
            // becomes num 2, shows "2张", and nothing happens once it reads "1".
            case R.id.ll_jian:
                ivJia.setImageResource(R.mipmap.jia);
                if (!tvNumGone.getText().toString().equals("1")) {
                    num = Integer.valueOf(tvNumGone.getText().toString()) - 1;
                    tvNumGone.setText(num + "");
                    tvNum.setText(num + "张");
                    // At 1 the minus icon switches to its plain image, above 1 to the red one; the
                    // plus icon is reset first because any decrement leaves room below 10.
                    if (num == 1) {
                        ivJian.setImageResource(R.mipmap.jian);
                    } else {
                        ivJian.setImageResource(R.mipmap.jian_hong);
                    }

                    // A fare is only requested once both ends have ids; otherwise the count
                    // changes without re-pricing.
                    if (!"".equals(startid) && !"".equals(endid)) {
                        sumDiscountPrice();
                    }
                }

                break;
            case R.id.ll_jia:
                ivJian.setImageResource(R.mipmap.jian_hong);
                // The cap is tested on num but the new value comes from tvNumGone, so both must
                // stay in sync; e.g. 9 becomes 10 and the plus icon turns grey, after which
                // further taps are ignored.
                if (num != 10) {
                    num = Integer.valueOf(tvNumGone.getText().toString()) + 1;
                    tvNumGone.setText(num + "");
                    tvNum.setText(num + "张");
                    if (num == 10) {
                        ivJia.setImageResource(R.mipmap.jia_hui);
                    }
                    if (!"".equals(startid) && !"".equals(endid)) {
                        sumDiscountPrice();
                    }
                }

                break;
            case R.id.bt_gou:
                // Logged-out users are sent to login with "fromactivity" saved as "1". Otherwise
                // checks run in order: start station, end station, network, and only then
                // createOrder.
                if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
                    MySharedPreference.save("fromactivity", "1", getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if ("".equals(startid)) {
                        showToast("请选择出发站点");
                    } else if ("".equals(endid)) {
                        showToast("请选择到达站点");
                    } else {
                        if (!Tools.isNetworkAvailable(this)) {
                            showToast("网络连接超时，请确认网络后重试");
                        } else {
                            createOrder();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Needs launch extras holding a "type" string, since equals is called on it directly. "1"
     * takes the full route and an optional count from extras and prices at once; "3" takes the
     * route under lowercase keys and goes through Judge, which rejects identical stations; any
     * other value fills the route from preferences.
     */
    void HY_init() {
        if (getIntent().getExtras().getString("type").equals("1")) {
            startid = getIntent().getExtras().getString("startId");
            tvStartname.setText(getIntent().getExtras().getString("startName"));
            startNum = getIntent().getExtras().getString("startNum");

            endid = getIntent().getExtras().getString("endId");
            tvEndname.setText(getIntent().getExtras().getString("endName"));
            endNum = getIntent().getExtras().getString("endNum");
            // A missing or empty "counts" keeps num at its default of 1; a present value must
            // parse as an integer.
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("counts"))) {
                num = Integer.valueOf(getIntent().getExtras().getString("counts"));
            }
            tvNumGone.setText(num + "");
            tvNum.setText(num + "张");
            sumDiscountPrice();
        } else if (getIntent().getExtras().getString("type").equals("3")) {
            Bundle b = getIntent().getExtras();
            startid = b.getString("startid");
            endid = b.getString("endid");
            tvStartname.setText(b.getString("startname"));
            tvEndname.setText(b.getString("endname"));
            startNum = b.getString("startnum");
            endNum = b.getString("endnum");
            System.out.println(">>>startNum>>" + endNum);
            Judge();
        } else {

            // The start comes from "nearbyid" when set, else from the last trip's end
            // ("Historyendid"), else it shows the placeholder with empty id and number.
            if (TextUtils.isEmpty(MySharedPreference.get("nearbyid", "", getApplicationContext()))) {
                if (TextUtils.isEmpty(MySharedPreference.get("Historyendid", "", getApplicationContext()))) {
                    tvStartname.setText("请选择");
                    startid = "";
                    startNum = "";
                } else {
                    tvStartname.setText(MySharedPreference.get("Historyendname", "", getApplicationContext()));
                    startid = MySharedPreference.get("Historyendid", "", getApplicationContext());
                    startNum = MySharedPreference.get("Historyendnum", "", getApplicationContext());
                }
            } else {
                startid = MySharedPreference.get("nearbyid", "", getApplicationContext());
                tvStartname.setText(MySharedPreference.get("nearbyname", "", getApplicationContext()));
                startNum = MySharedPreference.get("nearbynum", "", getApplicationContext());
            }

            // When the stored history start equals the nearby id, the end defaults to the history
            // end; otherwise it defaults to the history start. Both branches show the placeholder
            // when "Historyendid" is empty.
            if (MySharedPreference.get("Historystartid", "", getApplicationContext()).equals(MySharedPreference.get("nearbyid", "", getApplicationContext()))) {
                if (TextUtils.isEmpty(MySharedPreference.get("Historyendid", "", getApplicationContext()))) {
                    tvEndname.setText("请选择");
                    endid = "";
                    endNum = "";
                } else {
                    tvEndname.setText(MySharedPreference.get("Historyendname", "", getApplicationContext()));
                    endid = MySharedPreference.get("Historyendid", "", getApplicationContext());
                    endNum = MySharedPreference.get("Historyendnum", "", getApplicationContext());
                }
            } else {
                if (TextUtils.isEmpty(MySharedPreference.get("Historyendid", "", getApplicationContext()))) {
                    tvEndname.setText("请选择");
                    endid = "";
                    endNum = "";
                } else {
                    tvEndname.setText(MySharedPreference.get("Historystartname", "", getApplicationContext()));
                    endid = MySharedPreference.get("Historystartid", "", getApplicationContext());
                    endNum = MySharedPreference.get("Historystartnum", "", getApplicationContext());
                }
            }

            // Priced here only when both ids ended up non-empty, unlike the "1" branch, which
            // prices unconditionally.
            if (!"".equals(endid) && !"".equals(startid)) {
                sumDiscountPrice();
            }

        }
    }

    @Override
    public void onResume() {
        // "isGet" is set to "1" before the list request, and getStation's failure callback clears
        // it, so it is "1" unless the latest fetch failed.
        MySharedPreference.save("isGet", "1", getApplicationContext());
        getStation();
        super.onResume();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("TTT", "TTT-------------->" + resultStatus + "orderID" + orderId);
                        MySharedPreference.save("Historyendname", tvEndname.getText().toString(), getApplicationContext());
                        Toast.makeText(TicketActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(TicketActivity.this, BuyTicketDetails.class);
                                intent.putExtra("orderid", orderId);
                                intent.putExtra("id", 1);
                                startActivity(intent);
                            }
                        }, 1000);

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(TicketActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(TicketActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void createOrder() {
        // The progress dialog is dismissed in both the success and failure callbacks of the order
        // request.
        showProgressDialog();
        // Each request configures the builder from the OkHttpFinal singleton with HttpsConfig's
        // SSL socket factory and the platform default hostname verifier before posting.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "createOrder");
        // The stored user id is sent as the token, with "-1" if none; bt_gou only calls this
        // method when an id is stored.
        params.addFormDataPart("token", MySharedPreference.get("userid", "-1", getApplicationContext()));
        params.addFormDataPart("type", String.valueOf(type));
        if (type == 1) {
            params.addFormDataPart("startNum", startNum);
            params.addFormDataPart("endNum", endNum);
        } else {
            params.addFormDataPart("startNum", "");
            params.addFormDataPart("endNum", "");
        }

        if (type == 1) {
            params.addFormDataPart("startStationId", startid);
            params.addFormDataPart("endStationId", endid);
            params.addFormDataPart("startName", tvStartname.getText().toString());
            params.addFormDataPart("endName", tvEndname.getText().toString());
        } else {
            params.addFormDataPart("startId", "");
            params.addFormDataPart("startName", "");
            params.addFormDataPart("endName", "");
        }
        if (type == 1) {
            if (!TextUtils.isEmpty(price)) {
                // totalFee is in fen: unit price × count × 100, e.g. price "4" with num 3 gives
                // 1200. It is omitted if price is empty.
                params.addFormDataPart("totalFee", String.valueOf(Integer.valueOf(price) * num * 100));
            }
        } else {
            if (!TextUtils.isEmpty(price2)) {
                params.addFormDataPart("totalFee", String.valueOf(Integer.valueOf(price2) * num2 * 100));
            }
        }
        if (type == 1) {
            params.addFormDataPart("num", String.valueOf(num));
        } else {
            params.addFormDataPart("num", String.valueOf(num2));
        }
        if (type != 1) {
            // Non-1 orders also send the unit price in fen; type 1 orders send no separate price
            // field.
            params.addFormDataPart("price", String.valueOf(Integer.valueOf(price2) * 100));
        }
        Log.e(">>>>>>", "createOrder");
        HttpRequest.post(AppHttpUrl.createTicketOrder, params, builder, new MyHttpReqCallback(MyApplication.getInstance()) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                Log.e(">>>>>>", "onMySuccess: " + result);
                try {
                    JSONObject fatherObj = new JSONObject(result);
                    // Any non-zero "code" shows the server message and stops, so no payment screen
                    // opens.
                    if (Integer.parseInt(fatherObj.getString("code")) != 0) {
                        showToast(fatherObj.getString("msg"));
                        return;
                    }
                    String data = fatherObj.getString("data");
                    Log.e(">>>>>>", "onMySuccess: " + data);

                    showToast("创建购票订单成功");
                    Date date = new Date();
                    long timestamp = date.getTime();
                    // The raw "data" string is passed on unparsed, with "ticketOrShop" "1" marking
                    // a ticket order and the creation time in epoch milliseconds.
                    Intent intent = new Intent(TicketActivity.this, PayMathodActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("ticketOrShop", "1");
                    intent.putExtra("createTime", timestamp);
                    startActivity(intent);
                } catch (Exception e) {
                    // Parse errors are only printed; the dialog is already dismissed at this
                    // point, so the screen stays usable.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 计算折扣价格
     */
    private void sumDiscountPrice() {
        // Sends only the count and the two station ids with no token, so the quote can be fetched
        // while logged out.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("num", "" + num);
        params.addFormDataPart("startStationId", startid);
        params.addFormDataPart("endStationId", endid);

        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/ticketPrice/query", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject fatherObj = new JSONObject(result);
                    String code = fatherObj.getString("code");
                    int resultCode = Integer.parseInt(code);
                    switch (resultCode) {
                        // Code -20 clears the stored user id, sets "index" to "1", opens login and
                        // finishes this screen.
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        // On success the unit "price" is kept for createOrder, and "totalPrice"
                        // (in fen) is shown in yuan, e.g. 600 / 100 gives "6.00元".
                        case 0:
                            JSONObject obj = fatherObj.getJSONObject("data");
                            price = obj.getString("price");
                            String discountPrice = obj.getString("totalPrice");
                            Float f = Float.valueOf(discountPrice) / 100;
                            tvPrice.setText(fnum.format(f) + "元");
                            break;
                        // Other codes show the server message and leave price and the displayed
                        // total from the previous query unchanged.
                        default:
                            showToast(fatherObj.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The base callback runs after the local handling, including after a parse error.
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Code 1 sets the start, 2 sets the end and 10 sets
        // both; data is assumed non-null with extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                startid = data.getExtras().getString("id");
                tvStartname.setText(data.getExtras().getString("name"));
                startNum = data.getExtras().getString("num");
                System.out.println(">>>startNum>>" + startNum);
            } else if (requestCode == 2) {
                endid = data.getExtras().getString("id");
                tvEndname.setText(data.getExtras().getString("name"));
                endNum = data.getExtras().getString("num");
                System.out.println(">>>endNum>>" + endNum);
            } else if (requestCode == 10) {
                startid = data.getExtras().getString("startid");
                endid = data.getExtras().getString("endid");
                tvStartname.setText(data.getExtras().getString("startname"));
                tvEndname.setText(data.getExtras().getString("endname"));
                startNum = data.getExtras().getString("startnum");
                endNum = data.getExtras().getString("endnum");
                System.out.println(">>>startNum>>" + endNum);
            }
            // Runs after any successful result, even an unmatched request code, so same-station
            // checks and re-pricing happen in one place.
            Judge();
        }
    }

    /**
     * 获取站点信息
     */
    private void getStation() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("parentId", "0");

        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineStation/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject fatherObj = new JSONObject(result);
                    // This endpoint is read through "status" rather than "code"; only 0 stores the
                    // list, and any other status leaves the previous cache in place.
                    String status = fatherObj.getString("status");
                    int resultCode = Integer.parseInt(status);
                    switch (resultCode) {
                        case 0:
                            MySharedPreference.save("lineList", fatherObj.getString("data"), getApplicationContext());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Clearing "isGet" marks the cached list as not refreshed after a failed request.
                MySharedPreference.save("isGet", "", getApplicationContext());
            }
        });
    }

    /**
     * Without a network it only shows a toast. When both ids are set and equal, it clears the end
     * and resets the price text, original price and price to "0". When both are set and differ, it
     * queries the fare. If either id is empty it does nothing.
     */
    public void Judge() {
        if (!Tools.isNetworkAvailable(this)) {
            showToast("网络未连接，请重新连接");
        } else if (!"".equals(startid) && !"".equals(endid)) {
            if (startid.equals(endid)) {
                showToast("出发、到达站不能相同");
                endid = "";
                tvEndname.setText("请选择");
                endNum = "";
                tvPrice.setText("0.00元");
                tvOriginalPrice.setText("");
                price = "0";
            } else {
                sumDiscountPrice();
            }
        }
    }
}
