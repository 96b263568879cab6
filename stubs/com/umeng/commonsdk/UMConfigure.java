// Stand-in for Umeng's UMConfigure (analytics set-up); the served SDK fails bytecode verification
// under Robolectric. Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
