// Stand-in for the Weibo 3.x access token (the app keeps one in its AccessTokenKeeper).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
