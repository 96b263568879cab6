package com.valrivia.hfmetro.bean;

/**
 * A signed pay-channel row: its name, type (for ride code 0: 0 Alipay, 1 UnionPay) and payType
 * (1 = the default channel).
 */
public class NewBoundBean {
    private String name;
    private int type;
    private int payType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
