package com.valrivia.hfmetro.ui.activity.code;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;

public class Utils {
    public static final String TAG = "demo/Utils/";
    /**
     * 二维码编码颜色
     */
    public static final int QR_CODE_COLOR = 0xFF000000;
    /**
     * 二维码背景颜色 - 白色
     */
    public static final int BACKGROUND_COLOR_WHITE = 0xFFFFFFFF;
    /**
     * 二维码背景颜色 - 透明
     */
    public static final int BACKGROUND_COLOR_TRANSPARENT = 0x00000000;

    /**
     * 十六进制转String
     *
     * @param hexString 需要转化的字符串
     * @return 转化后的字符串
     */
    public static String encodeBusCodeHexString(String hexString) {
        byte[] bytes = hexStringToBytes(hexString);

        try {
            return new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 十六进制转换字节数组
     *
     * @param hexString 需要转化的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null, not an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match the table in charToByte.
        hexString = hexString.toUpperCase();
        // A trailing odd character is dropped, so "ABC" yields the single byte 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble is shifted left 4 and OR'd with the low one. For example, "7F" gives
            // 7<<4 | 15 = 0x7F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 十六进制字符转化为Byte
     *
     * @param c 需要转化的字符
     * @return byte 转化后的byte
     */
    private static byte charToByte(char c) {
        // The character's index in the table is its value, 0 to 15.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 创建二维码位图 (支持 ARGB 格式的图片生成)
     *
     * @param content 字符串内容
     * @return Bitmap 位图
     */
    public static final Bitmap createBitmap(String content) {
        // Defaults to a 200-pixel square.
        return createBitmap(content, 200 /*width*/, Color.WHITE/*backgroundColor*/);
    }

    /**
     * 创建二维码位图 (支持 ARGB 格式的图片生成)
     *
     * @param content         字符串内容
     * @param width           位图宽度,要求>=0
     * @param backgroundColor 二维码背景颜色, 要求为ARGB格式, alpha为0时为透明.
     * @return Bitmap 位图
     */
    public static final Bitmap createBitmap(String content, int width, int backgroundColor) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            // width is used for both sides, so the bitmap is square.
            matrix = multiFormatWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, width);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Any color with alpha 0 becomes fully transparent. As an int, every ARGB color with alpha
        // 0x80 or more is negative.
        if (Color.alpha(backgroundColor) == 0) {
            backgroundColor = Color.TRANSPARENT;
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Pixels are row-major, one ARGB int each. The stride given to setPixels must equal
        // matrixWidth.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = (matrix.get(x, y) ? QR_CODE_COLOR : backgroundColor);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0/*offset*/, matrixWidth /*stride*/, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
