// Stand-in for RxEasyHttp's PostRequest (library not served): a form or multipart POST through
// OkHttp, retried on network errors as EasyHttp is set, the answer parsed as the callback's type
// (String stays raw, other types via Gson) and delivered on the main thread.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>(); // {key, File, fileName}
    private final List<ProgressResponseCallBack> progress = new ArrayList<>();
    private CacheMode cacheMode;
    private String cacheKey;
    private volatile Call call;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public PostRequest params(String key, File file, ProgressResponseCallBack callBack) {
        return params(key, file, file.getName(), callBack);
    }

    public PostRequest params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        files.add(new Object[]{key, file, fileName});
        if (callBack != null && !progress.contains(callBack)) {
            progress.add(callBack);
        }
        return this;
    }

    public PostRequest addFileParams(String key, List<File> list, ProgressResponseCallBack callBack) {
        for (File f : list) {
            params(key, f, f.getName(), callBack);
        }
        return this;
    }

    public PostRequest cacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public PostRequest cacheKey(String key) {
        cacheKey = key;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(final CallBack<T> callBack) {
        final Type type = resultType(callBack);
        // The whole response body is parsed straight into T here. RxEasyHttp's default callback
        // path reads the body as an ApiResult envelope instead, fails with an ApiException when
        // its code is not zero, and hands the callback only the data.
        return Observable.fromCallable(this::fetch)
                .map(body -> type == String.class ? (Object) body : new Gson().<Object>fromJson(body, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    Call c = call;
                    if (c != null) {
                        c.cancel();
                    }
                })
                .subscribe(r -> callBack.onSuccess((T) r), e -> callBack.onError(ApiException.handle(e)));
    }

    private static Type resultType(CallBack<?> callBack) {
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && CallBack.class.isAssignableFrom((Class<?>) ((ParameterizedType) sup).getRawType())) {
                Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return t instanceof Class || t instanceof ParameterizedType ? t : String.class;
            }
        }
        return String.class;
    }

    private String fetch() throws Exception {
        EasyHttp http = EasyHttp.getInstance();
        CacheMode mode = cacheMode != null ? cacheMode : http.getCacheMode();
        long delay = http.getRetryDelay();
        for (int attempt = 0; ; attempt++) {
            try {
                String body = send(http);
                if (mode == CacheMode.FIRSTREMOTE) {
                    writeCache(body);
                }
                return body;
            } catch (IOException e) {
                if (attempt < http.getRetryCount() && !call.isCanceled()) {
                    Thread.sleep(delay);
                    delay += http.getRetryIncreaseDelay();
                    continue;
                }
                String cached = mode == CacheMode.FIRSTREMOTE ? readCache() : null;
                if (cached == null) {
                    throw e;
                }
                return cached;
            }
        }
    }

    private String send(EasyHttp http) throws IOException, ApiException {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                multi.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            for (Object[] f : files) {
                String name = (String) f[2];
                String mime = URLConnection.guessContentTypeFromName(name);
                multi.addFormDataPart((String) f[0], name, RequestBody.create(
                        MediaType.parse(mime != null ? mime : "application/octet-stream"), (File) f[1]));
            }
            body = new ProgressBody(multi.build(), progress);
        }
        call = http.getOkHttpClient().newCall(new Request.Builder().url(url).post(body).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(null, response.code(), response.message());
            }
            return response.body().string();
        }
    }

    private File cacheFile() {
        String key = cacheKey != null ? cacheKey : url + params;
        return new File(EasyHttp.getInstance().getCacheDir(),
                UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }

    private void writeCache(String body) {
        EasyHttp http = EasyHttp.getInstance();
        File file = cacheFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            http.getDiskConverter().writer(out, body);
        } catch (Exception e) {
            file.delete();
            return;
        }
        File[] all = file.getParentFile().listFiles();
        Arrays.sort(all, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : all) {
            size += f.length();
        }
        for (int i = 0; size > http.getCacheMaxSize() && i < all.length; i++) {
            size -= all[i].length();
            all[i].delete();
        }
    }

    private String readCache() {
        File file = cacheFile();
        long cacheTime = EasyHttp.getInstance().getCacheTime();
        if (!file.exists() || cacheTime >= 0
                && System.currentTimeMillis() - file.lastModified() > cacheTime * 1000) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return (String) EasyHttp.getInstance().getDiskConverter().load(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Counts the bytes of a multipart body as OkHttp writes them. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressResponseCallBack> callBacks;

        ProgressBody(RequestBody delegate, List<ProgressResponseCallBack> callBacks) {
            this.delegate = delegate;
            this.callBacks = callBacks;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    for (ProgressResponseCallBack cb : callBacks) {
                        cb.onResponseProgress(written, total, written == total);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
