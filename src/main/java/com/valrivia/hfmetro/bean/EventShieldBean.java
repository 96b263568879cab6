package com.valrivia.hfmetro.bean;

/**
 * EventBus message from a post's close sheet: 1001 hide it, 1002 report it, for the post at
 * position.
 */
public class EventShieldBean {
    private int position;
    private int code;

    public EventShieldBean(int position, int code) {
        this.position = position;
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public int getCode() {
        return code;
    }
}
