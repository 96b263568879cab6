// Stand-in for com.hykj.citylistmaster.view.MyLetterListView: a vertical A-Z index bar that reports
// the letter under the finger.
package com.hykj.citylistmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, cell * i + cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (c != choose && c >= 0 && c < LETTERS.length) {
            choose = c;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[c]);
            }
        }
        return true;
    }
}
