/*
 * Holds a line's id, name and color, all as text, and its stations as package-level
 * StationListBean objects. The color is kept as the reply's string and is not parsed here.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A line with its stations (lineStation/totalList); entry 0 holds all stations.
 */
public class TotalListBean {
    private String id;
    private String name;
    private String color;
    private List<StationListBean> stationList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public List<StationListBean> getStationList() {
        return stationList;
    }
}
