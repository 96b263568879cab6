// Stand-in for com.zhy.http.okhttp.callback.StringCallback (okhttputils).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Only these two hooks exist; okhttputils' callback also has onBefore, onAfter and inProgress.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
