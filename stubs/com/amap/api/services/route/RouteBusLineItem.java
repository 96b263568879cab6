// Stand-in for AMap search's RouteBusLineItem (com.amap.api.services.route): a ride on one line,
// e.g. "地铁1号线(合肥火车站--九联圩)" of type "地铁线路", from a departure to an arrival station.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RouteBusLineItem implements Serializable {
    String busLineId, busLineName, busLineType;
    BusStationItem departureBusStation, arrivalBusStation;
    List<BusStationItem> passStations = new ArrayList<>();
    float distance, duration;
    Date firstBusTime, lastBusTime;
    List<LatLonPoint> polyline = new ArrayList<>();

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    /** The stations between departure and arrival. */
    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    /** First and last departure from the departure station (time of day on 1970-01-01, local). */
    public Date getFirstBusTime() {
        return firstBusTime;
    }

    public Date getLastBusTime() {
        return lastBusTime;
    }

    /** The stations' points from departure to arrival. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
