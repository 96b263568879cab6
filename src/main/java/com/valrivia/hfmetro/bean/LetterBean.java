/*
 * Carries the apology letter response in a code/msg/data envelope, with the letter's id, title and
 * content nested in DataBean.
 */
package com.valrivia.hfmetro.bean;

/**
 * The current apology letter (apologyLetter/get); data is null when there is none.
 */
public class LetterBean {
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
        /**
         * An int, so an absent id reads 0, the same as a real id 0.
         */
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
