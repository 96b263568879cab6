/*
 * Holds one points-mall order row with getters only; nothing here sets the fields, so any the
 * response leaves out keep Java defaults, 0 for numbers and null for strings.
 */
package com.valrivia.hfmetro.bean;

/**
 * A row of pagdPointItemOrder/list; status 2 to ship, 4 to receive, 5 received; isEvaluate 1 once
 * evaluated.
 */
public class IntegarlOrderBean {
    private String id;
    private String orderNo;
    private String name;
    private String mainImg;
    private int point;
    private int num;
    private int totalPoint;
    /**
     * Compared against the status codes listed above; any other value, including the default 0
     * when the key is absent, matches none of them.
     */
    private int status;
    /**
     * Stays 0 when the key is absent, so a missing value reads as not evaluated.
     */
    private int isEvaluate;
    private String expressCompanyCode;
    private String expressNo;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public int getPoint() {
        return point;
    }

    public int getNum() {
        return num;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
