/*
 * Shows the payment-channel screen and keeps it in step with the server's record of whether the
 * user has a bound payment account. Each onResume calls userInfo, which posts to /user/get and
 * stores userQrId and payAgency in fields; initView then reads those fields to show either the
 * bound layout or the bind layout. Tapping the Alipay bind row first checks that the Alipay login
 * activity resolves on the device, then zhifubao posts to /user/bindAliPay and opens the URL the
 * server returns. The change row calls delate, which posts to /user/unbindPay and redraws the
 * screen as unbound on success. All three requests send the saved "userid" preference as the token
 * form field and set HttpsConfig's socket factory on the builder from OkHttpFinal's instance
 * before posting.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.MainActivity;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BoundActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pay)
    View viewPay;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_zhifubao1_yinlian)
    RelativeLayout layZhifubao1Yinlian;
    @BindView(R.id.lay_yinlian1_yinlian)
    RelativeLayout layYinlian1Yinlian;
    @BindView(R.id.lay_zhifubao2_yinlian)
    LinearLayout layZhifubao2Yinlian;
    @BindView(R.id.lay_yinlian2_yinlian)
    LinearLayout layYinlian2Yinlian;
    @BindView(R.id.lay_change)
    LinearLayout layChange;
    /**
     * Looked up by hand in onCreate instead of bound by ButterKnife; initView shows it only in the
     * bound state.
     */
    TextView tvBuyBus;
    String TAG = "BoundActivity";
    /**
     * userQrId from /user/get; empty or the literal text "null" means unbound to initView.
     * zhifubao sets it to "1111" on a successful bind reply and delate sets it to "" after
     * unbinding.
     */
    String userqid;
    /**
     * payAgency from /user/get; initView shows the bound layout only when this is "0000" or
     * "0101".
     */
    String payAgency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound);
        ButterKnife.bind(this);
        tvTitle.setText("支付渠道");
        ivR = (ImageView) findViewById(R.id.iv_r);
        ivR.setVisibility(View.GONE);
        tvBuyBus = (TextView) findViewById(R.id.tv_buy_bus);
        tvBuyBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoundActivity.this, MainActivity.class);
                // Passes the view id R.id.ll_saoma under "selectTabID" for MainActivity to read
                // when it starts.
                intent.putExtra("selectTabID", R.id.ll_saoma);
                startActivity(intent);
            }
        });
    }

    /**
     * Needs userqid (and, when that is set, payAgency) filled in by userInfo or delate first. For
     * an empty or "null" userqid it hides the bound row, the divider and the buy button, and shows
     * the bind row. Otherwise only payAgency "0000" or "0101" switches to the bound layout; any
     * other value, for example "0200", leaves every view's visibility as it already was.
     */
    private void initView() {
        if(userqid.toString().equals("") || userqid.toString().equals("null") ){
            viewPay.setVisibility(View.GONE);
            layZhifubao1Yinlian.setVisibility(View.GONE);
            layZhifubao2Yinlian.setVisibility(View.VISIBLE);
            tvBuyBus.setVisibility(View.GONE);
        }else {
            if (payAgency.toString().equals("0000") || payAgency.toString().equals("0101")){
                viewPay.setVisibility(View.VISIBLE);
                layZhifubao1Yinlian.setVisibility(View.VISIBLE);
                layZhifubao2Yinlian.setVisibility(View.GONE);
                tvBuyBus.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the Alipay page or the real-name screen
        // re-reads the binding state and redraws through initView.
        userInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The WeChat and UnionPay rows only show a not-yet-available toast; btn only reports whether
     * the Alipay component resolves.
     */
    @OnClick({R.id.lay_zhifubao2_yinlian, R.id.lay_weixin2_yinlian, R.id.lay_yinlian2_yinlian,R.id.lay_change,R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            绑定支付宝
            case R.id.lay_zhifubao2_yinlian:
                // Binding starts only when the Alipay login activity resolves on this device;
                // otherwise a toast asks the user to install Alipay.
                if(checkAppInstalled(this,pkg1,pkg2)){
                    zhifubao();
                }else {
                    showToast("您还未安装支付宝，请先安装支付宝");
                }
                break;
//            绑定微信
            case R.id.lay_weixin2_yinlian:
                showToast("此功能暂未开通，敬请期待");
                break;

//            绑定银联
            case R.id.lay_yinlian2_yinlian:
                showToast("此功能暂未开通，敬请期待");
                break;
            case R.id.lay_change:
                delate();
                break;
            case R.id.btn:
                if(checkAppInstalled(this,pkg1,pkg2)){
                    showToast("已安装");
                } else {
                    showToast("未安装");
                }
        }
    }
    String pkg1="com.eg.android.AlipayGphone";
    String pkg2="com.eg.android.AlipayGphone.AlipayLogin";

    /**
     * Builds an explicit intent for component pkg/cls and asks PackageManager for matching
     * activities with MATCH_ALL; a non-empty list returns true. Because it tests one activity
     * class, a package that is installed but lacks that class gives false.
     */
    public static boolean checkAppInstalled(Context context, String pkg, String cls) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName(pkg, cls);
        intent.setComponent(cmp);
        List<ResolveInfo> rf = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (rf.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Posts the token to /user/bindAliPay. For code 0 the data field holds a URL that is opened
     * with ACTION_VIEW, and userqid becomes "1111"; for code -2 RealNameActivity opens; other
     * codes do nothing beyond the base callback.
     */
    public void zhifubao() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The same three builder lines come before every request in this class, so each post uses
        // this socket factory and the platform's default hostname verifier.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/bindAliPay", params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "   " + msg);

            }

            @Override
            public void onMySuccess(String response) {
                String result = response;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code field is read as a string and parsed to an int. A missing code, msg
                    // or data throws JSONException, which is only printed, and super.onMySuccess
                    // below still runs.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    switch (status) {
//                    -2   未实名
                        case 0:
                            userqid = "1111";
                            String ur = jsonObject.getString("data");
                            System.out.println("参数是" + ur);
                            Uri uri = Uri.parse(ur);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                            break;
                        case -2:
                            Intent intent1 = new Intent(BoundActivity.this, RealNameActivity.class);
                            startActivity(intent1);
                            break;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts the token to /user/unbindPay. Code 0 shows a success toast, empties userqid and reruns
     * initView, which then takes its unbound branch and shows the bind row again. Any other code
     * shows a toast with the code and the server's msg.
     */
    public void delate() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/unbindPay", params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: " + errorCode + "   " + msg);

            }

            @Override
            public void onMySuccess(String response) {
                String result = response;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    switch (status) {
                        case 0:
                            showToast("支付宝解绑成功");
                            userqid = "";
                            initView();
                            break;

                        default:
                            showToast("code为"+status+"msg是: "+msg);
                            break;


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts the token to /user/get. Code -20 empties the saved token, saves index "1" and opens
     * LoginActivity. Code 0 copies userQrId and payAgency into the fields and calls initView. Any
     * other code shows a toast saying the user is no longer valid.
     */
    public void userInfo() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2+"/user/get", params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case -20:
                            // Empties the saved token before opening login, so later requests from
                            // this screen send an empty token.
                            MySharedPreference.save("userid","",activity);
                            MySharedPreference.save("index","1",activity);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 0:
                            JSONObject data = jsonObject.getJSONObject("data");
                            userqid = data.getString("userQrId");
                            payAgency = data.getString("payAgency");
                            initView();
                            break;

                        default:
                            showToast("用户已失效，请重新登录");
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
            }
        });
    }
}
