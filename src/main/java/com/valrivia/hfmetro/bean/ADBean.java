package com.valrivia.hfmetro.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * The home banner (indexCarousel/list): each slide's picture, and what it opens (type 1 or 2: a
 * news page with the id relationId).
 */
public class ADBean {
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

    public static class DataBean extends SimpleBannerInfo {
        private String img;
        private int type;
        private String relationId;

        @Override
        public Object getXBannerUrl() {
            return img;
        }

        public int getType() {
            return type;
        }

        public String getRelationId() {
            return relationId;
        }
    }
}
