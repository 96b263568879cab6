/*
 * Holds a review for display, with star and order item id as ints and images and text as strings,
 * behind plain getters and setters.
 */
package com.valrivia.hfmetro.bean;

public class MyEvaluateBean {

    /**
     * Both are ints that start at 0, so an unset star or id reads as 0 rather than null.
     */
    int star,mallOrderItemId;
    String evaluateImgs,evaluateContent;

    public int getMallOrderItemId() {
        return mallOrderItemId;
    }

    public void setMallOrderItemId(int mallOrderItemId) {
        this.mallOrderItemId = mallOrderItemId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateImgs() {
        return evaluateImgs;
    }

    public void setEvaluateImgs(String evaluateImgs) {
        this.evaluateImgs = evaluateImgs;
    }
}
