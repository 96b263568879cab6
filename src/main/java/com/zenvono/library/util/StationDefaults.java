/*
 * Gives the built-in station list as one JSON text in the same {"stationList":[...]} shape that
 * StationListLoader fetches and saves, so it can be read the same way as a saved list.
 */
package com.zenvono.library.util;

/**
 * The station list used until StationListLoader has fetched one: station numbers are the 4 hex
 * digits the gates send (line and station), names as the app's lines show them.
 */
public class StationDefaults {

    public static final String STATION_JSON = "{\"stationList\":["
            + "{\"stationNo\":\"0101\",\"stationName\":\"合肥火车站\"},"
            + "{\"stationNo\":\"0102\",\"stationName\":\"明光路\"},"
            + "{\"stationNo\":\"0103\",\"stationName\":\"大东门\"},"
            + "{\"stationNo\":\"0104\",\"stationName\":\"包公园\"},"
            + "{\"stationNo\":\"0105\",\"stationName\":\"宁国路\"},"
            + "{\"stationNo\":\"0106\",\"stationName\":\"省博物院\"},"
            + "{\"stationNo\":\"0107\",\"stationName\":\"南一环\"},"
            + "{\"stationNo\":\"0108\",\"stationName\":\"合工大南区\"},"
            + "{\"stationNo\":\"0109\",\"stationName\":\"塘西河公园\"},"
            + "{\"stationNo\":\"0110\",\"stationName\":\"九联圩\"},"
            + "{\"stationNo\":\"0201\",\"stationName\":\"大蜀山\"},"
            + "{\"stationNo\":\"0202\",\"stationName\":\"蜀山西\"},"
            + "{\"stationNo\":\"0203\",\"stationName\":\"三里庵\"},"
            + "{\"stationNo\":\"0204\",\"stationName\":\"安农大\"},"
            + "{\"stationNo\":\"0205\",\"stationName\":\"大东门\"},"
            + "{\"stationNo\":\"0206\",\"stationName\":\"三里街\"},"
            + "{\"stationNo\":\"0207\",\"stationName\":\"东七里\"},"
            + "{\"stationNo\":\"0208\",\"stationName\":\"龙岗\"},"
            + "{\"stationNo\":\"0301\",\"stationName\":\"相城路\"},"
            + "{\"stationNo\":\"0302\",\"stationName\":\"铜陵北路\"},"
            + "{\"stationNo\":\"0303\",\"stationName\":\"合肥火车站\"},"
            + "{\"stationNo\":\"0304\",\"stationName\":\"一里井\"},"
            + "{\"stationNo\":\"0305\",\"stationName\":\"宁国路\"},"
            + "{\"stationNo\":\"0306\",\"stationName\":\"安农大\"},"
            + "{\"stationNo\":\"0307\",\"stationName\":\"政务中心\"},"
            + "{\"stationNo\":\"0308\",\"stationName\":\"幸福坝\"}"
            + "]}";
}
