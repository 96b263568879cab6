package com.valrivia.hfmetro.bean;

/**
 * A row of pagdPointItem/list; point is text because the grid sets it straight on a TextView.
 */
public class IntegralShopBean {
    private String id;
    private String name;
    private String mainImg;
    private String point;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getPoint() {
        return point;
    }
}
