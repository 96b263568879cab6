// Stand-in for cn.finalteam.okhttpfinal (BaseHttpRequestCallback): result handler called on the
// main thread; subclasses turn the body into their result type.
package cn.finalteam.okhttpfinal;

public abstract class BaseHttpRequestCallback<T> {

    public void onFailure(int errorCode, String msg) {
    }

    protected void onSuccess(T t) {
    }

    /** Turns the response body into T; throws if the body does not parse. */
    abstract T parse(String body) throws Exception;
}
