/*
 * Holds a user guid and a channel string, both set by the only constructor and replaceable by
 * setters; neither value is checked or formatted here.
 */
package com.neusoft.wzqr.wzqrsdk.data;

public class UserInfo {

    private String guidUser;
    private String channel;

    public UserInfo(String guidUser, String channel) {
        this.guidUser = guidUser;
        this.channel = channel;
    }

    public String getGuidUser() {
        return guidUser;
    }

    public void setGuidUser(String guidUser) {
        this.guidUser = guidUser;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
