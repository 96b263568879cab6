// Stand-in for AMap search's RouteSearch (com.amap.api.services.route): calculateBusRouteAsyn asks
// the route server stand-in (BusPlanner) and gives its result to the listener on the main thread:
// CODE_AMAP_SUCCESS (no paths when both ends are nearest the same station), or
// CODE_AMAP_CLIENT_INVALID_PARAMETER with no result when an end is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode, nightFlag;
        private final String city;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    private OnRouteSearchListener listener;

    /**
     * The context is ignored here.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final OnRouteSearchListener l = listener;
        FromAndTo ends = query == null ? null : query.getFromAndTo();
        // BusPlanner runs right here on the calling thread and only the callback is posted to the
        // main thread, whereas the library searches in the background; the query's mode, city and
        // night flag are not passed to the planner.
        final BusRouteResult result = ends == null || ends.getFrom() == null || ends.getTo() == null ? null
                : new BusRouteResult(ends.getFrom(), ends.getTo(), BusPlanner.plan(ends.getFrom(), ends.getTo()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onBusRouteSearched(result, result == null
                            ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
