// Stand-in for the Ningbo ride-code SDK's answer: code (200 = ok), message and data.
package com.nbmetro.qrcodesdk.data;

public class Response<T> {
    private final int code;
    private final String message;
    private final T data;

    public Response(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
