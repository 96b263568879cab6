/*
 * encrypt draws a new random IV on each call, so the same text under the same key gives a
 * different result each time. decrypt takes the IV off the front and lets the cipher check the GCM
 * tag. Both modes build the key the same way in cipher().
 */
package com.zenvono.library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the locally saved ride-code files with AES-GCM under a key derived from the user's
 * mobile: Base64(iv + ciphertext). Decrypting a changed text or with another key fails.
 */
public class CryptoUtil {

    /**
     * 12 bytes is the IV length GCM is built around.
     */
    private static final int IV_LENGTH = 12;

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        // The cipher appends a 16-byte tag, so "abc" seals to 19 bytes, 31 with the IV, which is
        // 44 Base64 characters.
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        // Shorter input has no room for ciphertext after the IV. Text that is not Base64 fails
        // earlier, in decode, with an IllegalArgumentException.
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("too short");
        }
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(in, 0, iv, 0, IV_LENGTH);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, and only the first 16 are taken, so the cipher runs as AES-128.
        byte[] k = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(k, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
