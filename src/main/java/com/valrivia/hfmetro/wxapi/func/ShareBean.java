/*
 * Holds what one share sends, filled by the five-argument constructor or the setters, with no
 * checks on any value.
 */
package com.valrivia.hfmetro.wxapi.func;

import android.graphics.Bitmap;

/**
 * What a share sends: the page, its title and text, and the thumbnail (a bitmap, else the icon
 * resource).
 */
public class ShareBean {
    private String shareUrl;
    /**
     * A drawable resource id; 0 until it is set.
     */
    private int share_icon;
    private String title;
    private String desc;
    /**
     * There is no setter, so only the five-argument constructor sets the bitmap, and a bean built
     * with the empty constructor has none.
     */
    private Bitmap shareLogo;

    public ShareBean() {
    }

    public ShareBean(String shareUrl, int share_icon, String title, String desc, Bitmap shareLogo) {
        this.shareUrl = shareUrl;
        this.share_icon = share_icon;
        this.title = title;
        this.desc = desc;
        this.shareLogo = shareLogo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(int share_icon) {
        this.share_icon = share_icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getShareLogo() {
        return shareLogo;
    }
}
