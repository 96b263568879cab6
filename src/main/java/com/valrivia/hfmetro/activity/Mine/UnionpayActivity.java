/*
 * Runs a three-step binding screen: an identity step, a payment-channel verification step and a
 * result step, shown one at a time by switching the visibility of three layouts. Every button
 * click reaches onViewClicked, which checks required fields for emptiness before it changes steps,
 * asks for an SMS code through codeData, or submits through yinlianData. Both network methods send
 * form parameters, starting with the token stored in shared preferences under "userid", and post
 * them through OkHttpFinal. Each then parses a JSON reply in which a "code" of 0 means success.
 * The identity step only changes layouts, and the first request goes out from the second step.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import okhttp3.OkHttpClient;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionpayActivity extends AActivity {


    /**
     * These fields are filled by ButterKnife's generated binding, which assigns them directly, so
     * they must not be private and must not be read before bind runs in onCreate.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_yinlian_login)
    RelativeLayout layYinlianLogin;
    @BindView(R.id.lay_yinlian_pay)
    RelativeLayout layYinlianPay;
    @BindView(R.id.lay_yinlian_result)
    LinearLayout layYinlianResult;
    @BindView(R.id.img_pay_yinlian)
    ImageView imgPayYinlian;
    @BindView(R.id.tv_pay_yinlian)
    TextView tvPayYinlian;
    @BindView(R.id.img_result_yinlian)
    ImageView imgResultYinlian;
    @BindView(R.id.tv_result_yinlian)
    TextView tvResultYinlian;
    @BindView(R.id.edt_name_yinlian)
    EditText edtNameYinlian;
    @BindView(R.id.edt_id_yinlian)
    EditText edtIdYinlian;
    @BindView(R.id.edt_bank_yinlian)
    EditText edtBankYinlian;
    @BindView(R.id.edt_ipone_yinlian)
    EditText edtIponeYinlian;
    @BindView(R.id.edt_code_yinlian)
    EditText edtCodeYinlian;
    @BindView(R.id.btn_next_yinlian)
    TextView btnNextYinlian;
    @BindView(R.id.btn_code_yinlian)
    TextView btnCodeYinlian;
    @BindView(R.id.edt_bank_pay)
    EditText edtBankPay;
    @BindView(R.id.edt_pass_pay)
    EditText edtPassPay;
    @BindView(R.id.edt_iphone_pay)
    EditText edtIphonePay;
    @BindView(R.id.edt_code_pay)
    EditText edtCodePay;
    @BindView(R.id.edt_id_pay)
    EditText edtIdPay;
    @BindView(R.id.edt_name_pay)
    EditText edtNamePay;

    /**
     * Log tag used by every Log.e call in both request callbacks.
     */
    String TAG=UnionpayActivity.class.getSimpleName();
    String yinlian = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the superclass's
        // onCreate runs.
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unionpay);
        // Must come after setContentView, because the binding looks each view up in the inflated
        // layout and throws if a required ID is missing.
        ButterKnife.bind(this);
        tvTitle.setText("绑定支付渠道");

    }

    /**
     * The IDs listed here must match the listeners attached by the generated binding; a new button
     * needs its ID added here and a case below.
     */
    @OnClick({R.id.btn_next_yinlian, R.id.btn_code_yinlian, R.id.btn_next_yinlian2,R.id.btn_back_yinlian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //银联认证
            case R.id.btn_next_yinlian:
                // Fields are checked in order and only the first empty one is reported, so a form
                // with both name and phone empty shows only the name prompt.
                if (edtNameYinlian.getText().toString().equals("")) {
                    showToast("请输入姓名");
                } else if (edtIdYinlian.getText().toString().equals("")) {
                    showToast("请输入身份证号");
                } else if (edtBankYinlian.getText().toString().equals("")) {
                    showToast("请输入银行卡号");
                } else if (edtIponeYinlian.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else {
                    // Marks the second step as active in the header and shows only the pay layout;
                    // nothing is sent to the server at this point.
                    imgPayYinlian.setImageResource(R.mipmap.zhifu2);
                    tvPayYinlian.setTextColor(Color.parseColor("#30d7f9"));
                    layYinlianLogin.setVisibility(View.GONE);
                    layYinlianPay.setVisibility(View.VISIBLE);
                    layYinlianResult.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_code_yinlian:
                // Only the pay layout's phone field is checked here, but codeData also reads name,
                // ID and card number from the first step's fields, which that step already
                // required to be non-empty.
                if (edtIphonePay.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else {
                    codeData();

                }
                break;
            //支付渠道验证
            case R.id.btn_next_yinlian2:
                // All six pay fields must be non-empty, including the SMS code. The code field is
                // only checked for text, so the submit does not depend on codeData having run.
                if (edtBankPay.getText().toString().equals("")) {
                    showToast("请输入银行卡号");
                } else if (edtPassPay.getText().toString().equals("")) {
                    showToast("请输入取款密码");
                } else if (edtIphonePay.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else if (edtCodePay.getText().toString().equals("")) {
                    showToast("请输入验证码");
                } else if (edtIdPay.getText().toString().equals("")) {
                    showToast("请输入身份证号");
                } else if (edtNamePay.getText().toString().equals("")) {
                    showToast("请输入姓名");
                } else {
                    yinlianData();
                }
                break;
            case R.id.btn_back_yinlian:
                // Returns RESULT_OK with the launching intent unchanged, whether or not the
                // binding finished.
                Intent intent=getIntent();
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    //银行卡验证码
    public void codeData(){
        //添加证书
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The builder receives an SSL socket factory from HttpsConfig and the platform's default
        // hostname verifier before it is passed to the post below.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        //参数
        RequestParams params = new RequestParams();
        //token
        params.addFormDataPart("token", MySharedPreference.get("userid","",activity));
        //姓名
        params.addFormDataPart("payUsername", edtNameYinlian.getText().toString());
        //身份证号
        params.addFormDataPart("payIdcard", edtIdYinlian.getText().toString());
        //银行卡号
        params.addFormDataPart("payBankNo", edtBankYinlian.getText().toString());
        //手机号
        params.addFormDataPart("payMobile", edtIphonePay.getText().toString());

        // The reply arrives in onMySuccess, which switches on the numeric "code" field; transport
        // errors go to onFailure, and onFinish follows either path.
        HttpRequest.post(AppHttpUrl.PaySms, params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onMySuccess(String t) {
                Log.e(UnionpayActivity.this.TAG, "onMySuccess: "+t );
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Only code 0 counts as success; any other value is logged and the user sees
                    // no message.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    switch (code){
                        case 0:
                            UnionpayActivity.this.showToast("验证码已发送");
                            // Success greys out the code button's text colour; the button itself
                            // stays enabled.
                            btnCodeYinlian.setTextColor(UnionpayActivity.this.activity.getResources().getColor(R.color.tv_8));
                            break;
                        default:
                            Log.e(UnionpayActivity.this.TAG, "code错误,code为"+code );
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The base handling runs after the parsing above, including when parsing failed.
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base class handles the failure first; this override only logs the message.
                super.onFailure(errorCode, msg);
                Log.e(UnionpayActivity.this.TAG, "----failure"+msg );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(UnionpayActivity.this.TAG, "finish" );
            }
        });
    }

    //银联认证
    public void yinlianData(){
        //添加证书
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // Same client setup as in codeData; unlike codeData, every parameter below comes from the
        // pay layout's fields.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        //参数
        RequestParams params = new RequestParams();
        //token
        params.addFormDataPart("token", MySharedPreference.get("userid","",activity));
        //姓名
        params.addFormDataPart("payUsername", edtNamePay.getText().toString());
        //身份证号
        params.addFormDataPart("payIdcard", edtIdPay.getText().toString());
        //银行卡号
        params.addFormDataPart("payBankNo", edtBankPay.getText().toString());
        //手机号
        params.addFormDataPart("payMobile", edtIphonePay.getText().toString());
        //验证码
        params.addFormDataPart("smsCode", edtCodePay.getText().toString());

        HttpRequest.post(AppHttpUrl.UnionPay, params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onMySuccess(String t) {
                Log.e(UnionpayActivity.this.TAG, "onMySuccess: "+t );
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    // "msg" is required as well: if it is missing, a JSONException skips the
                    // switch, so even a reply with code 0 does not show the result step.
                    String msg= jsonObject.getString("msg");
                    switch (code){
                        // On code 0 only the result layout stays visible, and its indicator is
                        // coloured to mark the final step as reached.
                        case 0:
                            UnionpayActivity.this.showToast("银联认证接口调用成功,msg是"+msg);
                            layYinlianLogin.setVisibility(View.GONE);
                            layYinlianPay.setVisibility(View.GONE);
                            layYinlianResult.setVisibility(View.VISIBLE);
                            tvResultYinlian.setTextColor(Color.parseColor("#30d7f9"));
                            imgResultYinlian. setImageResource(R.mipmap.kaitong);
                            break;
                        default:
                            // A non-zero code is both logged and shown to the user with the
                            // server's msg, e.g. code 2 with msg "x" shows "code错误,code为2msg是：x".
                            Log.e(UnionpayActivity.this.TAG, "code错误,code为"+code+"msg是："+msg );
                            UnionpayActivity.this.showToast("code错误,code为"+code+"msg是："+msg );
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(UnionpayActivity.this.TAG, "----failure"+msg );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e(UnionpayActivity.this.TAG, "finish" );
            }
        });
    }
}
