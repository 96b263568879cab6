/*
 * Holds the fixed values for Weibo sharing. The app key, redirect URL and permission scope are
 * passed by HYWeiboShareFunc to WeiboShareSDK and AuthInfo. The PARAM_ constants are key names for
 * share fields: type, title, summary, target URL and image URL.
 */
package com.valrivia.hfmetro.share;

/**
 * An interface used only as a holder of static constants, so callers read them as Constants.NAME.
 */
public interface Constants
{
	
    /**
     * 微博 开发平台 上申请的 App Key
     */
	public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";

	  public static final String APP_ID       = "YOUR_APP_ID";

	/**
	 * 微博授权的URL地址。
	 */
	public static final String REDIRECT_URL = "http://www.sina.com";

	/**
	 * 微博授权时要求用户选择的权限。
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read," 
			+ "follow_app_official_microblog,"
			+ "invitation_write";

    /**
     * 分享类型
     */
    public static final String PARAM_SHARETYPE = "req_type";
    /**
     * 分享的标题
     */
    public static final String PARAM_TITLE = "title";
    /**
     * 分享的消息摘要
     */
    public static final String PARAM_SUMMARY = "summary";
    /**
     * 这条分享消息被好友点击后的跳转URL。
     */
    public static final String PARAM_TARGET_URL = "targetUrl";
    /**
     * 分享的图片URL
     */
    public static final String PARAM_IMAGE_URL = "imageUrl";
    
}
