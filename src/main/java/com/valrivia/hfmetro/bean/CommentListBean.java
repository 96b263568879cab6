/*
 * Wraps a page of comments with the server's code and message; each row holds the text, time,
 * commenter name and picture link, and has no setters, so its values come only from parsing.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A page of a post's comments (metroQuan/commentList).
 */
public class CommentListBean {
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String content;
        private long createTime;
        private String headPic;
        private String name;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getName() {
            return name;
        }
    }
}
