/*
 * Holds a flat record of one facility, with every field kept as a String, coordinates included.
 * Callers that place it on a map must parse horizontalCoordinate and verticalCoordinate
 * themselves, and either may be null or not a number.
 */
package com.valrivia.hfmetro.bean;

/**
 * A facility on a station floor map (type 1: an exit, with gps); coordinates in map pixels.
 */
public class StationLevelBean {
    private String type;
    private String name;
    private String content;
    /**
     * Kept as one string; nothing here splits it into separate values.
     */
    private String gps;
    private String road;
    private String busLine;
    private String horizontalCoordinate;
    private String verticalCoordinate;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getGps() {
        return gps;
    }

    public String getRoad() {
        return road;
    }

    public String getBusLine() {
        return busLine;
    }

    public String getHorizontalCoordinate() {
        return horizontalCoordinate;
    }

    public String getVerticalCoordinate() {
        return verticalCoordinate;
    }
}
