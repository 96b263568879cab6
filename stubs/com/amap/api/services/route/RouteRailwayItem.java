// Stand-in for AMap search's RouteRailwayItem (com.amap.api.services.route): an intercity train
// leg. Hefei's metro comes as bus lines (RouteBusLineItem), so the stand-in server makes none.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem implements Serializable {
    private String name;
    private RailwayStationItem departurestop, arrivalstop;
    private List<RailwayStationItem> viastops = new ArrayList<>();

    public String getName() {
        return name;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<RailwayStationItem> getViastops() {
        return viastops;
    }
}
