/*
 * Holds the text and coordinates shown for a route detail. These are a type label, start and end
 * names, walking, line, time and change text, a list of station names, and origin and destination
 * points. All fields are package-private and exposed through plain getters and setters that
 * neither copy nor validate what they store.
 */
package com.valrivia.hfmetro.bean;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class PathDetailBean {

    /**
     * All seven are free text with no formatting or checks here, so callers decide what each
     * string contains; all are null until set.
     */
    String type,startName,walkInfo,lineInfo,endName, timeInfo, changeInfo;

    /**
     * Starts empty, so getStationList is non-null until setStationList replaces the reference. The
     * getter returns the live list, so adding to it changes this bean.
     */
    List<String> stationList = new ArrayList<>();
    /**
     * AMap LatLonPoint values, null until their setters are called.
     */
    LatLonPoint origin,destination;

    public LatLonPoint getOrigin() {
        return origin;
    }

    public void setOrigin(LatLonPoint origin) {
        this.origin = origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public void setDestination(LatLonPoint destination) {
        this.destination = destination;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getWalkInfo() {
        return walkInfo;
    }

    public void setWalkInfo(String walkInfo) {
        this.walkInfo = walkInfo;
    }

    public List<String> getStationList() {
        return stationList;
    }

    public void setStationList(List<String> stationList) {
        this.stationList = stationList;
    }

    public String getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(String lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(String changeInfo) {
        this.changeInfo = changeInfo;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }
}
