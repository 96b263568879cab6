/*
 * Lists the more-services entries in a code/msg/rows envelope; each RowsBean is one entry with a
 * display name and an icon.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * The "more services" list (moreInfo/list): a name and an icon each.
 */
public class MoreBean {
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
        private String name;
        /**
         * The icon as a string, not a resource id; null when absent.
         */
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
