package com.zenvono.library.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvono.library.log.LogUtil;
import com.zenvono.library.network.HttpRequester;
import com.zenvono.library.util.ApiUrls;
import com.zenvono.library.util.KeyValueStorage;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fetches the station list (station number to name) and keeps the last good one, with the time
 * it was fetched under "getStationDate".
 */
class StationListLoader {

    private static final String TAG = "StationListLoader";
    private static final String KEY_JSON = "stationJson";
    static final String KEY_DATE = "getStationDate";

    static void load(final Context context) {
        final Context app = context.getApplicationContext();
        HttpRequester.getInstance().request(app, ApiUrls.STATION_LIST, new HashMap<String, String>(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JSONObject json = (JSONObject) msg.obj;
                if (json != null && json.optJSONArray("stationList") != null) {
                    KeyValueStorage.putString(app, KEY_JSON, json.toString());
                    KeyValueStorage.putLong(app, KEY_DATE, System.currentTimeMillis());
                } else {
                    LogUtil.e(TAG, "站点列表获取失败");
                }
            }
        });
    }

    /** The last fetched list as JSON text, or null if none was fetched yet. */
    static String getCachedJson(Context context) {
        return KeyValueStorage.getString(context, KEY_JSON);
    }
}
