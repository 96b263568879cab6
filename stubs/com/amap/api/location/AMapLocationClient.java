// Stand-in for AMap location's AMapLocationClient (com.amap.api.location), i.e. the device's
// positioning: after startLocation it gives the listener one fix, on the main thread. The device's
// place is "lat,lng" from setDeviceLocation, else the system property amap.location, else a point
// by 大东门 in Hefei; anything else that is not "lat,lng" (e.g. "none") is no fix (error code 13).
// With needAddress the fix carries province, city 合肥市, city code 0551, the district and adcode
// whose centre is nearest, and an address.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;

public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";
    static final String DEFAULT_LOCATION = "31.8640,117.2880";
    /** Error code of a fix that failed: no position could be had. */
    public static final int ERROR_NO_FIX = 13;

    private static String deviceLocation;
    private static AMapLocation lastKnown;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            started = false;
            AMapLocation location = locate(option.isNeedAddress());
            if (location.getErrorCode() == 0) {
                lastKnown = location;
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Where the device is, "lat,lng"; null goes back to the system property or the default. */
    public static void setDeviceLocation(String latLng) {
        deviceLocation = latLng;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last fix any client had, null before the first. */
    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    private static AMapLocation locate(boolean needAddress) {
        String place = deviceLocation != null ? deviceLocation : System.getProperty(PROPERTY, DEFAULT_LOCATION);
        AMapLocation location = new AMapLocation("lbs");
        String[] parts = place.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(ERROR_NO_FIX);
            location.setErrorInfo("定位失败: 无法获取位置");
            return location;
        }
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        if (needAddress) {
            LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
            String[] district = CityData.district(point);
            location.setProvince(CityData.PROVINCE);
            location.setCity(CityData.CITY);
            location.setCityCode(CityData.CITY_CODE);
            location.setDistrict(district[0]);
            location.setAdCode(district[1]);
            location.setAddress(CityData.address(point));
        }
        return location;
    }
}
