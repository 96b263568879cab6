package com.valrivia.hfmetro.bean;

/**
 * message/list: one message row; isRead is 1 once opened, createTime in milliseconds.
 */
public class MessageListBean {
    private String id;
    private String title;
    private long createTime;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
