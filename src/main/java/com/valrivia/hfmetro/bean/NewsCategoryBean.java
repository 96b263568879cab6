package com.valrivia.hfmetro.bean;

/**
 * newsCategory/list: one news category (a tab on the news page).
 */
public class NewsCategoryBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
