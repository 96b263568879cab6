// Stand-in for RxEasyHttp's CallBack (library not served): the answer, parsed as T, or the failure.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
