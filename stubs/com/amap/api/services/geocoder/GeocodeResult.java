// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder): only named by
// OnGeocodeSearchListener; the app never geocodes a name, so none is made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
