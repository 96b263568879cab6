package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A line with its stations, for the lost-item place picker.
 */
public class Lost_StationBean {
    private String name;
    private List<StationBean> stationList;

    public String getName() {
        return name;
    }

    public List<StationBean> getStationList() {
        return stationList;
    }

    public static class StationBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
