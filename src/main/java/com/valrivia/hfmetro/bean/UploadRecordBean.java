/*
 * A page of report summaries: code, msg and rows, each row with an int id, a millisecond
 * createTime as a long, and status and type as text.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * pagdReport/list: my incident reports; status "0" = not handled yet; createTime in milliseconds.
 */
public class UploadRecordBean {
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
        private int id;
        private long createTime;
        /**
         * This is text, so match "0" with equals; it is null when the reply omits it.
         */
        private String status;
        private String type;

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
