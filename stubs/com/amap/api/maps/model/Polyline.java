// Stand-in for AMap 3D map's Polyline (com.amap.api.maps.model): a line on the map; remove()
// takes it off the map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private boolean visible, removed;

    public Polyline(PolylineOptions options) {
        this.options = options;
        this.visible = options.isVisible();
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public boolean isDottedLine() {
        return options.isDottedLine();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
