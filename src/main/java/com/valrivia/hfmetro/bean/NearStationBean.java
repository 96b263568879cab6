package com.valrivia.hfmetro.bean;

import android.widget.TextView;

/**
 * A countdown on the home page: the station, its row, the text it writes to, and which direction
 * (0 first, 1 second).
 */
public class NearStationBean {
    private HomeNearby data;
    private int index;
    private TextView textView;
    private int type;

    public HomeNearby getData() {
        return data;
    }

    public void setData(HomeNearby data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
