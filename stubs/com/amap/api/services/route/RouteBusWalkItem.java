// Stand-in for AMap search's RouteBusWalkItem (com.amap.api.services.route): the walk before a
// ride or to the destination.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteBusWalkItem implements Serializable {
    LatLonPoint origin, destination;
    float distance;
    long duration;
    List<WalkStep> steps = new ArrayList<>();

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
