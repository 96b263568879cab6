/*
 * Creates its five star TextViews in code, so child i is star i+1. setStar recolours them, and a
 * tap both recolours and reports the tapped whole value. No rating is stored; the colours are the
 * only state.
 */
package com.valrivia.hfmetro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars in a row; tapping a star sets the rating to it (whole stars) and tells the
 * listener. Lit stars are orange, the others grey.
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // A final copy of the value is needed for the lambda to capture, since the loop
            // variable i changes.
            final int value = i + 1;
            TextView tv = new TextView(context);
            tv.setText("★");
            tv.setTextSize(24);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                setStar(value);
                if (onRatingChangeListener != null) {
                    // The listener fires only on taps, after recolouring; calling setStar from
                    // code never reports a change.
                    onRatingChangeListener.onRatingChange(value);
                }
            });
            addView(tv);
        }
        // The bar starts with every star grey.
        setStar(0);
    }

    /**
     * Star i is lit when i < star, so fractions round up: 3 lights indices 0–2, and 2.5 also
     * lights 0–2. Values of 0 or less light none, and values of 5 or more light all.
     */
    public void setStar(float star) {
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < star ? Color.parseColor("#FFB300") : Color.parseColor("#DDDDDD"));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
