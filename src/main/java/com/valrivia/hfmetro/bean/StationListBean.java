/*
 * Holds a station's id, name and pinyin as text, its isTransfer flag as an int, and the lines it
 * meets as LineListBean objects.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A station of lineStation/totalList; isTransfer 1 when lines meet there (lineMapList).
 */
public class StationListBean {
    private String id;
    private String name;
    private String pinyin;
    private int isTransfer;
    private List<LineListBean> lineMapList;
    private String firstLetter;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public List<LineListBean> getLineMapList() {
        return lineMapList;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * firstLetter is the only field with a setter, so callers can fill or replace it after
     * parsing.
     */
    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
