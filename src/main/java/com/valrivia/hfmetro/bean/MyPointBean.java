package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * pagdPointRecord/list: points changes; pointType 1 report, 2 redemption, 3 log-in, else guard;
 * num is shown as given (e.g. "+10", "-150"); createTime in milliseconds.
 */
public class MyPointBean {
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
        private int pointType;
        private long createTime;
        private String num;

        public int getPointType() {
            return pointType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getNum() {
            return num;
        }
    }
}
