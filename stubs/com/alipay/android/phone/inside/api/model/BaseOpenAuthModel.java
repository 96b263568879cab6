// Stand-in for Alipay Inside's request model base (payment/auth service): the sign-in fields.
package com.alipay.android.phone.inside.api.model;

public abstract class BaseOpenAuthModel {
    private String appKey;
    private String alipayUserId;
    private String authToken;
    private boolean openAuthLogin;
    private boolean thirdPartyApp;
    private boolean prisonBreak;
    private boolean trojan;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    public void setPrisonBreak(boolean prisonBreak) {
        this.prisonBreak = prisonBreak;
    }

    public void setTrojan(boolean trojan) {
        this.trojan = trojan;
    }
}
