package com.valrivia.hfmetro.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * newCarousel/list: one picture of the news carousel and the news it opens.
 */
public class IndexCarouselBean extends SimpleBannerInfo {
    private String img;
    private String newsId;

    @Override
    public Object getXBannerUrl() {
        return img;
    }

    public String getNewsId() {
        return newsId;
    }
}
