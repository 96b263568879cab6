/*
 * Carries guard statistics in a code/msg/data envelope; DataBean pairs each period's count, an
 * int, with its duration, a long in seconds.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdUser/myStatistics: guard counts and durations (seconds) in total, this month and this week.
 */
public class MySafeBean {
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
         * Total, month and week counts are separate values; nothing here checks that week ≤ month
         * ≤ total.
         */
        private int total;
        private int month;
        private int week;
        /**
         * Seconds, e.g. 5400 is 1.5 hours; a long keeps large totals exact.
         */
        private long totalTime;
        private long monthTime;
        private long weekTime;

        public int getTotal() {
            return total;
        }

        public int getMonth() {
            return month;
        }

        public int getWeek() {
            return week;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public long getMonthTime() {
            return monthTime;
        }

        public long getWeekTime() {
            return weekTime;
        }
    }
}
