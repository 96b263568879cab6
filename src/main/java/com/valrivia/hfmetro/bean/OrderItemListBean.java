package com.valrivia.hfmetro.bean;

/**
 * One line of a mall order in mallOrder/list. The id (the order line's, text) is what an
 * evaluation names; price in fen.
 */
public class OrderItemListBean {
    private String id;
    private String name;
    private String mainImg;
    private int num;
    private int price;

    public String getId() {
        return id;
    }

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
