/*
 * Wraps code, msg and a list of DataBean, each holding only a station id and name, both as text.
 * The parser fills the private fields and callers only read them.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * stationCollec/listV2 as the favourites screen reads it: the stations the user keeps.
 */
public class StationCollectBean {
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
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
