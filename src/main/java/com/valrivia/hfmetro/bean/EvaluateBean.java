/*
 * Holds one review being submitted for a mall order item. The star rating, item id, text and
 * images are all stored as strings, alongside a separate list of images. All fields are
 * package-private and are reached through plain getters and setters, which do no checking.
 */
package com.valrivia.hfmetro.bean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBean {
    /**
     * Starts as an empty list, so getImgList returns non-null unless setImgList is given null; the
     * getter hands back the live list.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Nothing here keeps evaluateImgs in step with imgList; each is set on its own.
     */
    String mallOrderItemId,evaluateImgs,evaluateContent,star;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getMallOrderItemId() {
        return mallOrderItemId;
    }

    public void setMallOrderItemId(String mallOrderItemId) {
        this.mallOrderItemId = mallOrderItemId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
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
