// Stand-in for AMap 3D map's LocationSource (com.amap.api.maps): the app's own position feed;
// AMap activates it when the my-location layer is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
