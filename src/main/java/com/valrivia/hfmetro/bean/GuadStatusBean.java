/*
 * Wraps the duty status and time in data, with code and msg; there are no setters, so the values
 * come only from parsing.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdHuhang/getStatus: status 1 = on duty; time = seconds on duty so far.
 */
public class GuadStatusBean {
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
        /**
         * In seconds, so 5400 means 1 h 30 min on duty.
         */
        private long time;
        private int status;

        public long getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
