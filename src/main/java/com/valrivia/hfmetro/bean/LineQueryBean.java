/*
 * Lists metro lines inside a code/msg/data envelope, one DataBean per line with its id, name, end
 * stations and colour.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * line/list: the metro lines (colour as hex digits without '#', ends as "A-B").
 */
public class LineQueryBean {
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
        /**
         * Splitting on '-' gives the two ends, e.g. "A-B" into "A" and "B"; a station name that
         * itself contains '-' splits into more parts.
         */
        private String startEndStation;
        private String color;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartEndStation() {
            return startEndStation;
        }

        public String getColor() {
            return color;
        }
    }
}
