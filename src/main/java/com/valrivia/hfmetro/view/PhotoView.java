/*
 * Zooms and pans with one Matrix that is applied as the image matrix after every change. A
 * ScaleGestureDetector handles two-finger pinches and onTouchEvent handles one-finger drags, while
 * scale tracks the total zoom so the pinch can be clamped.
 */
package com.valrivia.hfmetro.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed with two fingers (1x to 4x) and moved with one.
 */
public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is chosen so the total zoom stays within 1 to 4: at scale 3.5 with a
                // gesture factor of 1.5, min(4, 5.25) = 4, so factor = 4 / 3.5 ≈ 1.143 and scale
                // ends at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                // Scaling about the fingers' focal point keeps the content under the fingers in
                // place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A pan happens only with one finger and no pinch in progress, so lifting one finger of a
        // pinch doesn't also jerk the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // The last position is updated on every event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Every event is consumed so the view keeps receiving the rest of each gesture.
        return true;
    }
}
