package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * stationCollec/listV2 as the station screen reads it: the ids of the stations the user keeps.
 */
public class CollectListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
