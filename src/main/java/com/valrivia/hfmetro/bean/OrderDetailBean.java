/*
 * Unwraps one mall order. The outer object has only data, with no code or msg, and its DataBean
 * holds status, timeline, amounts, recipient, parcel and the item lines as MallOrderItemListBean.
 * All values are read through getters only.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * mallOrder/get: one mall order with its timeline (ms), prices (fen), address, parcel and lines.
 * status as in OrderGoodsListBean.
 */
public class OrderDetailBean {
    /**
     * Null when the body lacks data, so check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String orderNo;
        /**
         * Each of these times reads 0 when absent, so test for 0 before formatting it as a date.
         */
        private long createTime;
        private long payTime;
        private long cancelTime;
        private long deliverTime;
        private long confirmTime;
        /**
         * In fen, e.g. 2590 is 25.90 yuan; it is stored apart from freightPrice, and nothing here
         * tells whether the freight is included.
         */
        private int totalPrice;
        private int freightPrice;
        private String username;
        private String mobile;
        private String address;
        private String remark;
        private String expressCompany;
        private String expressCompanyCode;
        private String expressNo;
        /**
         * Null when absent, so iterate only after a null check.
         */
        private List<MallOrderItemListBean> mallOrderItemList;

        public int getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public long getDeliverTime() {
            return deliverTime;
        }

        public long getConfirmTime() {
            return confirmTime;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getFreightPrice() {
            return freightPrice;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressCompanyCode() {
            return expressCompanyCode;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public List<MallOrderItemListBean> getMallOrderItemList() {
            return mallOrderItemList;
        }

        /**
         * A nested item-line type of its own, separate from OrderItemListBean and from
         * PlaceOrderDataBean's item type, so a change to one does not reach the others.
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
