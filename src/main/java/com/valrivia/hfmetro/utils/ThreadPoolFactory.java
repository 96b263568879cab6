package com.valrivia.hfmetro.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool that background work (SDK calls of the ride-code screens) runs on.
 */
public class ThreadPoolFactory {
    private static ExecutorService normalPool;

    public static synchronized ExecutorService getNormalPool() {
        if (normalPool == null) {
            normalPool = Executors.newFixedThreadPool(3);
        }
        return normalPool;
    }
}
