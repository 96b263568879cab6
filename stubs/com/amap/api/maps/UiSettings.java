// Stand-in for AMap 3D map's UiSettings (com.amap.api.maps): the map's controls, recorded only.
package com.amap.api.maps;

public final class UiSettings {
    private boolean compass, myLocationButton, zoomControls = true, scaleControls;
    private int logoPosition, zoomPosition;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }
}
