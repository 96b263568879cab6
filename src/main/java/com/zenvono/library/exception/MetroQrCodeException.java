/*
 * A checked exception that pairs a message with the MetroQrCodeExcetpionType naming why a ride
 * code was refused; callers read that type through getType.
 */
package com.zenvono.library.exception;

public class MetroQrCodeException extends Exception {

    private final MetroQrCodeExcetpionType type;

    public MetroQrCodeException(MetroQrCodeExcetpionType type, String message) {
        super(message);
        this.type = type;
    }

    public MetroQrCodeExcetpionType getType() {
        return type;
    }
}
