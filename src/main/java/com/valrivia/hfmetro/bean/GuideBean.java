/*
 * Mutable record of one step of a route guide: transfer flag, direction, station, start and end
 * times, line short name and line colour, all held as strings, with a public no-arg constructor
 * and a getter and setter for each field.
 */
package com.valrivia.hfmetro.bean;

public class GuideBean {

    /**
     * isTranfer	是否换乘	0 不换乘,1换乘
     * directionName	方向名称
     * stationName	站点名称
     * startMoment	起始时间
     * endMoment	结束时间
     * lineShortName	线路简称
     * lineColor	线路颜色
     */

    private String isTranfer;
    private String directionName;
    private String stationName;
    private String startMoment;
    private String endMoment;
    private String lineShortName;
    private String lineColor;

    public String getStartMoment() {
        return startMoment;
    }

    public void setStartMoment(String startMoment) {
        this.startMoment = startMoment;
    }

    public String getEndMoment() {
        return endMoment;
    }

    public void setEndMoment(String endMoment) {
        this.endMoment = endMoment;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public GuideBean() {
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }



    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Returns the flag as text, so callers compare against "0" for no transfer and "1" for
     * transfer, as the field comment lists, rather than against a boolean or int; any other
     * string, or null, passes through unchanged.
     */
    public String getIsTranfer() {
        return isTranfer;
    }

    public void setIsTranfer(String isTranfer) {
        this.isTranfer = isTranfer;
    }

    public String getLineShortName() {
        return lineShortName;
    }

    public void setLineShortName(String lineShortName) {
        this.lineShortName = lineShortName;
    }

}
