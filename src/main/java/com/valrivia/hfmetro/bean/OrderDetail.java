/*
 * Nothing here sets the fields, which only have getters, so unfilled values keep the Java defaults
 * 0 or null.
 */
package com.valrivia.hfmetro.bean;

/**
 * One ticket order (ticketOrder/get): stations, count, prices in fen, expiry, ticket number, QR content and status 1-7.
 */
public class OrderDetail {
    private String startStationId;
    private String startStationName;
    private String endStationId;
    private String endStationName;
    private int num;
    /**
     * In fen, e.g. 400 is 4.00 yuan; divide by 100 for display.
     */
    private int price;
    /**
     * Stored as its own value beside price and num; nothing here computes it.
     */
    private int totalPrice;
    /**
     * A long timestamp; it reads 0 when absent.
     */
    private long expireTime;
    private String ticketNo;
    private String data;
    /**
     * Absent, it reads 0, which lies outside the 1-7 range.
     */
    private int status;

    public String getStartStationId() {
        return startStationId;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationId() {
        return endStationId;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
