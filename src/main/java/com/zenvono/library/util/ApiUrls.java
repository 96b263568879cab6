package com.zenvono.library.util;

/**
 * The library's server: form POSTs answered with JSON.
 */
public class ApiUrls {

    private static final String HOST = "https://metro-qrcode.example/api";

    /** thirdUid, merchantCode → errCode ("9999" = ok), errMsg and the code data (see BlueToothService.requestQrCode). */
    public static final String QR_CODE = HOST + "/qrcode/get";

    /** → {"stationList":[{"stationNo","stationName"}]} */
    public static final String STATION_LIST = HOST + "/station/list";
}
