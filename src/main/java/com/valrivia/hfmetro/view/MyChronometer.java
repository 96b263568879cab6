/*
 * Runs a one-second repeating tick on the main thread: start posts the tick Runnable, which calls
 * the listener and posts itself again while running is true, and stop clears the flag and removes
 * any pending post. The view never changes its own text; anything shown is up to the listener.
 */
package com.valrivia.hfmetro.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that calls its listener once a second between start() and stop().
 */
public class MyChronometer extends AppCompatTextView {

    public interface OnChronometerTickListener {
        void onChronometerTick(MyChronometer chronometer);
    }

    /**
     * The main looper makes every tick run on the UI thread, so the listener may update views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnChronometerTickListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The listener is looked up on each tick, so it can be set or cleared while the
            // chronometer runs.
            if (listener != null) {
                listener.onChronometerTick(MyChronometer.this);
            }
            // The flag is checked after the listener runs, so a stop() called from inside the
            // listener ends the repeats.
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.listener = listener;
    }

    /**
     * The guard stops a second start() from posting another copy of tick, which would double the
     * tick rate. The first tick comes after one second, not at once.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        running = false;
        // Removing the pending post makes sure no tick fires after stop, even one already queued.
        handler.removeCallbacks(tick);
    }
}
