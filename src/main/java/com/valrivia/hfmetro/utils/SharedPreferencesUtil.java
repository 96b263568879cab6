/*
 * Stores lists as JSON arrays under keys in one preferences file. init picks the file and must run
 * before the other methods, since they all use sp.
 */
package com.valrivia.hfmetro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as JSON in one SharedPreferences file, chosen once by init (the letters already read,
 * the searched places).
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // A missing key gives an empty list, not null.
        String json = sp.getString(key, "");
        if (json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        // Each element is converted to cls on its own, because the class object is all the erased
        // T provides.
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static <T> void putListData(String key, List<T> list) {
        // Replaces the whole list stored under the key.
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void deleteData(String key) {
        sp.edit().remove(key).apply();
    }
}
