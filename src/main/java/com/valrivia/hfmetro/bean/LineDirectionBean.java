package com.valrivia.hfmetro.bean;

/**
 * One direction at a station: its name, the next station, and the seconds until the next train
 * ("-1" when unknown). The home page counts time down itself.
 */
public class LineDirectionBean {
    private String directionName;
    private StationMapBean stationMap;
    private String time;

    public String getDirectionName() {
        return directionName;
    }

    public StationMapBean getStationMap() {
        return stationMap;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class StationMapBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
