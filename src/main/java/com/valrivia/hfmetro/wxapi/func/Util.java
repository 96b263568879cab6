package com.valrivia.hfmetro.wxapi.func;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * The bitmap as PNG bytes (WeChat's thumbData); recycles it when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
