/*
 * Screen that creates a user address or, when started with the int extra "from" equal to 1, loads
 * and edits an existing one named by the string extra "id". In edit mode onCreate calls get(),
 * which posts the stored token and id and fills the name, phone, region label, detail address,
 * province id and default flag from the reply's data object. The region wheel and the default
 * toggle write proviceId and isDefault, which are read back on save; after the empty-field checks,
 * save calls edit() or add(), which post the same form fields. All three requests read the reply
 * the same way: code 0 succeeds, -20 clears the stored token and opens LoginActivity, and any
 * other code toasts the server's msg.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.ButtonUtils;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.hykj.selectarealib.SelectAreaWheelPopW;
import com.hykj.selectarealib.SelectAreaWheelPopWOnClick;
import com.hykj.selectarealib.bean.Province;
import com.hykj.selectarealib.utils.GetProvince;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GreatNewAddressActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.iv1)
    ImageView iv1;
    /**
     * Province id sent by add and edit; empty until the wheel is confirmed or get() loads it, and
     * kept as a string because the wheel gives an int and the reply gives a string.
     */
    String proviceId = "";
    /**
     * Default flag sent as text; lay1 flips it between 0 and 1, and get() overwrites it from the
     * reply.
     */
    int isDefault = 0;
    /**
     * Copied from the "from" extra in onCreate; 1 picks the edit title, the initial load and the
     * edit request, any other value adds.
     */
    int from = 0;//1编辑
    SelectAreaWheelPopW provinceW;
    GetProvince province;
    private List<Province> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_great_new_address);
        ButterKnife.bind(this);
        province = new GetProvince();
        // The popup is created and bound to the activity here, before any tv_city click can show
        // it.
        provinceW = new SelectAreaWheelPopW();
        provinceW.getInstance(activity);
        province.getProvinces(this);
        // A missing extra gives 0, so the screen opens in add mode.
        from = getIntent().getIntExtra("from", 0);
        Log.e("wfy", "onCreate: " + from);
        // Only edit mode changes the title and loads the record; add mode starts from the layout's
        // empty fields.
        if (from == 1) {
            //编辑
            tvTitle.setText("编辑地址");
            get();
        }
    }

    @OnClick({R.id.ll_save, R.id.iv_back, R.id.tv_city, R.id.lay1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // Skipped when ButtonUtils reports a fast repeat click, so only one popup opens
                // per burst of taps.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    provinceW.showPopw(view, new SelectAreaWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int provinceId, int cityId, int regionId, String provinceName, String cityName, String regionName) {
                            // The three names are joined with no separator, e.g. "A", "B", "C"
                            // show as "ABC"; this label text is later sent as the address field.
                            tv_city.setText(provinceName + cityName + regionName);
                            tv_city.setTextColor(getResources().getColor(R.color.tv_3));
                            // Only the province id is kept; the city and region ids are dropped,
                            // so the request carries them only inside the label text.
                            proviceId = provinceId + "";
                        }

                        // Cancelling leaves the label and proviceId from any earlier choice.
                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay1:
                // Each tap on lay1 flips the flag and swaps the check icon to match.
                if (isDefault == 0) {
                    isDefault = 1;
                    iv1.setImageResource(R.mipmap.icon_check);
                } else {
                    isDefault = 0;
                    iv1.setImageResource(R.mipmap.icon_uncheck);
                }
                break;
            case R.id.ll_save:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Fields are checked in order and the first empty one shows a toast and breaks
                    // out of the switch, so no request is sent.
                    if (edName.getText().toString().equals("")) {
                        showToast("请输入姓名");
                        break;
                    }
                    if (edPhone.getText().toString().equals("")) {
                        showToast("请输入手机号");
                        break;
                    }
                    // The region is judged unpicked by comparing with the literal placeholder
                    // text, so the label must show exactly that text until a choice is made.
                    if (tv_city.getText().toString().equals("省市区")) {
                        showToast("请选择省市区");
                        break;
                    }
                    if (edAddress.getText().toString().equals("")) {
                        showToast("请输入详细地址");
                        break;
                    }
                    if (from == 1) {
                        edit();
                    } else {
                        add();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the current form to the edit endpoint with the same fields as add() plus the record id
     * from the intent; values are read at call time, right after the checks in onViewClicked.
     */
    private void edit() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // The builder from OkHttpFinal gets the HttpsConfig socket factory and the platform
        // default hostname verifier before it is passed to the post.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The token field is the value saved under "userid", or an empty string when nothing is
        // stored.
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        params.addFormDataPart("username", edName.getText().toString());
        params.addFormDataPart("mobile", edPhone.getText().toString());
        params.addFormDataPart("detailAddress", edAddress.getText().toString());
        params.addFormDataPart("isDefault", isDefault + "");
        params.addFormDataPart("proviceId", proviceId + "");
        params.addFormDataPart("id", getIntent().getStringExtra("id"));
        // The address field is whatever the region label shows, either the wheel's joined names or
        // the address loaded by get().
        params.addFormDataPart("address", tv_city.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/edit");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/edit", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    // The code arrives as a string and is parsed to an int before the switch.
                    final int status = Integer
                            .parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("编辑成功");
                            // The caller receives RESULT_OK with an empty intent and this screen
                            // closes.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case -20:
                            // This branch clears the stored "userid", saves "1" under "index",
                            // starts LoginActivity and closes this screen.
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                            finish();
                            break;
                        default:
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every branch, including the finish() paths and a JSON parse failure,
                // so the dialog never stays up after a reply.
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Network failures also close the dialog before the base callback handles the
                // error.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Loads the record named by the intent's "id" and fills the form; called only from onCreate in
     * edit mode.
     */
    private void get() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        params.addFormDataPart("id", getIntent().getStringExtra("id"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/get");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/get", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    final int status = Integer
                            .parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // Each getString throws JSONException on a missing key; the catch
                            // below then leaves that field and every later one unset.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            edName.setText(jsonObject1.getString("username"));
                            edPhone.setText(jsonObject1.getString("mobile"));
                            tv_city.setText(jsonObject1.getString("address"));
                            tv_city.setTextColor(getResources().getColor(R.color.tv_3));
                            edAddress.setText(jsonObject1.getString("detailAddress"));
                            // Loading the stored province id lets a save without a new wheel
                            // choice send the original province.
                            proviceId = jsonObject1.getString("proviceId");
                            // Loading the flag makes later lay1 taps flip from the server's value
                            // instead of from 0.
                            isDefault = jsonObject1.getInt("isDefault");
                            if (isDefault == 1) {
                                iv1.setImageResource(R.mipmap.icon_check);
                            } else {
                                iv1.setImageResource(R.mipmap.icon_uncheck);
                            }
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                            finish();
                            break;
                        default:
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Posts a new address with the same fields as edit() but no record id.
     */
    private void add() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        params.addFormDataPart("username", edName.getText().toString());
        params.addFormDataPart("mobile", edPhone.getText().toString());
        params.addFormDataPart("detailAddress", edAddress.getText().toString());
        params.addFormDataPart("isDefault", isDefault + "");
        // In add mode the region check guarantees a wheel choice was confirmed, so proviceId is
        // set by the time this runs.
        params.addFormDataPart("proviceId", proviceId + "");
        params.addFormDataPart("address", tv_city.getText().toString());
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/add");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/add", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String response) {
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    final int status = Integer
                            .parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // On success the caller receives RESULT_OK with an empty intent and
                            // this screen closes.
                            showToast("添加成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                            finish();
                            break;
                        default:
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in edit() and get(), the dialog is closed after the reply whichever branch
                // ran.
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
