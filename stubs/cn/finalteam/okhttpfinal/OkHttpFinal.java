// Stand-in for cn.finalteam.okhttpfinal (OkHttpFinal): holds the one shared OkHttp client builder.
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return builder;
    }
}
