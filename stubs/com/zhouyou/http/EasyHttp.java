// Stand-in for RxEasyHttp's EasyHttp (library not served): global settings and the OkHttp client
// that the requests share.
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Global request settings live in a lazily made singleton, and getContext needs the Application
 * that init stores. The timeout, debug and hostname-verifier setters drop the cached OkHttpClient,
 * so getOkHttpClient rebuilds it from the current values on its next call. The retry and cache
 * setters only store values for their getters. With a debug tag, the client logs each request's
 * method and URL and each response's code. getCacheDir names its folder after the cache version,
 * under the app's cache directory.
 */
public final class EasyHttp {
    private static Application context;
    private static volatile EasyHttp instance;

    private String debugTag;
    private long readTimeOut = 60000, writeTimeOut = 60000, connectTimeout = 60000;
    private int retryCount = 3, retryDelay = 500, retryIncreaseDelay = 0;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private IDiskConverter diskConverter = new SerializableDiskConverter();
    private long cacheMaxSize = 50 * 1024 * 1024;
    private int cacheVersion = 1;
    private HostnameVerifier hostnameVerifier;
    private OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static Application getContext() {
        if (context == null) {
            throw new IllegalStateException("call EasyHttp.init(Application) first");
        }
        return context;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public EasyHttp debug(String tag, boolean isPrintException) {
        debugTag = isPrintException ? tag : null;
        return reset();
    }

    public EasyHttp setReadTimeOut(long ms) {
        readTimeOut = ms;
        return reset();
    }

    public EasyHttp setWriteTimeOut(long ms) {
        writeTimeOut = ms;
        return reset();
    }

    public EasyHttp setConnectTimeout(long ms) {
        connectTimeout = ms;
        return reset();
    }

    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyHttp setRetryDelay(int ms) {
        retryDelay = ms;
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int ms) {
        retryIncreaseDelay = ms;
        return this;
    }

    public EasyHttp setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** Seconds a cached answer stays good; -1 for ever. */
    public EasyHttp setCacheTime(long seconds) {
        cacheTime = seconds;
        return this;
    }

    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        diskConverter = converter;
        return this;
    }

    public EasyHttp setCacheMaxSize(long bytes) {
        cacheMaxSize = bytes;
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    public EasyHttp setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
        return reset();
    }

    private EasyHttp reset() {
        synchronized (this) {
            client = null;
        }
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (hostnameVerifier != null) {
                b.hostnameVerifier(hostnameVerifier);
            }
            final String tag = debugTag;
            if (tag != null) {
                b.addInterceptor(chain -> {
                    Log.d(tag, "--> " + chain.request().method() + " " + chain.request().url());
                    Response r = chain.proceed(chain.request());
                    Log.d(tag, "<-- " + r.code() + " " + r.request().url());
                    return r;
                });
            }
            client = b.build();
        }
        return client;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public IDiskConverter getDiskConverter() {
        return diskConverter;
    }

    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    /** The disk cache folder of the current cache version. */
    public File getCacheDir() {
        return new File(getContext().getCacheDir(), "easy-http-v" + cacheVersion);
    }
}
