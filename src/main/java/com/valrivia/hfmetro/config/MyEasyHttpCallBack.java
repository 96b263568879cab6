/*
 * Receives doPostAsync outcomes: normal replies, transport failures, or reserved-code and
 * unparseable bodies.
 */
package com.valrivia.hfmetro.config;

import com.zhouyou.http.exception.ApiException;

public interface MyEasyHttpCallBack {

    void onResponse(String response);

    void onFailure(ApiException e);

    void onError(String errorResponse);
}
