// Stand-in for RxEasyHttp's CacheMode (library not served): the cache modes the app names.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Network first; the last good answer for the cache key when the network fails. */
    FIRSTREMOTE
}
