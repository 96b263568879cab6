package com.valrivia.hfmetro.bean;

/**
 * A picked picture in an upload grid: its local path.
 */
public class ImageItem {
    private String url;

    public ImageItem(String path) {
        url = path;
    }

    public String getUrl() {
        return url;
    }
}
