package com.amap.api.services.route;

import java.util.Arrays;

/** Paths as a full route server may give them (the planner stand-in makes metro rides only). */
public final class Legs {
    private Legs() {
    }

    /** A ride on a line of this name and type ("地铁线路", "普通公交"). */
    public static BusStep ride(String name, String type) {
        RouteBusLineItem line = new RouteBusLineItem();
        line.busLineName = name;
        line.busLineType = type;
        BusStep step = new BusStep();
        step.getBusLines().add(line);
        return step;
    }

    public static BusPath path(long seconds, float walked, BusStep... steps) {
        BusPath path = new BusPath();
        path.getSteps().addAll(Arrays.asList(steps));
        path.setDuration(seconds);
        path.setWalkDistance(walked);
        path.setCost(3);
        return path;
    }
}
