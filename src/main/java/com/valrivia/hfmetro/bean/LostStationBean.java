/*
 * Lists lost-and-found stations in a code/msg/data envelope, one DataBean per station.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * The stations lost and found knows (laf/GetAllStationV2), by NAME.
 */
public class LostStationBean {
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
        /**
         * Kept upper-case like the key it holds; the getter getNAME follows the same spelling.
         */
        private String NAME;

        public String getNAME() {
            return NAME;
        }
    }
}
