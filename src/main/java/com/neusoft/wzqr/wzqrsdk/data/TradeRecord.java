/*
 * Holds one trade: an order code, a creation Date and two prices, all set by the only constructor
 * and changed through setters.
 */
package com.neusoft.wzqr.wzqrsdk.data;

import java.util.Date;

public class TradeRecord {
    private String orderCode;


    /**
     * The Date object is stored by reference, so changing it afterwards also changes what
     * getTimeCreate returns.
     */
    private Date timeCreate;


    /**
     * Prices are kept as Strings and never parsed here, so any arithmetic or comparison must
     * convert them first.
     */
    private String priceTrade;


    private String priceActually;


    public TradeRecord(String orderCode, Date timeCreate, String priceTrade, String priceActually) {
        this.orderCode = orderCode;
        this.timeCreate = timeCreate;
        this.priceTrade = priceTrade;
        this.priceActually = priceActually;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Date getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(Date timeCreate) {
        this.timeCreate = timeCreate;
    }

    public String getPriceTrade() {
        return priceTrade;
    }

    public void setPriceTrade(String priceTrade) {
        this.priceTrade = priceTrade;
    }

    public String getPriceActually() {
        return priceActually;
    }

    public void setPriceActually(String priceActually) {
        this.priceActually = priceActually;
    }
}
