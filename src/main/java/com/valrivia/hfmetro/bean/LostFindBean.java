/*
 * Wraps a page of found items: the code/msg envelope, then data, then a rows list of RowsBean.
 * Each row describes one item by its status, line, station, description and pickup date, and every
 * one of these is a string.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A page of found items (laf/GetMainLostPropertyV2).
 */
public class LostFindBean {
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
         * Null when the page has no rows key, so check it before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * Text rather than a number, so compare it as a string.
             */
            private String goodsStatus;
            private String lineName;
            private String materialEvidence;
            private String pickupDate;
            private String stationName;

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getLineName() {
                return lineName;
            }

            public String getMaterialEvidence() {
                return materialEvidence;
            }

            /**
             * The day it was found, "yyyy/MM/dd" or "yyyy-MM-dd" (a time may follow).
             */
            public String getPickupDate() {
                // Both forms put the date in the first ten characters, so taking those drops any
                // trailing time; splitting on either '/' or '-' separates year, month and day.
                return pickupDate;
            }

            public String getStationName() {
                return stationName;
            }
        }
    }
}
