package com.valrivia.hfmetro.bean;

/**
 * A ride-code help entry from chuxingHelp/list; WebViewActivity (type 8) shows it by its id.
 */
public class ChuXingHelpBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
