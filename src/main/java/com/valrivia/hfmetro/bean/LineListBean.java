package com.valrivia.hfmetro.bean;

/**
 * A line a station is on: short name and colour (hex without '#').
 */
public class LineListBean {
    private String shortName;
    private String color;

    public String getShortName() {
        return shortName;
    }

    public String getColor() {
        return color;
    }
}
