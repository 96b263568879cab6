/*
 * Describes a nearby station on one line: ids and names for the station and the line, the line's
 * colour and a next-train moment, all held as strings behind getters.
 */
package com.valrivia.hfmetro.bean;

/**
 * A station near the user with its line and next train time.
 */
public class NearbySite {
    private String stationId;
    private String stationName;
    private String lineId;
    private String lineShortName;
    private String colorEncoding;
    /**
     * A string, not a number, so parse it before comparing times.
     */
    private String moment;

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineShortName() {
        return lineShortName;
    }

    public String getColorEncoding() {
        return colorEncoding;
    }

    public String getMoment() {
        return moment;
    }
}
