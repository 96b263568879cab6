/*
 * Returns every line with its stations in a code/data envelope three levels deep: lines, each
 * line's stations, and each station's line badges as LineMapListBean.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * lineStation/totalList: every line with its stations; the first entry (no short name) holds
 * all stations.
 */
public class LineTotalBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null or empty for the first, all-stations entry, which is what tells that entry apart
         * from the real lines.
         */
        private String shortName;
        private List<StationListBean> stationList;

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public List<StationListBean> getStationList() {
            return stationList;
        }

        public static class StationListBean {
            private String id;
            private String name;
            /**
             * One badge for each line this station is on, each badge with its own short name and
             * colour.
             */
            private List<LineMapListBean> lineMapList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<LineMapListBean> getLineMapList() {
                return lineMapList;
            }
        }
    }
}
