/*
 * Wraps one points order in a code/msg/data envelope: callers check code, then read the nested
 * DataBean for status, parcel, timeline, recipient and points figures. Nothing here sets a field,
 * so each value is either what the response filled in or the Java default, 0 or null.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdPointItemOrder/get: one points order; times in milliseconds.
 */
public class IntegarlOrderDetailBean {
    /**
     * An int, so an absent code reads 0; only comparing against a known value tells success from
     * failure.
     */
    private int code;
    private String msg;
    /**
     * Null when the body has no data object, so check it before calling any DataBean getter.
     */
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
        private String id;
        private int status;
        private String expressCompany;
        private String expressCompanyCode;
        private String expressNo;
        private int isEvaluate;
        private String mainImg;
        /**
         * An unfilled time reads 0, which a date formatter would show as the epoch start, so test
         * for 0 before formatting any of these four times.
         */
        private long createTime;
        private long payTime;
        private long deliverTime;
        private long confirmTime;
        private String username;
        private String mobile;
        private String address;
        private String orderNo;
        /**
         * Stored as its own value next to point and num; nothing here derives it from them.
         */
        private int totalPoint;
        private String name;
        private int point;
        private int num;
        /**
         * The buyer's note as plain text; null when absent.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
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

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public String getMainImg() {
            return mainImg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getDeliverTime() {
            return deliverTime;
        }

        public long getConfirmTime() {
            return confirmTime;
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

        public String getOrderNo() {
            return orderNo;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public int getNum() {
            return num;
        }

        public String getRemark() {
            return remark;
        }
    }
}
