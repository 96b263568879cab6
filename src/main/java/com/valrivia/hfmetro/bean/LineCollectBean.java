/*
 * Holds one page of saved routes as a rows list inside a code/msg envelope; each RowsBean is one
 * route with its name, duration, fare and walking distance.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * lineCollecV2/list: a page of saved routes (time in seconds, walk in metres, price in yuan).
 */
public class LineCollectBean {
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
        private String id;
        private String lineName;
        /**
         * Seconds, e.g. 1500 is 25 minutes.
         */
        private int time;
        /**
         * Kept as text, so a value such as "4.5" has to be parsed before any arithmetic.
         */
        private String price;
        private int walk;

        public String getId() {
            return id;
        }

        public String getLineName() {
            return lineName;
        }

        public int getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public int getWalk() {
            return walk;
        }
    }
}
