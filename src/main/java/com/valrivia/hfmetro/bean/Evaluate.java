/*
 * Carries one evaluation of an order item (an id, a star rating, text and a list of images) and
 * converts it to and from JSON with Gson through two static helpers.
 */
package com.valrivia.hfmetro.bean;

import com.google.gson.Gson;

import java.util.List;

public class Evaluate {

    /**
     * mallOrderItemId : 0
     * star : 0
     * evaluateContent : string
     * evaluateImgs : ["string"]
     */

    private int mallOrderItemId;
    private int star;
    private String evaluateContent;
    private List<String> evaluateImgs;

    /**
     * Gson matches JSON keys to fields by exact name, so keys must read mallOrderItemId, star,
     * evaluateContent and evaluateImgs; absent keys leave the ints at 0 and the list null.
     */
    public static Evaluate evaluateFromData(String results){
        return new Gson().fromJson(results, Evaluate.class);
    }

    public static String dataToEvaluate(Evaluate list){
        return new Gson().toJson(list);
    }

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

    public List<String> getEvaluateImgs() {
        return evaluateImgs;
    }

    public void setEvaluateImgs(List<String> evaluateImgs) {
        this.evaluateImgs = evaluateImgs;
    }
}
