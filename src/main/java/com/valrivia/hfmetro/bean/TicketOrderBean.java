/*
 * Exposes only rows, with no code or msg, so a caller cannot read a reply status from this type.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A page of ticket orders (ticketOrder/list).
 */
public class TicketOrderBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Each row carries num, price and totalPrice as separate ints from the reply. Nothing here
     * multiplies num by price, so totalPrice is whatever the server sent.
     */
    public static class RowsBean {
        /**
         * A long, unlike the int ids of the other row types in this package.
         */
        private long id;
        private String startStationName;
        private String endStationName;
        private int num;
        private int price;
        private int totalPrice;
        private long expireTime;
        private int status;

        public long getId() {
            return id;
        }

        public String getStartStationName() {
            return startStationName;
        }

        public String getEndStationName() {
            return endStationName;
        }

        public int getNum() {
            return num;
        }

        public int getPrice() {
            return price;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
