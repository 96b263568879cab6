/*
 * Carries the home guard counters in a code/msg/data envelope; DataBean holds three int counts.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdUser/indexStatistics: my guard count, everybody's guard count, my report count.
 */
public class SafeStatBean {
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
         * Each count is an int that reads 0 when absent, so a real zero cannot be told from a
         * missing value.
         */
        private int myHuhang;
        private int allHuhang;
        private int myReport;

        public int getMyHuhang() {
            return myHuhang;
        }

        public int getAllHuhang() {
            return allHuhang;
        }

        public int getMyReport() {
            return myReport;
        }
    }
}
