/*
 * Shares a web page to Weibo. share() creates a Weibo share API object and registers the app with
 * the Weibo client. It passes any intent the activity holds to the caller's response handler. It
 * then wraps the web page object built by getWebpageObj in a multi-message and sends it with auth
 * info and any stored access token. The API object lives in a static field that every share call
 * replaces. The send outcome is shown to the user as a toast.
 */
package com.valrivia.hfmetro.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.valrivia.hfmetro.wxapi.func.ShareBean;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

public class HYWeiboShareFunc {
    /**
     * Title, description, link and thumbnail all come from shareBean. The response handler
     * receives whatever Weibo result the activity's current intent carries.
     */
    public static void share(final Activity activity, ShareBean shareBean, IWeiboHandler.Response response){

        // 1. 创建微博分享接口对象
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, Constants.APP_KEY);

        //这个方法必调，将应用注册到微博客户端
        mWeiboShareAPI.registerApp();
        // Without an intent there is nothing to dispatch, so the handler is called only when the
        // activity has one.
        if(activity.getIntent() != null){
        	mWeiboShareAPI.handleWeiboResponse(activity.getIntent(), response);
        }

        // 2. 发送微博消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();  
        weiboMessage.mediaObject = getWebpageObj(activity, shareBean);
        
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction id, so two
        // shares made in the same millisecond would share an id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        
        AuthInfo authInfo = new AuthInfo(activity, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE); 
        // The stored token is read from the application context. When none is stored, token stays
        // the empty string it was initialised with.
        final Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
        String token = "";  
        if (accessToken != null) {
            token =accessToken.getToken();  
        }  
        // Success and errors give feedback. Errors are also printed and cancel does nothing.
        mWeiboShareAPI.sendRequest(activity, request, authInfo, token,new WeiboAuthListener() {    
                    @Override    
                    public void onWeiboException( WeiboException e ) {
						e.printStackTrace();
						Toast.makeText(activity.getApplicationContext(),"分享失败！",Toast.LENGTH_SHORT).show();
                    }    
                        
                    @Override    
                    public void onComplete( Bundle bundle ) {    
                                          Toast.makeText(activity.getApplicationContext(),"分享成功！",Toast.LENGTH_SHORT).show();
                    }    
                        
                    @Override    
                    public void onCancel() {    
                    }    
                });    
    }


    /**
     * Shared by all calls. It holds the API object from the most recent share() and is overwritten
     * on the next one.
     */
    private static IWeiboShareAPI  mWeiboShareAPI = null;

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private static WebpageObject getWebpageObj(Activity context, ShareBean shareBean) {
        // A fresh GUID identifies each media object, so repeated shares of the same bean are
        // distinct objects.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareBean.getTitle();
        mediaObject.description =shareBean.getDesc();

        // 设置缩略图
        mediaObject.setThumbImage(shareBean.getShareLogo() == null ?
               BitmapFactory.decodeResource(context.getResources(), shareBean.getShare_icon()) : shareBean.getShareLogo()
        );
        // actionUrl is the link opened from the shared card. defaultText reuses the title, the
        // same value as mediaObject.title.
        mediaObject.actionUrl = shareBean.getShareUrl();
        mediaObject.defaultText = shareBean.getTitle();
        return mediaObject;
    }
}
