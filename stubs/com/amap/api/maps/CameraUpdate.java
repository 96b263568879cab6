// Stand-in for AMap 3D map's CameraUpdate (com.amap.api.maps): a camera move, applied by AMap. A
// bounds move centres the box and takes the zoom at which its larger side spans about the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    CameraPosition apply(CameraPosition from) {
        if (bounds != null) {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
            float z = span <= 0 ? 19 : (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
            return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2),
                    z, from.tilt, from.bearing);
        }
        return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom,
                from.tilt, from.bearing);
    }
}
