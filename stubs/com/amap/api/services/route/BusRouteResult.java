// Stand-in for AMap search's BusRouteResult (com.amap.api.services.route): the paths found
// between two points. Parcelable only (as the SDK's: putExtra must not be ambiguous); the parcel
// carries its points and paths serialized.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no route query in this stub, while the AMap BusRouteResult returns one from getBusQuery.
 */
public class BusRouteResult implements Parcelable {
    private List<BusPath> paths = new ArrayList<>();
    private LatLonPoint startPos, targetPos;

    public BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<BusPath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public void setPaths(List<BusPath> paths) {
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(startPos);
        dest.writeSerializable(targetPos);
        dest.writeSerializable(new ArrayList<>(paths));
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            return new BusRouteResult((LatLonPoint) in.readSerializable(), (LatLonPoint) in.readSerializable(),
                    (List<BusPath>) in.readSerializable());
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
