// Stand-in for AMap 3D map's CameraUpdateFactory (com.amap.api.maps).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, null, null);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null);
    }

    /**
     * Padding is ignored here and in newLatLngBoundsRect, unlike AMap, which leaves it clear
     * around the box.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(null, null, bounds);
    }
}
