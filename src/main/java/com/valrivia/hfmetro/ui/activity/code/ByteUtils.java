package com.valrivia.hfmetro.ui.activity.code;

/**
 * Byte helpers for the Hefei ride code (trip/getQrCode's data.s).
 */
public class ByteUtils {

    /**
     * "7F0A" -> {0x7F, 0x0A}, as Utils.hexStringToBytes does it (null for an empty string).
     */
    public static byte[] fromHexString(String hex) {
        return Utils.hexStringToBytes(hex);
    }
}
