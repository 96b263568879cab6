/*
 * Derives a short per-user key from the mobile number, and the same number always gives the same
 * key.
 */
package com.zenvono.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyUtil {

    /** The per-user file-name key: the first 16 hex digits of SHA-256(mobile). */
    public static String generate(String mobile) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(mobile).getBytes(StandardCharsets.UTF_8));
            // The 32-byte digest becomes 64 hex digits, and keeping 16 of them keeps 8 bytes of
            // it.
            return ByteUtil.toHex(digest).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
