/*
 * Wraps one asynchronous JSON POST made through the shared QRCode.okHttpClient. A caller chains
 * addUrl, addParameter, addHeader and addResult, then calls post, which sends the collected
 * parameters as the JSON body. The OkHttp callback built in the constructor passes the response to
 * analysis, which turns the HTTP status and the body's Code field into a call of Result.ok or
 * Result.error. It also clears the QRCode cache and auth info when Code is 4206. Error codes -1,
 * -2 and -3 come from this class (network failure, parameter put failure, parse failure); other
 * codes come from the server or the HTTP status.
 */
package com.neusoft.wzqr.wzqrsdk.util.http;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.wzqr.wzqrsdk.QRCode;
import com.neusoft.wzqr.wzqrsdk.data.EnumErrorMessage;
import com.neusoft.wzqr.wzqrsdk.util.Algorithm;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Because post uses enqueue, these methods run on an OkHttp worker thread, not on the thread
     * that called post.
     */
    public interface Result {
        /**
         * 请求成功
         *
         * @param data 数据
         */
        void ok(Object data);

        /**
         * 请求失败
         *
         * @param error  错误码
         * @param errMsg 错误信息
         */
        void error(int error, String errMsg);
    }

    private String url;
    /**
     * Parameters accumulate here and are serialized together as the whole POST body.
     */
    private JSONObject jsonObject = new JSONObject();
    private Request.Builder builder = new Request.Builder();
    private QRCode qrCode;
    private Callback callback;
    private Context context;
    private Result result;

    public HttpUtil(final QRCode qrCode, Context context) {
        // The callback reads the result field only when the call finishes, so addResult must be
        // called before post.
        callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.error(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                analysis(response);
            }
        };
        this.qrCode = qrCode;
        this.context = context;
        // Every request from this instance carries this header, computed from the context once at
        // construction.
        builder.addHeader("X-Package-Validate", Algorithm.digest(context));
    }

    /**
     * 需要调用的接口地址
     */
    public HttpUtil addUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 参数
     *
     * @param key   键
     * @param value 值
     */
    public HttpUtil addParameter(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // A failed put reports -2 at once, so result must already be set when parameters are
            // added.
            result.error(-2, e.getMessage());
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 请求头
     *
     * @param name  键
     * @param value 值
     */
    public HttpUtil addHeader(String name, String value) {
        // A null or empty name or value is skipped without error, since TextUtils.isEmpty treats
        // both as empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            builder.addHeader(name, value);
        }
        return this;
    }

    /**
     * POST请求
     */
    public void post() {
        builder.url(url);
        // The JSON text is sent with media type application/json, not as form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = builder
                .post(body)
                .build();
        QRCode.okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 结果
     *
     * @param listener 接口
     */
    public HttpUtil addResult(Result listener) {
        result = listener;
        return this;
    }

    /**
     * 解析返回数据
     *
     * @param response 响应数据
     */
    private void analysis(Response response) {
        // Only HTTP 200 reads the body; for example a 500 response closes the body and reports 500
        // with the status message.
        if (response.code() == 200) {
            try {
                // string() reads and closes the body, which is why only the non-200 branch closes
                // it explicitly.
                String value = response.body().string();
                JSONObject jsonObject = new JSONObject(value);
                // A body without a Code key leads to no listener call at all.
                if (jsonObject.has("Code")) {
                    final int code = jsonObject.getInt("Code");
                    if (code == 200) {
                        result.ok(jsonObject.get("Data"));
                    } else {
                        if (code == 4206) {
                            // Cache and auth info are cleared before the listener runs, so it
                            // already sees the logged-out state.
                            qrCode.clearQRCodeCache();
                            qrCode.clearAuthInfo();
                            result.error(4206, "用户登录过期，请重新登录");
                        } else {
                            final String msg = jsonObject.getString("Message");
                            // A non-empty mapped message wins over the server's Message; if the
                            // lookup for a code returns null or "", the server text is passed on
                            // instead.
                            String _msg = EnumErrorMessage.getEnumByCode(code);
                            result.error(code, !TextUtils.isEmpty(_msg) ? _msg : msg);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                result.error(-3, e.getMessage());
            }
        } else {
            response.body().close();
            result.error(response.code(), response.message());
        }
    }
}
