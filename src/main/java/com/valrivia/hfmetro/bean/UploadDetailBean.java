/*
 * Holds one report in DataBean under code and msg. Everything except createTime is text, so status
 * and type are compared as strings, and the caller must split the links in imgs.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdReport/get: one incident report as pagdReport/add sent it (imgs comma-joined links), its
 * status ("0" = not handled yet) and createTime in milliseconds.
 */
public class UploadDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String loationType;
        private String loationInfo;
        private String content;
        private String imgs;
        private String video;
        /**
         * A String, so a check for "0" needs equals; a missing status is null, not "0".
         */
        private String status;
        /**
         * A long, because millisecond values go past the int range.
         */
        private long createTime;

        public String getType() {
            return type;
        }

        public String getLoationType() {
            return loationType;
        }

        public String getLoationInfo() {
            return loationInfo;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public String getVideo() {
            return video;
        }

        public String getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
