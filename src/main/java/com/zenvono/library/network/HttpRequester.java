/*
 * Sends form POSTs through one shared OkHttp client and reports each result as a message to a
 * caller's Handler. request builds the form from the map, enqueues the call and, from OkHttp's
 * callback, posts what=0 with the parsed JSON or null. The Handler carries the result back to
 * whatever thread owns it, since OkHttp runs the callbacks on its own worker threads.
 */
package com.zenvono.library.network;

import android.content.Context;
import android.os.Handler;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the library's server. The answer reaches the handler as one message whose obj is
 * the JSON object of the body, or null when there is no network, the call fails or the body is
 * not a JSON object.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    /**
     * One instance with one client, so every request shares its connection pool and timeouts.
     */
    private static final HttpRequester INSTANCE = new HttpRequester();

    /**
     * A connect or read taking more than 10 seconds fails the call and ends in onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public void request(Context context, String url, Map<String, String> params, final Handler handler) {
        if (!NetworkUtil.isAvailable(context)) {
            // With no network the result is posted at once, with the same what and a null obj as a
            // failed call.
            handler.obtainMessage(0, null).sendToTarget();
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with a null value are left out of the form, since FormBody.Builder.add
            // rejects null.
            if (param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, url + " " + e);
                handler.obtainMessage(0, null).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    // A non-2xx status leaves json null without reading the body.
                    if (response.isSuccessful()) {
                        // string() reads the whole body; a body that is a JSON array or not JSON
                        // throws JSONException here.
                        json = new JSONObject(response.body().string());
                    }
                } catch (JSONException | IOException e) {
                    LogUtil.e(TAG, url + " " + e);
                } finally {
                    // Closing releases the connection for reuse, whether parsing worked or not.
                    response.close();
                }
                // Sent after the finally block, so the handler gets exactly one message for every
                // response.
                handler.obtainMessage(0, json).sendToTarget();
            }
        });
    }
}
