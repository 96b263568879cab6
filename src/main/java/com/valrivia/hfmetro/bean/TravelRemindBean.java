/*
 * A paged reply of code, msg and rows, where each RowsBean holds a text id, a line name and a long
 * startTime. The page sits in rows, not in a data field.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * chuxingRemind/list: a page of departure reminders (start time in epoch milliseconds).
 */
public class TravelRemindBean {
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * This id is text, not a number, so compare ids with equals.
         */
        private String id;
        private String lineName;
        private long startTime;

        public String getId() {
            return id;
        }

        public String getLineName() {
            return lineName;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
