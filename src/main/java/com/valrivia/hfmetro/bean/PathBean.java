/*
 * Wraps an AMap BusPath with an integer type and four flags for least time, cost, changes or
 * walking.
 */
package com.valrivia.hfmetro.bean;

import com.amap.api.services.route.BusPath;

public class PathBean {
    public BusPath busPath;
    public int type;
    public boolean isLessTime,isLessCost,isLessChange,isLessWalk;

    @Override
    public String toString() {
        return "PathBean{" +
                "busPath=" + busPath +
                ", type=" + type +
                '}';
    }
}
