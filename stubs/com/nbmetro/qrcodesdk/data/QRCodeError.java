// Stand-in for the Ningbo ride-code SDK's error (see QRCode for the codes).
package com.nbmetro.qrcodesdk.data;

public class QRCodeError {
    private final int code;
    private final String message;

    public QRCodeError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
