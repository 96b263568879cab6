package com.valrivia.hfmetro.bean;

/**
 * An EventBus message between screens: a text and a code (1003 reload after login, 1005 guard
 * screen, 1006/1007 collections and places, 1008 show/hide, 1011 home tab selected).
 */
public class EventMsgBean {
    private String msg;
    private int code;

    public EventMsgBean(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
