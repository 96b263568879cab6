/*
 * Holds string constants for QQ sharing (app credentials and the keys of share parameters) and for
 * Weibo login (redirect address and requested permission scope).
 */
package com.valrivia.hfmetro.activity.share;

public interface Constants {
    // 腾讯QQ登陆相关
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public static final String APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String PARAM_SHARETYPE="req_type";//要分享的类型参数的key：图文，音频等，手Q客户端中显示的分享类型也不一样。
    /**
     * Key for the URL of the image attached to a QQ share.
     */
    public static final String PARAM_IMAGE_URL="imageUrl";
    public static final String PARAM_TARGET_URL="targetUrl";//要分享的内容的网页连接，用户点击Title时就是跳转到该页面的
    public static final String PARAM_SUMMARY="summary";//要分享的描述
    public static final String PARAM_TITLE="title";//要分享的主题

    // 新浪微博登陆相关
    public static final String REDIRECT_URL = "http://www.sina.com";

    /**
     * Permission names are joined with commas and no spaces into a single scope string, ending in
     * follow_app_official_microblog,invitation_write.
     */
    public static final String SCOPE = "email," + "direct_messages_read,"
            + "direct_messages_write," + "friendships_groups_read,"
            + "friendships_groups_write," + "statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
