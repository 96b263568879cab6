/*
 * Pairs a mall item id with a count, both ints that start at zero and are set without checks.
 */
package com.valrivia.hfmetro.bean;

public class GreatGoodsBean {

    private int mallItemId;
    private int num;

    public int getMallItemId() {
        return mallItemId;
    }

    public void setMallItemId(int mallItemId) {
        this.mallItemId = mallItemId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
