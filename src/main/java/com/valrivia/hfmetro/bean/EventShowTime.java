package com.valrivia.hfmetro.bean;

/**
 * EventBus message of the guard timer: code 1009 starts counting from time (seconds), 1010 stops.
 */
public class EventShowTime {
    private long time;
    private int code;

    public EventShowTime(long time, int code) {
        this.time = time;
        this.code = code;
    }

    public long getTime() {
        return time;
    }

    public int getCode() {
        return code;
    }
}
