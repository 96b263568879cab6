// Stand-in for RxEasyHttp's IDiskConverter (library not served): how cached answers are stored.
package com.zhouyou.http.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;

public interface IDiskConverter {
    Object load(InputStream source) throws Exception;

    void writer(OutputStream sink, Object data) throws Exception;
}
