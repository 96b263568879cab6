// Stand-in for AMap search's AMapException (com.amap.api.services.core) and the result codes the
// search stand-ins answer with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacks what the search needs (no keyword nor bound, no point). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** The search found nothing. */
    public static final int CODE_AMAP_NO_RESULT = 1902;

    public AMapException(String message) {
        super(message);
    }
}
