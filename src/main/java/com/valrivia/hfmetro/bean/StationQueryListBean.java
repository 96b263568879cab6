/*
 * Wraps code, msg and a list of DataBean. Each station keeps its id, name, and first and last
 * train times as text, plus a list of the lines it meets.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * station/list: a line's stations with their first and last train and the lines they meet.
 */
public class StationQueryListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String startMoment;
        private String endMoment;
        /**
         * Unqualified, this name resolves to the package-level LineMapListBean, not the Parcelable
         * one nested in StationInfoDetail.DataBean, so the two types are not interchangeable.
         */
        private List<LineMapListBean> lineMapList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartMoment() {
            return startMoment;
        }

        public String getEndMoment() {
            return endMoment;
        }

        public List<LineMapListBean> getLineMapList() {
            return lineMapList;
        }
    }
}
