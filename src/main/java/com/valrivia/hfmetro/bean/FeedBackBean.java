package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * feedBack/list. FeedBack reads each element of "rows" as one of these (content, id); the older
 * FeedbackActivity reads the whole answer and takes getRows().
 */
public class FeedBackBean {
    private String id;
    private String content;
    private List<RowsBean> rows;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
