package com.neusoft.wzqr.wzqrsdk.data;

/**
 * An error reported to OnQRCodeListener and OnAcrossListListener: the server's or the SDK's code
 * (8400 login, 8401 QR code, 8402 gate records, 8800 NFC on, 4206 login expired) and its text.
 */
public class QRCodeError {

    private int code;

    private String message;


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
