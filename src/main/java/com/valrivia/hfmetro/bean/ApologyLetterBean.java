/*
 * A read-only row set by parsing; createTime is a long because millisecond times pass the int
 * limit of 2,147,483,647, which is under 25 days.
 */
package com.valrivia.hfmetro.bean;

/**
 * apologyLetter/list: one letter row; createTime in milliseconds.
 */
public class ApologyLetterBean {
    private String id;
    private String title;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }
}
