// Stand-in for RxEasyHttp's UIProgressResponseCallBack (library not served): progress on the main thread.
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        handler.post(() -> onUIResponseProgress(bytesWritten, contentLength, done));
    }

    public abstract void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);
}
