package com.valrivia.hfmetro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session and settings (token under "userid", profile fields, the chosen ride-code
 * city ...), kept in one SharedPreferences file.
 */
public class MySharedPreference {
    private static final String NAME = "hfmetro";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String get(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static int get(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }
}
