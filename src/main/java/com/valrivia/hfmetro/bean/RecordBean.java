/*
 * Holds one trip or payment record, using several overlapping groups of fields for stations, times
 * and amounts in different naming styles. Some groups have both getters and setters, some have
 * getters only, and some have neither. Which values a caller can read or write therefore depends
 * on which group it uses.
 */
package com.valrivia.hfmetro.bean;

public class RecordBean {
    String startTime;
    /**
     * Amounts here are strings, whereas PriceRefund and PriceActually are ints and payAmount and
     * platformPreferAmount are boxed Integers.
     */
    String endStation,amount,finalAmount;
    /**
     * The capitalised names, StationBeginName through TimeCreate, have getters but no setters; the
     * lower-case ones on this line have both.
     */
    String startStation, endTime, onStopName, onTime, offStopName, offTime, StationBeginName, StationEndName, TimeBegin, TimeEnd, TimeCreate;
    /**
     * Both are primitives that start at 0; only PriceActually has a getter, and PriceRefund has no
     * accessor at all.
     */
    int PriceRefund, PriceActually;

    /**
     * Of this private group, only assetsFlowId, payAmount and the four station name and time
     * fields have getters, and none has a setter.
     */
    private String orderType;
    private String metroUid;
    private String orderTitle;
    private String busiDay;
    private String tradeState;
    private String payDate;
    private String assetsFlowId;
    /**
     * Boxed Integer, so unlike the int prices it can be null; unboxing a null from getPayAmount
     * throws NullPointerException.
     */
    private Integer payAmount;
    private Integer platformPreferAmount;
    private String startStationTime;
    /**
     * Spelled startStration, and its getter getStartStrationName uses the same spelling.
     */
    private String startStrationName;
    private String payChannel;
    private String endStationTime;
    private String endStationName;

    String entryStationName;
    String entryTimeStamp;
    String exitStationName;
    String exitTimeStamp;
    String transAmount;

    /**
     * These five have no getters or setters, so only code in this package can reach them directly.
     */
    String StationBegin, StationEnd,OrderCode,Status,ChannelPay;

    public String getEntryTimeStamp() {
        return entryTimeStamp;
    }

    public void setEntryTimeStamp(String entryTimeStamp) {
        this.entryTimeStamp = entryTimeStamp;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }

    public String getExitStationName() {
        return exitStationName;
    }

    public void setExitStationName(String exitStationName) {
        this.exitStationName = exitStationName;
    }

    public String getExitTimeStamp() {
        return exitTimeStamp;
    }

    public void setExitTimeStamp(String exitTimeStamp) {
        this.exitTimeStamp = exitTimeStamp;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    /**
     * This getter and the five after it have no setters, so these private fields cannot be set
     * from outside the class except by reflection.
     */
    public String getAssetsFlowId() {
        return assetsFlowId;
    }

    public String getStartStrationName() {
        return startStrationName;
    }

    public String getStartStationTime() {
        return startStationTime;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getEndStationTime() {
        return endStationTime;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStationBeginName() {
        return StationBeginName;
    }

    public String getStationEndName() {
        return StationEndName;
    }

    /**
     * Returns 0 if PriceActually was never set, since it is a primitive int.
     */
    public int getPriceActually() {
        return PriceActually;
    }

    public String getTimeEnd() {
        return TimeEnd;
    }

    public String getTimeCreate() {
        return TimeCreate;
    }

    public String getTimeBegin() {
        return TimeBegin;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getOnStopName() {
        return onStopName;
    }

    public void setOnStopName(String onStopName) {
        this.onStopName = onStopName;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOffStopName() {
        return offStopName;
    }

    public void setOffStopName(String offStopName) {
        this.offStopName = offStopName;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }
}
