package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * One floor of a station with its facilities.
 */
public class StationLevelListBean {
    private String name;
    private List<StationLevelBean> list;

    public String getName() {
        return name;
    }

    public List<StationLevelBean> getList() {
        return list;
    }
}
