package com.valrivia.hfmetro.bean;

/**
 * One row of userAddress/list as the address screens use it. The id is text: the pick result
 * carries it as a String extra. address is the region ("安徽省合肥市蜀山区"), detailAddress the
 * street part.
 */
public class UserAddressBean {
    private String id;
    private String username;
    private String mobile;
    private String address;
    private String detailAddress;
    private int proviceId;
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getProviceId() {
        return proviceId;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
