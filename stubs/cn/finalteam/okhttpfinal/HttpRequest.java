// Stand-in for cn.finalteam.okhttpfinal (HttpRequest): posts a form with OkHttp and delivers the
// result to the callback on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    /** Error code given to onFailure when no HTTP answer arrived. */
    public static final int ERROR_NETWORK = 1001;
    /** Error code given to onFailure when the body does not parse. */
    public static final int ERROR_RESPONSE_DATA_PARSE_EXCEPTION = 1002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        post(url, params, OkHttpFinal.getInstance().getOkHttpClientBuilder(), callback);
    }

    public static void post(String url, RequestParams params, OkHttpClient.Builder builder,
                            final BaseHttpRequestCallback<?> callback) {
        Request request = new Request.Builder().url(url.trim())
                .post((params == null ? new RequestParams() : params).toBody()).build();
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(callback, response.code(), response.message());
                    return;
                }
                deliver(callback, body);
            }
        });
    }

    private static <T> void deliver(final BaseHttpRequestCallback<T> callback, String body) {
        final T result;
        try {
            result = callback.parse(body);
        } catch (Exception e) {
            fail(callback, ERROR_RESPONSE_DATA_PARSE_EXCEPTION, String.valueOf(e.getMessage()));
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void fail(final BaseHttpRequestCallback<?> callback, final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
