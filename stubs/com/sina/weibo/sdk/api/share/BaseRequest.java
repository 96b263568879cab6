// Stand-in for the Weibo 3.x request base.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
