package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A metro line with its stations (lineStation/list); also a transfer line of a station.
 */
public class LineBean {
    private String id;
    private String name;
    private String color;
    private List<ContactBook> stationList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public List<ContactBook> getStationList() {
        return stationList;
    }
}
