// Stand-in for AMap search's RailwayStationItem (com.amap.api.services.route): a stop of a train
// leg, with its time as "HHmm".
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class RailwayStationItem implements Serializable {
    private String name, time;
    private LatLonPoint location;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public LatLonPoint getLocation() {
        return location;
    }
}
