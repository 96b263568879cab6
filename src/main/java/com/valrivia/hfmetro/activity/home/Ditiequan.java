/*
 * Shows a screen of three image tiles and decides where each tap leads. Two tiles are wired in
 * onClick. One asks the server about the user before opening MetroCircle, and the other opens
 * ThemeActivity directly. The user check reads the "userid" value from MySharedPreference and
 * posts it as the token to the /user/get endpoint. Depending on the returned code, it opens the
 * circle screen, sends the user to LoginActivity after clearing the stored id, or shows the server
 * message. getuser does a similar check using Tools.getToken.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONException;
import org.json.JSONObject;

public class Ditiequan extends AActivity implements View.OnClickListener {

    /**
     * Only the title is bound by ButterKnife; the three tiles are looked up by hand in init.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    ImageView fansquan;
    ImageView huodongcanyu;
    ImageView tingchechang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ditiequan);
        // Binding has to follow setContentView, otherwise mTvTitle stays null and the setText call
        // below fails.
        ButterKnife.bind(this);
        mTvTitle.setText("地铁圈");
        init();
    }

    private void init() {

        // These lookups also depend on the layout already being set, which is why init runs after
        // setContentView.
        fansquan = (ImageView) findViewById(R.id.fansquan);
        huodongcanyu = (ImageView) findViewById(R.id.huodongcanyu);
        tingchechang = (ImageView) findViewById(R.id.tingchechang);

        fansquan.setOnClickListener(this);
        huodongcanyu.setOnClickListener(this);
        tingchechang.setOnClickListener(this);
    }

    /**
     * Sends the token from Tools.getToken to /user/get and reacts only to code 1001. In that case
     * it opens LoginActivity and finishes this screen, so Back does not return here. Network
     * errors and every other code are ignored.
     */
    void getuser(){
        String token= Tools.getToken(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        OkHttpUtils
                .post()
                .params(params)
                .url(AppHttpUrl.NORMAL_URL2 + "/user/get")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.getInt("code");
                            switch (code){
                                case 1001:
                                    Intent intent1 = new Intent(Ditiequan.this,LoginActivity.class);
                                    startActivity(intent1);
                                    finish();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed, and the screen stays
                            // as it is.
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fansquan:
                getUserInfo();
                break;
            case R.id.huodongcanyu:
                Intent intent = new Intent(this, ThemeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The stored "userid" acts as the login token. A null value and an empty value are handled the
     * same way. Both reset "userid" to empty and "index" to "1", then open LoginActivity without
     * any network call.
     */
    private void getUserInfo() {//okhttp 获取用户信息
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The socket factory and hostname verifier are set on the builder before it is passed to
        // HttpRequest.post, so this request uses them.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        RequestParams params = new RequestParams();
        // Checking for null first keeps the equals call in the next branch from running on a null
        // value.
        if (MySharedPreference.get("userid", "", this) == null) {
            MySharedPreference.save("userid", "", this);
            MySharedPreference.save("index", "1", this);
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
        } else if (MySharedPreference.get("userid", "", this).equals("")) {
            MySharedPreference.save("userid", "", this);
            MySharedPreference.save("index", "1", this);
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
        } else {
            params.addFormDataPart("token", MySharedPreference.get("userid", "", this));
            System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/get");
            HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get", params, builder, new MyHttpReqCallback(this) {
                @Override
                public void onMySuccess(String t) {
                    System.out.println(">>>>>>" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        // The code is read with getString and then parsed, so both "0" and 0 in
                        // the reply give status 0.
                        int status = Integer.parseInt(jsonObject.getString("code"));

                        switch (status) {
                            case 0:
                                Intent intent = new Intent(Ditiequan.this, MetroCircle.class);
                                startActivity(intent);
                                break;
                            // 1001 clears the stored id the same way as the no-user branch and
                            // shows the server's msg. Unlike getuser, it does not finish this
                            // activity.
                            case 1001:
                                MySharedPreference.save("userid", "", Ditiequan.this);
                                MySharedPreference.save("index", "1", Ditiequan.this);
                                Intent intent2 = new Intent(Ditiequan.this, LoginActivity.class);
                                startActivity(intent2);
                                Toast.makeText(Ditiequan.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                break;
                            // -20 only displays the server message. Any other code falls through
                            // with no action.
                            case -20:
                                Toast.makeText(Ditiequan.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The parent callback runs after the switch, including when the JSON could not
                    // be parsed.
                    super.onMySuccess(t);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // Failure handling is left entirely to MyHttpReqCallback.
                    super.onFailure(errorCode, msg);
                }
            });
        }
    }

}
