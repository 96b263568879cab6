package com.valrivia.hfmetro.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One picture of a goods detail's image carousel.
 */
public class ShopDetailBannerBean extends SimpleBannerInfo {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }
}
