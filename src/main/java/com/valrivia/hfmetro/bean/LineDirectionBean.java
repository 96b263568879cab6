package com.valrivia.hfmetro.bean;

/**
 * A direction of a line at a station with its first and last train.
 */
public class LineDirectionBean {
    private String directionName;
    private String startMoment;
    private String endMoment;

    public String getDirectionName() {
        return directionName;
    }

    public String getStartMoment() {
        return startMoment;
    }

    public String getEndMoment() {
        return endMoment;
    }
}
