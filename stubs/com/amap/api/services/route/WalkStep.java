// Stand-in for AMap search's WalkStep (com.amap.api.services.route): one stretch of a walk.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalkStep implements Serializable {
    String instruction;
    float distance, duration;
    List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
