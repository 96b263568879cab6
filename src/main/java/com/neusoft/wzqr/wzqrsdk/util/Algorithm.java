/*
 * Provides a reversible chained XOR over byte arrays and an uppercase hex SHA-1 fingerprint of the
 * app's own signing certificate. xor encodes an array in place and xorDislocation undoes it, both
 * seeded with 0x12, so applying them in that order to the same array restores the input. digest
 * asks the package manager for the first signature, parses it as an X.509 certificate and hashes
 * its encoding, and convertByteArr2Str turns the digest bytes into hex.
 */
package com.neusoft.wzqr.wzqrsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 加解密及编码算法
 *
 * @see Algorithm#digest()   //SHA1加密
 * @see Algorithm#xor()      //异或运算
 * @see Algorithm#xorDislocation()  //错位异或运算
 * <p>
 */

public class Algorithm {

    /**
     * 后一位与前一位异或运算
     *
     * @param bytes
     * @return
     */
    public static byte[] xor(byte[] bytes) {
        // A null array is passed straight back, and any other array is changed in place and
        // returned as the same object.
        if (bytes == null) {
            return null;
        }
        byte tmp = 0x12;
        for (int i = 0, len = bytes.length; i < len; i++) {
            // Each output byte is the input byte XORed with the previous output byte, starting
            // from 0x12; for example {0x01, 0x02} becomes {0x13, 0x11}.
            bytes[i] = (byte) (tmp ^ bytes[i]);
            tmp = bytes[i];
        }
        return bytes;
    }

    /**
     * 错位运算
     *
     * @param bytes
     * @return
     */
    public static byte[] xorDislocation(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Walks backwards so bytes[i - 1] is still the encoded value when it is used; for example
        // {0x13, 0x11} gives 0x11 ^ 0x13 = 0x02, then 0x13 ^ 0x12 = 0x01, restoring xor's input.
        for (int i = bytes.length - 1; i > 0; i--) {
            bytes[i] = (byte) (bytes[i] ^ bytes[i - 1]);
        }
        bytes[0] = (byte) (bytes[0] ^ 0x12);
        return bytes;
    }

    /**
     * SHA1加密
     *
     * @param context
     * @return
     */
    public static String digest(Context context) {
        // 获得包管理
        PackageManager pm = context.getPackageManager();
        // 包名
        String packageName = context.getPackageName();
        // 包信息
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signs = packageInfo.signatures;
        // Only the first signature is hashed, so the fingerprint covers a single certificate.
        Signature sign = signs[0];
        //生成一个byte数组的输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(sign.toByteArray());
        CertificateFactory certFactory = null;
        try {
            certFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) certFactory.generateCertificate(bais);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String returnString = null;
        try {
            // SHA-1 gives 20 bytes, so the returned string is 40 hex characters.
            returnString = convertByteArr2Str(MessageDigest.getInstance("SHA1").digest(cert.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return returnString;
    }

    private static String convertByteArr2Str(byte bytes[]) {
        StringBuilder stringBuffer = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, for example -128 gives "ffffff80",
            // so the last two characters are kept below, and a single digit such as "5" is padded
            // to "05".
            String tmpstr = Integer.toHexString(bytes[i]);
            int length = tmpstr.length();
            if (length == 1) {
                tmpstr = "0" + tmpstr;
            }
            if (length > 2) {
                tmpstr = tmpstr.substring(length - 2, length);
            }
            stringBuffer.append(tmpstr.toUpperCase());
        }
        return stringBuffer.toString();
    }
}
