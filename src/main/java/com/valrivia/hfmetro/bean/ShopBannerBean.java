package com.valrivia.hfmetro.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * mallCarousel/list: the shop's banner slides, each an image and the goods it opens.
 */
public class ShopBannerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends SimpleBannerInfo {
        private String img;
        /** the goods the slide opens */
        private int mallItemId;

        public int getMallItemId() {
            return mallItemId;
        }

        @Override
        public String getXBannerUrl() {
            return img;
        }
    }
}
