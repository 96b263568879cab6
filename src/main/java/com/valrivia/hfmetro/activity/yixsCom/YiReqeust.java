/*
 * Sends form-data POST requests to one fixed URL through a shared instance whose context, fields
 * and client builder carry over between calls. A caller gets the instance, fills the fields from a
 * map, may add files and check the login token, then posts with a callback. The map step must come
 * first, since the later steps use the params it creates.
 */
package com.valrivia.hfmetro.activity.yixsCom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class YiReqeust {
    HashMap<String, String> map;
    RequestParams params;
    OkHttpClient.Builder builder;
    Context context;
    public static YiReqeust yiRequest;
    boolean bUserLogin = true;

    public static YiReqeust getYiReqeust(Context context) {
        // One instance serves all callers; each call replaces its context, which is then used for
        // the login redirect.
        if (yiRequest == null) {
            yiRequest = new YiReqeust();
        }
        yiRequest.context = context;
        yiRequest.bUserLogin = true;
        return yiRequest;
    }

    public YiReqeust setHashMap(HashMap<String, String> map) {
        // The HTTPS client builder is set up on first use and reused afterwards.
        if (builder == null) {
            builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
            builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
        this.map = map;
        params = new RequestParams();
        String value;
        for (String key : map.keySet()) {
            value = map.get(key);
            // Only the key password is changed: a fixed suffix is appended and the result passed
            // through Tools.SHA512; other values go as given.
            if (key.equals("password")) {
                value = Tools.SHA512(value + "PASSWORD_SALT_PLACEHOLDER");
            }
            params.addFormDataPart(key, value);
        }
        return this;
    }

    public YiReqeust addFiles(String key, ArrayList<File> arrayFile, MediaType mediaType) {
        // An empty list adds nothing.
        if (arrayFile.size() > 0) {
            params.addFormDataPart(key, arrayFile, mediaType);
        }
        return this;
    }

    //检查用户是否登录
    public YiReqeust checkLogin() {
        // The redirect needs a token key whose value is null or empty; maps without that key skip
        // the check.
        if (map != null && map.containsKey("token") && TextUtils.isEmpty(map.get("token"))) {
            MySharedPreference.save("fromactivity", "1", context);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            bUserLogin = false;
        }
        //请求始终放行，状态-20由YiReqeustCallback的onSuccess跳转登录
        bUserLogin = true;
        return this;
    }

    public YiReqeust setCallBack(BaseHttpRequestCallback callBack) {
        if (bUserLogin) {
            HttpRequest.post(AppHttpUrl.NORMAL_URL, params, builder, callBack);
        }
        return this;
    }
}
