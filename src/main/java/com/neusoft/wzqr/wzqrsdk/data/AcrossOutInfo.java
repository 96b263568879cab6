/*
 * Holds the record of an exit passage together with its trade: time, guid, station, line and city
 * names and codes, a string acrossIn, and a TradeRecord. The only constructor takes all ten values
 * at once, and setters can change them afterwards. No field is checked or converted, so nulls pass
 * straight through to the getters.
 */
package com.neusoft.wzqr.wzqrsdk.data;

import java.util.Date;

public class AcrossOutInfo {

    private Date timeAcross;
    private String guidAcross;
    private String stationNameAcross;
    private String stationCodeAcross;

    private String lineNameAcross;
    private String lineCodeAcross;
    private String cityNameAcross;
    private String cityCodeAcross;

    /**
     * Kept as a plain string with no parsing or format check; whatever the caller passes to the
     * constructor or setter is returned unchanged.
     */
    private String acrossIn;
    /**
     * This is the same object the caller passed, not a copy, so later changes made through that
     * TradeRecord's setters are visible via getTradeRecord.
     */
    private TradeRecord tradeRecord;

    /**
     * Parameters are assigned in the order listed; eight of them are Strings, so swapping two
     * adjacent arguments such as a name and its code still compiles.
     */
    public AcrossOutInfo(Date timeAcross, String guidAcross, String stationNameAcross, String stationCodeAcross, String lineNameAcross, String lineCodeAcross, String cityNameAcross, String cityCodeAcross, String acrossIn, TradeRecord tradeRecord) {
        this.timeAcross = timeAcross;
        this.guidAcross = guidAcross;
        this.stationNameAcross = stationNameAcross;
        this.stationCodeAcross = stationCodeAcross;
        this.lineNameAcross = lineNameAcross;
        this.lineCodeAcross = lineCodeAcross;
        this.cityNameAcross = cityNameAcross;
        this.cityCodeAcross = cityCodeAcross;
        this.acrossIn = acrossIn;
        this.tradeRecord = tradeRecord;
    }

    public Date getTimeAcross() {
        return timeAcross;
    }

    public void setTimeAcross(Date timeAcross) {
        this.timeAcross = timeAcross;
    }

    public String getGuidAcross() {
        return guidAcross;
    }

    public void setGuidAcross(String guidAcross) {
        this.guidAcross = guidAcross;
    }

    public String getStationNameAcross() {
        return stationNameAcross;
    }

    public void setStationNameAcross(String stationNameAcross) {
        this.stationNameAcross = stationNameAcross;
    }

    public String getStationCodeAcross() {
        return stationCodeAcross;
    }

    public void setStationCodeAcross(String stationCodeAcross) {
        this.stationCodeAcross = stationCodeAcross;
    }

    public String getLineNameAcross() {
        return lineNameAcross;
    }

    public void setLineNameAcross(String lineNameAcross) {
        this.lineNameAcross = lineNameAcross;
    }

    public String getLineCodeAcross() {
        return lineCodeAcross;
    }

    public void setLineCodeAcross(String lineCodeAcross) {
        this.lineCodeAcross = lineCodeAcross;
    }

    public String getCityNameAcross() {
        return cityNameAcross;
    }

    public void setCityNameAcross(String cityNameAcross) {
        this.cityNameAcross = cityNameAcross;
    }

    public String getCityCodeAcross() {
        return cityCodeAcross;
    }

    public void setCityCodeAcross(String cityCodeAcross) {
        this.cityCodeAcross = cityCodeAcross;
    }

    public String getAcrossIn() {
        return acrossIn;
    }

    public void setAcrossIn(String acrossIn) {
        this.acrossIn = acrossIn;
    }

    public TradeRecord getTradeRecord() {
        return tradeRecord;
    }

    public void setTradeRecord(TradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }
}
