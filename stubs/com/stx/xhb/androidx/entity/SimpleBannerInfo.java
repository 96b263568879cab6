// Stand-in for XBanner androidx (com.stx.xhb.androidx.entity.SimpleBannerInfo): a banner with an
// image and no title.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
