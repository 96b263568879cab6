/*
 * Shows the user's real-name verification state and lets them submit a name, sex and ID number. On
 * creation, initview fills the sex spinner and userInfo fetches the user record. The record's
 * authStatus decides whether the input form (layReal1) or the status panel (layReal2) is visible.
 * The field sex is shared state: the spinner listener writes it and realData reads it. The submit
 * button checks the name and ID length before realData posts everything, with the stored userid as
 * token. A -20 reply to userInfo clears the stored login and opens LoginActivity.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.MyAdapter;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.real_spinner)
    Spinner spinner;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.lay_real1)
    LinearLayout layReal1;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_status_real)
    TextView tvStatusReal;
    @BindView(R.id.lay_real2)
    LinearLayout layReal2;

    /**
     * Holds the code sent as "sex". The spinner listener sets it to "1" or "2" and realData reads
     * it; it stays empty until a selection event arrives.
     */
    String sex = "";
    String TAG = "RealNameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        initview();
        userInfo();
    }

    /*
       选择性别具体实现
    * */
    public void initview() {
        // The list order fixes the mapping: position 0 (男) gives "1" and position 1 (女) gives "2".
        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        MyAdapter adapter = new MyAdapter(this);
        spinner.setAdapter(adapter);
        adapter.setDatas(datas);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // == compares references; it matches here because the list holds these same string
                // literals, which Java interns, so a list built from other string objects would
                // reach the error toast.
                if (datas.get(position) == "男") {
                    sex = "1";
                } else if (datas.get(position) == "女") {
                    sex = "2";
                } else {
                    showToast("性别错误");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /*
       实名认证接口实现调用
    * */
    public void realData() {
        // Uses the same builder setup as userInfo: OkHttpFinal's builder with HttpsConfig's socket
        // factory and the default hostname verifier.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());// 配置
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());// 配置

        RequestParams params = new RequestParams();
        // Sends the stored "userid" as token, together with the typed name, the sex code and the
        // ID number, to AppHttpUrl.UserAuth.
        params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));
        params.addFormDataPart("username", edtName.getText().toString());
        params.addFormDataPart("sex", sex);
        params.addFormDataPart("idcard", edtNumber.getText().toString());
        Log.e(AppHttpUrl.NORMAL_URL2 + "/trip/getQrCode", "");
        HttpRequest.post(AppHttpUrl.UserAuth, params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                Log.e(TAG, "onMySuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 0 shows a toast and closes the screen; any other code is just
                    // logged, so the user sees no message.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("认证成功");
                            finish();
                            break;
                        default:
                            Log.e(TAG, "code错误,code为" + status);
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
                Log.e(TAG, "----failure" + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("CenterFragment5", "finish");
            }
        });
    }

    @OnClick({R.id.tv_again, R.id.lay_real_btn, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

          /*
          返回原来界面
          * */
            case R.id.tv_again:
                // Switches from the status panel back to the input form, so a user shown a pending
                // or rejected status can submit again.
                layReal1.setVisibility(View.VISIBLE);
                layReal2.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.lay_real_btn:
                //输入姓名
                if (!edtName.getText().toString().equals("")) {
                    //输入身份证号码
                    if (!edtNumber.getText().toString().equals("")) {
                        //判断身份证号是否为15位或18位
                        if (edtNumber.getText().length() == 15 || edtNumber.getText().length() == 18) {
                            realData();
                        } else {
                            showToast("请输入正确的身份证号");
                        }
                    } else {
                        showToast("请输入身份证号");
                    }
                } else {
                    showToast("请输入姓名");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user record when the screen opens and shows either the input form or the status
     * panel according to data.authStatus.
     */
    public void userInfo() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());// 配置
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());// 配置

        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get", params, builder, new MyHttpReqCallback(activity) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reads code from the JSON reply as a string and parses it, then branches on 0
                    // and -20; any other code leaves the screen unchanged.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {

                        case 0:
                            JSONObject data = jsonObject.getJSONObject("data");
                            String authStatus = data.getString("authStatus");
                            Log.e("rrrrrrr", "" + data);
                            Log.e("rrrrrrr", authStatus);
                            // authStatus "0" shows the form, while "1", "2" and "3" show the
                            // status panel with pending, approved or rejected text; any other
                            // value leaves both panels as the layout set them.
                            if (authStatus.toString().equals("0")) {
                                layReal1.setVisibility(View.VISIBLE);
                                layReal2.setVisibility(View.GONE);
                            } else if (authStatus.toString().equals("1")) {
                                layReal1.setVisibility(View.GONE);
                                layReal2.setVisibility(View.VISIBLE);
                                tvStatusReal.setText("认证正在审核中");
                            } else if (authStatus.toString().equals("2")) {
                                layReal1.setVisibility(View.GONE);
                                layReal2.setVisibility(View.VISIBLE);
                                tvStatusReal.setText("审核已通过");
                            } else if (authStatus.toString().equals("3")) {
                                layReal1.setVisibility(View.GONE);
                                layReal2.setVisibility(View.VISIBLE);
                                // img is hidden only for the rejected status, and nothing in this
                                // class makes it visible again.
                                img.setVisibility(View.INVISIBLE);
                                tvStatusReal.setText("审核未通过，请重新认证");
                            }
                            break;
                        // -20 clears the stored userid, saves index "1", opens LoginActivity and
                        // shows the server's msg; this screen itself is not finished.
                        case -20:
                            MySharedPreference.save("userid", "", activity);
                            MySharedPreference.save("index", "1", activity);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                        default:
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
