/*
 * Wraps the HTTP library's ApiResult, returning its data unchanged.
 */
package com.valrivia.hfmetro.base;

import com.zhouyou.http.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {
    @Override
    public T getData() {
        return super.getData();
    }
}
