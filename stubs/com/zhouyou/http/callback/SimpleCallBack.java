// Stand-in for RxEasyHttp's SimpleCallBack (library not served).
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
