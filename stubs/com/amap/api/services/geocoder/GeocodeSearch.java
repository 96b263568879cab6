// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder) and AMap's geocoding
// server: getFromLocationAsyn answers with the Hefei district whose centre is nearest the point
// (name, adcode) and an address "安徽省合肥市<district><nearest station>附近", on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        // Only the query's point is read here; its radius and coordinate type are ignored, whereas
        // AMap's service converts GPS-type points to its own coordinates and uses the radius for
        // nearby roads and places.
        LatLonPoint p = query == null ? null : query.getPoint();
        final RegeocodeResult result;
        if (p == null) {
            result = null;
        } else {
            RegeocodeAddress address = new RegeocodeAddress();
            String[] district = CityData.district(p);
            address.province = CityData.PROVINCE;
            address.city = CityData.CITY;
            address.cityCode = CityData.CITY_CODE;
            address.district = district[0];
            address.adCode = district[1];
            address.formatAddress = CityData.address(p);
            result = new RegeocodeResult(query, address);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onRegeocodeSearched(result, result == null
                            ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
