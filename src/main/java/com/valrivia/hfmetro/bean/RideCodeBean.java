package com.valrivia.hfmetro.bean;

/**
 * One city's ride code in the switch list: its name, icon, HFDTType.RideCodeType and open status
 * (HFDTType.OpenStatus; null until the server has answered).
 */
public class RideCodeBean {
    private String title;
    private int resId;
    private int rideCodeType;
    private Integer status;

    public RideCodeBean(String title, int resId, int rideCodeType) {
        this.title = title;
        this.resId = resId;
        this.rideCodeType = rideCodeType;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public int getRideCodeType() {
        return rideCodeType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
