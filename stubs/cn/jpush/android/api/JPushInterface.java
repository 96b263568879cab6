// Stand-in for the JPush push SDK: no push server here, so the device never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** "" until the push server has registered the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
