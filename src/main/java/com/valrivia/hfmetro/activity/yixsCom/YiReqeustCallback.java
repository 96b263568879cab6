/*
 * Base response handler that reads a status code from each JSON reply, passes status 0 to
 * onSuccessInfo and any other status to onErrorInfo, then calls onFinish. On status -20 it also
 * records the login origin and opens the login screen. Network failures show a toast and call
 * onFinish.
 */
package com.valrivia.hfmetro.activity.yixsCom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.JsonHttpRequestCallback;

import com.alibaba.fastjson.JSONObject;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.MyToast;

import okhttp3.Headers;

import org.json.JSONException;

public abstract class YiReqeustCallback extends JsonHttpRequestCallback {
    Context context;
    boolean bShowError = true;

    public YiReqeustCallback(Context context) {
        this.context = context;
    }

    public YiReqeustCallback setShowError(boolean bShowError) {
        this.bShowError = bShowError;
        return this;
    }

    @Override
    protected void onSuccess(Headers headers, JSONObject response) {
        super.onSuccess(headers, response);
        System.out.println(response.toString());
        try {
            // Status arrives as a string; a missing or non-numeric value makes Integer.valueOf
            // throw NumberFormatException, which the catch below does not handle.
            int result = Integer.valueOf(response.getString("status"));
            if (result == 0) {
                onSuccessInfo(response);
            } else {
                // setShowError(false) suppresses only the toast; onErrorInfo still runs.
                if (bShowError) {
                    String content = response.getString("result");
                    if (!TextUtils.isEmpty(content)) {
                        MyToast.makeText(context, content, Toast.LENGTH_SHORT).show();
                    }
                }
                onErrorInfo(response);
                // Example: status -20 shows the message, runs onErrorInfo, then opens login and
                // finishes the context if it is an Activity.
                if (result == -20) {
                    MySharedPreference.save("fromactivity", "1", context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            }
        } catch (JSONException e) {
            // Reached when onErrorInfo throws JSONException; the trace is printed and onFinish
            // still runs.
            e.printStackTrace();
        }
        onFinish();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        // Every transport failure shows the same timeout message, whatever the errorCode.
        MyToast.makeText(context, "请求网络超时，请重新连接", Toast.LENGTH_SHORT).show();
        onFinish();
    }

    @Override
    public abstract void onFinish();

    public abstract void onSuccessInfo(JSONObject response);

    public abstract void onErrorInfo(JSONObject response) throws JSONException;
}
