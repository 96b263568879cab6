/*
 * Shares a web page to WeChat. shareWX creates an IWXAPI and stops with a toast if WeChat is not
 * installed. Otherwise it builds a web page message from the ShareBean's URL, title and
 * description, adds an 80-by-80 thumbnail when a bitmap is available, picks the scene from
 * ShareType and sends the request. The API object is kept in a static field that each call
 * replaces.
 */
package com.valrivia.hfmetro.wxapi.func;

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

public class HYWXShareFunc {
    private static IWXAPI api;
    /**
     * Prefixes the type to the current millisecond time. For example, type "webpage" with time
     * 12345 gives "webpage12345", and a null type gives just "12345".
     */
    private static String buildTransaction(final String type){
    	return (type == null)?String.valueOf(System.currentTimeMillis()):type + System.currentTimeMillis();
    }
    /**
     * Used for both width and height, so a non-square source is stretched to 80x80.
     */
    private static final int THUMB_SIZE = 80;

    public static void shareWX(Activity activity,ShareType shareType, ShareBean shareBean){
			//通过WXAPIFactory工厂获得IWXAPI实例
		    api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
			//判断手机是否安装微信客户端
	         if (!api.isWXAppInstalled()) {
	             Toast.makeText(activity, "您尚未安装微信，请安装之后再分享！", Toast.LENGTH_SHORT).show();
	         } else {

	             // 初始化一个WXWebpageObject对象，填写url
	             WXWebpageObject webpage = new WXWebpageObject();
	             webpage.webpageUrl = shareBean.getShareUrl();
	             // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
	             WXMediaMessage msg = new WXMediaMessage(webpage);
	             msg.title = shareBean.getTitle();
	             msg.description = shareBean.getDesc();
	             // Without a share logo, the bitmap is decoded from the share_icon resource id. If
	             // neither gives a bitmap, the share is sent without a thumbnail.
	             Bitmap bmp = shareBean.getShareLogo() == null ?
	                     BitmapFactory.decodeResource(activity.getResources(),shareBean.getShare_icon()) : shareBean.getShareLogo();
	             // A valid bitmap is scaled with filtering. A null bmp leaves thumbBmp null, and
	             // the check below then skips thumbData.
	             Bitmap thumbBmp = bmp == null ? null : Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
	             if(thumbBmp != null && !thumbBmp.isRecycled()){
		             System.out.println(">>>thumb2>>>>"+thumbBmp);
		             msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
	             }


	             // 构造一个Req
	             SendMessageToWX.Req req = new SendMessageToWX.Req();
	             // Every request uses the "webpage" prefix, so requests differ only by their
	             // millisecond time.
	             req.transaction = buildTransaction("webpage");
	             req.message = msg;
	             // Timeline, chat session and favorites each map to their WeChat scene. Any other
	             // ShareType returns here, so the built request is never sent.
	             switch (shareType){
		             case shareTimeLine:
		                 req.scene = SendMessageToWX.Req.WXSceneTimeline;
		                 break;
		             case shareWechat:
		                 req.scene = SendMessageToWX.Req.WXSceneSession;
		                 break;
		             case shareFavorite:
		                 req.scene = SendMessageToWX.Req.WXSceneFavorite;
		                 break;
		             default:
			             return;
	             }
	             // 调用api接口发送数据到微信

	             api.sendReq(req);
			
	         }
    }

}
