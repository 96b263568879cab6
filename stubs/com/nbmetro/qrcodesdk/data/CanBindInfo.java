// Stand-in for the Ningbo ride-code SDK's card check: can it be bound, else why (extension).
package com.nbmetro.qrcodesdk.data;

public class CanBindInfo {
    private final boolean canBind;
    private final int extension;

    public CanBindInfo(boolean canBind, int extension) {
        this.canBind = canBind;
        this.extension = extension;
    }

    public boolean isCanBind() {
        return canBind;
    }

    public int getExtension() {
        return extension;
    }
}
