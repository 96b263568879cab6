// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils).
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        // Every call uses the one shared client and its default timeouts, while okhttputils'
        // RequestCall can set read, write and connect timeouts per call.
        final Call call = OkHttpUtils.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                OkHttpUtils.onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                OkHttpUtils.onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body, 0);
                        } else {
                            callback.onError(c, new IOException("request failed, response's code is : " + code), 0);
                        }
                    }
                });
            }
        });
    }
}
