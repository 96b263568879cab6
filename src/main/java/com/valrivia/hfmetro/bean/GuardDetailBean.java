/*
 * Wraps the list of past duties with code and msg; each row holds only a start time and a length.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * pagdHuhang/list: one row per duty; startTime in milliseconds, huhangTime in seconds.
 */
public class GuardDetailBean {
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
        private long startTime;
        /**
         * Units differ from startTime, so an end time is startTime + huhangTime * 1000; 3600 s
         * adds 3,600,000 ms.
         */
        private long huhangTime;

        public long getStartTime() {
            return startTime;
        }

        public long getHuhangTime() {
            return huhangTime;
        }
    }
}
