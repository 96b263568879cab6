/*
 * Holds the preview of an order about to be placed: only a data wrapper outside, and inside it the
 * goods total, the freight and the item lines.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * mallOrder/getPlaceOrder: the order to be placed, its lines, the goods total and the freight
 * for the address's province, all in fen.
 */
public class PlaceOrderDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * E.g. 3990 fen of goods and 800 fen of freight would come to 4790 fen if the two are
         * summed; nothing here adds them.
         */
        private int totalPrice;
        private int freightPrice;
        private List<MallOrderItemListBean> mallOrderItemList;

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getFreightPrice() {
            return freightPrice;
        }

        public List<MallOrderItemListBean> getMallOrderItemList() {
            return mallOrderItemList;
        }

        /**
         * Same fields as the order-detail item line, but a distinct nested type.
         */
        public static class MallOrderItemListBean {
            private String name;
            private String mainImg;
            private int num;
            private int price;

            public String getName() {
                return name;
            }

            public String getMainImg() {
                return mainImg;
            }

            public int getNum() {
                return num;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
