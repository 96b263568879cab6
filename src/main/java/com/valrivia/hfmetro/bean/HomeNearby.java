/*
 * Within this file the nested StationBean hides any StationBean of the same package, so station is
 * of the nested type; it holds the name, first and last train times, and the directions.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * One entry of station/nearby: the station, its first and last train, and its directions.
 */
public class HomeNearby {
    private StationBean station;

    public StationBean getStation() {
        return station;
    }

    public static class StationBean {
        private String name;
        /**
         * Kept as the strings received; nothing here parses them into times.
         */
        private String startMoment;
        private String endMoment;
        private List<LineDirectionBean> lineDirectionList;

        public String getName() {
            return name;
        }

        public String getStartMoment() {
            return startMoment;
        }

        public String getEndMoment() {
            return endMoment;
        }

        public List<LineDirectionBean> getLineDirectionList() {
            return lineDirectionList;
        }
    }
}
