/*
 * Keeps handles to everything it draws on the AMap so the path can later be framed or removed.
 * addToMap goes through the path's steps in order and gives each walk and ride its own polyline,
 * plus markers for start, end and ride stations; every coordinate drawn is also collected in
 * points. zoomToBusSpan frames those points, so it only moves the camera after addToMap has run.
 * removeFromMap takes everything off and empties all three lists. setNodeIconVisibility has to
 * come before addToMap to affect the station markers.
 */
package com.valrivia.hfmetro.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one transit path on a map: start and end markers, dashed walks, the rides as lines, and
 * (when node icons are on) a marker at each boarding and alighting station.
 */
public class BusRouteOverlay {
    /**
     * The colours are parsed once, when the class loads, and shared by every overlay.
     */
    private static final int WALK_COLOR = Color.parseColor("#6DB74D");
    private static final int RIDE_COLOR = Color.parseColor("#1E6FD9");

    private final AMap aMap;
    private final BusPath path;
    private final LatLng start, target;
    /**
     * Only addNode reads this, at the moment each marker is created; changing it later does not
     * touch markers already on the map.
     */
    private boolean nodeIconVisible = true;
    /**
     * These are the handles removeFromMap uses; calling addToMap twice without removing first
     * draws and records everything twice.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Every coordinate that was drawn, plus start and target; used only to build the camera
     * bounds.
     */
    private final List<LatLng> points = new ArrayList<>();

    /**
     * Both points are converted at once and must be non-null, since toLatLng reads their
     * coordinates directly.
     */
    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint target) {
        this.aMap = aMap;
        this.path = path;
        this.start = toLatLng(start);
        this.target = toLatLng(target);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        // Start and target are markers, not line points, so they are added here to make sure the
        // framed area covers them.
        points.add(start);
        points.add(target);
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(target).title("终点")));
        for (BusStep step : path.getSteps()) {
            if (step.getWalk() != null) {
                List<LatLng> walk = new ArrayList<>();
                for (WalkStep w : step.getWalk().getSteps()) {
                    walk.addAll(toLatLngs(w.getPolyline()));
                }
                // When the walk's sub-steps carry no polyline points, the walk falls back to a
                // straight line from its origin to its destination; if those are null too, addLine
                // gets fewer than 2 points and draws nothing.
                if (walk.isEmpty()) {
                    add(walk, step.getWalk().getOrigin());
                    add(walk, step.getWalk().getDestination());
                }
                addLine(walk, WALK_COLOR, true);
            }
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                // Only the step's first bus line is drawn; any other lines listed for the same
                // step are ignored, as they are in AMapUtil's title.
                RouteBusLineItem line = step.getBusLines().get(0);
                List<LatLng> ride = toLatLngs(line.getPolyline());
                // With no polyline, the ride is drawn as straight segments through the departure
                // station, each passed station and the arrival station.
                if (ride.isEmpty()) {
                    add(ride, line.getDepartureBusStation().getLatLonPoint());
                    for (BusStationItem s : line.getPassStations()) {
                        add(ride, s.getLatLonPoint());
                    }
                    add(ride, line.getArrivalBusStation().getLatLonPoint());
                }
                addLine(ride, RIDE_COLOR, false);
                // Station markers are added even if addLine skipped the ride for having too few
                // points.
                addNode(line.getDepartureBusStation().getBusStationName(), line.getDepartureBusStation().getLatLonPoint());
                addNode(line.getArrivalBusStation().getBusStationName(), line.getArrivalBusStation().getLatLonPoint());
            } else if (step.getRailway() != null) {
                // Railway rides are always drawn through their stops, since no polyline is read
                // for them.
                List<LatLng> ride = new ArrayList<>();
                add(ride, step.getRailway().getDeparturestop().getLocation());
                for (RailwayStationItem s : step.getRailway().getViastops()) {
                    add(ride, s.getLocation());
                }
                add(ride, step.getRailway().getArrivalstop().getLocation());
                addLine(ride, RIDE_COLOR, false);
                addNode(step.getRailway().getDeparturestop().getName(), step.getRailway().getDeparturestop().getLocation());
                addNode(step.getRailway().getArrivalstop().getName(), step.getRailway().getArrivalstop().getLocation());
            }
        }
    }

    /**
     * Points are cleared too, so zoomToBusSpan does nothing until addToMap runs again.
     */
    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        for (Polyline p : polylines) {
            p.remove();
        }
        markers.clear();
        polylines.clear();
        points.clear();
    }

    /**
     * Fits the whole path in view, leaving bottomPadding pixels free at the bottom (for the sheet).
     */
    public void zoomToBusSpan(int bottomPadding) {
        // Points are empty before addToMap and after removeFromMap; in that case the camera is
        // left where it is.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) {
            b.include(p);
        }
        // The padding is 50 px on the left, right and top, and bottomPadding at the bottom, in
        // AMap's left, right, top, bottom order.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(b.build(), 50, 50, 50, bottomPadding));
    }

    private void addLine(List<LatLng> line, int color, boolean dotted) {
        // A single point can't form a line; such a segment also adds nothing to points, so it
        // doesn't affect the framing.
        if (line.size() < 2) {
            return;
        }
        points.addAll(line);
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(18).setDottedLine(dotted)));
    }

    private void addNode(String name, LatLonPoint point) {
        if (point != null) {
            // A station with no location gets no marker.
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point)).title(name).visible(nodeIconVisible)));
        }
    }

    /**
     * A null list gives an empty one, and null points inside it are dropped by add.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> list) {
        List<LatLng> out = new ArrayList<>();
        if (list != null) {
            for (LatLonPoint p : list) {
                add(out, p);
            }
        }
        return out;
    }

    private static void add(List<LatLng> line, LatLonPoint p) {
        if (p != null) {
            line.add(toLatLng(p));
        }
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
