package com.valrivia.hfmetro.ui.activity.code;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.valrivia.hfmetro.utils.Tools;

import java.nio.charset.StandardCharsets;

/**
 * Draws the Hefei ride code: the server's bytes as a QR code in byte mode (each byte one
 * ISO-8859-1 character, as Utils does for the Alipay codes).
 */
public class QRCodeUtil2 {

    /**
     * A square bitmap as wide as Page3's code view (screen width - 170dp, at least 200 px), black
     * on white, the page's card; null when the content can't be encoded. Without bytes the hex
     * text itself is drawn.
     */
    public static Bitmap createQRImage(Activity activity, byte[] bytes, String hex) {
        String content = bytes != null ? new String(bytes, StandardCharsets.ISO_8859_1) : hex;
        int size = Math.max(Tools.getScreenWidth(activity) - Tools.dp2px(activity, 170), 200);
        return Utils.createBitmap(content, size, Color.WHITE);
    }
}
