/*
 * Shares a web page to WeChat. shareWX creates the API object and stops with a toast when WeChat
 * is not installed. It then builds a webpage message from the ShareBean's URL, title, description
 * and thumbnail, and sends it to the scene chosen by the ShareType.
 */
package com.valrivia.hfmetro.activity.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.valrivia.hfmetro.wxapi.func.ShareBean;
import com.valrivia.hfmetro.wxapi.func.ShareType;
import com.valrivia.hfmetro.wxapi.func.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享功能
 */
public class HYWXShareFunc {
    /**
     * Used for both width and height, so the thumbnail is forced square whatever its original
     * shape.
     */
    private static final int THUMB_SIZE = 80;

    /**
     * Recreated on every shareWX call.
     */
    private static IWXAPI api;

    /**
     * Gives a per-request id, such as "webpage" followed by the current milliseconds, or just the
     * milliseconds when the type is null.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareWX(Activity activity, ShareType shareType,ShareBean shareBean) {
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您尚未安装微信，请安装之后再分享！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 初始化一个WXWebpageObject对象，填写分享的网页链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.getShareUrl();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDesc();

        Bitmap thumb;
        // A supplied bitmap takes priority; otherwise the bean's resource id is decoded.
        if (shareBean.getShareLogo() == null) {
            // 设置小图标
            thumb = BitmapFactory.decodeResource(activity.getResources(),
                    shareBean.getShare_icon());
        } else {
            thumb = shareBean.getShareLogo();
        }

        // 对图片进行处理
        Bitmap thumb2 = thumb == null ? null : Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
                THUMB_SIZE, true);
        if (thumb2 != null && !thumb2.isRecycled()) {
            System.out.println(">>>thumb2>>>>" + thumb2);
            msg.thumbData = Util.bmpToByteArray(thumb2, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Any other ShareType returns here, so nothing is sent.
        switch (shareType) {
            case shareTimeLine:
                // 分享到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case shareWechat:
                // 分享到好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case shareFavorite:
                // 分享到微信收藏
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                break;

            default:
                return;
        }
        // Hands the request to the WeChat app.
        api.sendReq(req);
    }
}
