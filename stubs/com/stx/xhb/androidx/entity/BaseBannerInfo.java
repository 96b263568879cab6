// Stand-in for XBanner androidx (com.stx.xhb.androidx.entity.BaseBannerInfo): one banner's data.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
