// Stand-in for AMap search's DriveRouteResult (com.amap.api.services.route): only named by
// OnRouteSearchListener; the app plans bus (metro) routes only, so none is made.
package com.amap.api.services.route;

public class DriveRouteResult {
}
