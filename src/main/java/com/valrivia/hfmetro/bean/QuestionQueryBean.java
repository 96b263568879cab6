/*
 * Carries the questionnaire response as a code/msg envelope whose data is a single string, not an
 * object.
 */
package com.valrivia.hfmetro.bean;

/**
 * The questionnaire's address (wenjuan/getWenjuanUrl) in data.
 */
public class QuestionQueryBean {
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
