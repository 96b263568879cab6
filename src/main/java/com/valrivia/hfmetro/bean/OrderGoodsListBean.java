package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * One mall order in mallOrder/list. status: 1 unpaid, 2 to ship, 3 cancelled, 4 shipped,
 * 5 received, 6 refunded. createTime in ms (the payment window counts from it), totalPrice in fen.
 */
public class OrderGoodsListBean {
    private String id;
    private String orderNo;
    private int status;
    private int isEvaluate;
    private int totalPrice;
    private long createTime;
    private String expressCompanyCode;
    private String expressNo;
    private List<OrderItemListBean> mallOrderItemList;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<OrderItemListBean> getMallOrderItemList() {
        return mallOrderItemList;
    }
}
