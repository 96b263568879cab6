/*
 * App-wide constants: four request codes, an ignore-version key, a debug flag, a page size and a
 * path.
 */
package com.valrivia.hfmetro.config;

public class Config {
    /**
     * Binary 123; the four codes run from 123 to 126 and stay distinct.
     */
    public static final int REQUECT_CODE_LOCATION = 0b1111011;
    public static final int REQUECT_CODE_CAMEAR = 0b1111100;
    public static final int REQUECT_CODE_SD = 0b1111101;//125
    public static final int REQUECT_CODE_READ_PHONE_STATE = 0b1111110;  //126
    public static String IGNORE_VERSION = "ignore_version";
    public static boolean DEBUG = true;
    public static int PAGE_SIZE = 20;

    public static String path = "";
}
