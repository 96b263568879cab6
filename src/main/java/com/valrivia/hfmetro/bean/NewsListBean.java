package com.valrivia.hfmetro.bean;

/**
 * news/list: one news row. listPic holds no, one or several picture URLs, comma separated;
 * createTime is in milliseconds.
 */
public class NewsListBean {
    private String id;
    private String title;
    private long createTime;
    private String listPic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getListPic() {
        return listPic;
    }
}
