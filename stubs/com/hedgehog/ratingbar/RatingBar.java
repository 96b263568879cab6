// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar.RatingBar): a row of drawn stars;
// a touch sets the rating to the touched star (whole stars) and tells the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private int starCount = 5;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stars are a fixed 24dp and no XML attributes are read, so a count, size or star images
        // set in a layout have no effect here, unlike the library.
        starSize = 24 * getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        requestLayout();
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (starCount * starSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Whole stars only, clamped to 1..starCount: with 24dp stars a lift at 30dp gives
            // ceil(1.25) = 2; the library can also give half stars.
            float value = Math.max(1, Math.min(starCount, (int) Math.ceil(x / starSize)));
            if (value != rating) {
                rating = value;
                invalidate();
                if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(rating);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize * 0.45f;
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + starSize * i + starSize / 2;
            float cy = getPaddingTop() + starSize / 2;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float len = p % 2 == 0 ? r : r * 0.4f;
                float px = cx + (float) (len * Math.cos(angle));
                float py = cy + (float) (len * Math.sin(angle));
                if (p == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            paint.setColor(i < rating ? 0xffffb300 : 0xffdddddd);
            canvas.drawPath(star, paint);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
