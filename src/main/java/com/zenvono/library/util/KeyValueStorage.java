/*
 * Keeps longs and strings in one private preferences file that every key of the library shares.
 */
package com.zenvono.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyValueStorage {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zenvono_library", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() changes the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
