// Stand-in for the Ningbo ride-code SDK's authorisation answer (200 = authorised).
package com.nbmetro.qrcodesdk.data;

public class AuthResponse {
    private final int code;
    private final String message;

    public AuthResponse(int code, String message) {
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
