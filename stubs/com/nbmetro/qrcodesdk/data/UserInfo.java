// Stand-in for the Ningbo ride-code SDK's user: the app's user id and its payment channel.
package com.nbmetro.qrcodesdk.data;

public class UserInfo {
    private final String guidUser;
    private final String channel;

    public UserInfo(String guidUser, String channel) {
        this.guidUser = guidUser;
        this.channel = channel;
    }

    public String getGuidUser() {
        return guidUser;
    }

    public String getChannel() {
        return channel;
    }
}
