package com.valrivia.hfmetro.bean;

/**
 * A direction of a line at a station: its first and last train, the next station, and the seconds
 * until the next train ("-1" when unknown; the home page counts it down itself).
 */
public class LineDirectionBean {
    private String directionName;
    private String startMoment;
    private String endMoment;
    private StationMapBean stationMap;
    private String time;

    public String getDirectionName() {
        return directionName;
    }

    public String getStartMoment() {
        return startMoment;
    }

    public String getEndMoment() {
        return endMoment;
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
