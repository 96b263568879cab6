// Stand-in for Umeng's MobclickAgent (analytics): events go to the log only, once
// UMConfigure.init has run.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
 * Each call becomes one debug log line, written only once UMConfigure reports it is initialized,
 * and nothing is sent.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static void log(String what) {
        if (UMConfigure.isInitialized()) {
            Log.d(TAG, what);
        }
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onProfileSignIn(String userId) {
        log("sign in " + userId);
    }

    public static void onProfileSignOff() {
        log("sign off");
    }

    public static void reportError(Context context, String error) {
        log("error " + error);
    }

    public static void reportError(Context context, Throwable error) {
        log("error " + Log.getStackTraceString(error));
    }
}
