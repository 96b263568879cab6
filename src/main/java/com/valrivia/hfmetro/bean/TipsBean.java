/*
 * Holds code, msg and a list of DataBean, each with a single tip string. Callers walk getData,
 * which is null if the reply had no data.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * Ticket tips (tickettips/list): one line of text each.
 */
public class TipsBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tip;

        public String getTip() {
            return tip;
        }
    }
}
