package com.valrivia.hfmetro.bean;

/**
 * A plain answer: code 0 for success, the message, and the data as text (an uploaded file's URL,
 * a token).
 */
public class SimpleBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
