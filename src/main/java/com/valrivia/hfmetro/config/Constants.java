/*
 * Integer codes and a mutable app id shared across the app; EVENT_* values run from 1001 to 1011,
 * one apart, and the two request codes reuse 1001 and 1002.
 */
package com.valrivia.hfmetro.config;

public class Constants {

    /**
     * Not final, so it can be reassigned, and it is a separate field from HttpConstants.mAppid.
     */
    public static String mAppid = "YOUR_APP_ID";

    public static final int EVENT_SHIELD = 1001;

    public static final int EVENT_REPORT = 1002;

    public static final int EVENT_REFLESH = 1003;

    public static final int EVENT_POSITION_UPDATE = 1004;

    public static final int EVENT_SAFE_MAIN = 1005;

    public static final int EVENT_REFLESH_LINE_COLLECT = 1006;

    public static final int EVENT_REFLESH_TRAVEL_REMIND = 1007;

    public static final int EVENT_SHOW_TIPS = 1008;

    public static final int EVENT_SHOW_TIME = 1009;

    public static final int EVENT_SHOW_TIME_STOP = 1010;

    public static final int EVENT_LETTER = 1011;

    public static final String HOME_INDEX_BY_CAR = "byCar";

    public static final int REQUEST_CODE_START = 1001;

    public static final int REQUEST_CODE_END = 1002;
}
