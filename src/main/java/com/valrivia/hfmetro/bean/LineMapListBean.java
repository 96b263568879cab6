package com.valrivia.hfmetro.bean;

/**
 * A line at a station, as its badge shows it: short name ("1") and colour (hex digits, no '#').
 */
public class LineMapListBean {
    private String shortName;
    private String color;

    public String getShortName() {
        return shortName;
    }

    public String getColor() {
        return color;
    }
}
