// Stand-in for RxEasyHttp's ApiException (library not served): a failed request, with a code.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ApiException extends Exception {
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1000;

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(cause == null ? displayMessage : cause.getMessage(), cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /** Wraps what failed a request: an ApiException stays, I/O and parse errors get their codes. */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        // RxEasyHttp also gives HTTP, SSL and connection failures their own codes; this stub files
        // every other IOException under NETWORK_ERROR.
        return new ApiException(e, UNKNOWN, "未知错误");
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
