/*
 * A plain mutable holder: each field has a getter and a setter, and nothing checks or derives any
 * value, so firstLetter, pinyin and name stay consistent only if the code that sets them keeps
 * them in step.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * A station in the station picker, with the lines it is on and the first letter it sorts by.
 */
public class ContactBook {
    private String id;
    private String name;
    private String pinyin;
    private String num;
    /**
     * A single string kept beside the line list; neither is derived from the other here.
     */
    private String liness;
    private List<StationBean> line;
    private String firstLetter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLiness() {
        return liness;
    }

    public void setLiness(String liness) {
        this.liness = liness;
    }

    public List<StationBean> getLine() {
        return line;
    }

    public void setLine(List<StationBean> line) {
        this.line = line;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
