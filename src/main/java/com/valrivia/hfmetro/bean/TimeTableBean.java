/*
 * Nests the reply three levels deep: DataBean holds the directions, each direction holds its
 * stations, and each station holds a name with its first and last train times as text. Only the
 * parser fills the fields; callers walk lineDirectionList and then each stationList.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * trainMoment/get: a line's timetable, per direction the first and last train at each station.
 */
public class TimeTableBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LineDirectionListBean> lineDirectionList;

        public List<LineDirectionListBean> getLineDirectionList() {
            return lineDirectionList;
        }

        public static class LineDirectionListBean {
            private String directionName;
            /**
             * Inside this class, StationListBean means the nested type below, not the
             * package-level StationListBean with id and pinyin.
             */
            private List<StationListBean> stationList;

            public String getDirectionName() {
                return directionName;
            }

            public List<StationListBean> getStationList() {
                return stationList;
            }

            public static class StationListBean {
                private String name;
                private String startMoment;
                /**
                 * The times stay as the reply's text; nothing here parses them.
                 */
                private String endMoment;

                public String getName() {
                    return name;
                }

                public String getStartMoment() {
                    return startMoment;
                }

                public String getEndMoment() {
                    return endMoment;
                }
            }
        }
    }
}
