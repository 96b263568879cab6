package com.valrivia.hfmetro.util;

import android.content.Context;

/**
 * Key/value settings of the older screens (login token under "userid", cached line lists, ...).
 */
public class MySharedPreference {
    private static final String NAME = "hfmetro";

    public static String get(String key, String defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void save(String key, String value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
