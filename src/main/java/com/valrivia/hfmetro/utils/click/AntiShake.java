package com.valrivia.hfmetro.utils.click;

/**
 * Drops repeated taps: check() is true for a tap that comes within 500 ms of the last one taken.
 */
public class AntiShake {
    private static final long INTERVAL = 500;
    private long lastTime;

    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
