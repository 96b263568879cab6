/*
 * Banner entry for the XBanner library whose image URL getter always returns null.
 */
package com.valrivia.hfmetro.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class BannerBean extends SimpleBannerInfo {
    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
