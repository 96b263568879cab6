/*
 * Callback pair for a cross-city list request: onResponse receives the list of AcrossInfo results
 * and onError receives a QRCodeError.
 */
package com.neusoft.wzqr.wzqrsdk.listener;

import com.neusoft.wzqr.wzqrsdk.data.AcrossInfo;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeError;

import java.util.List;

public interface OnAcrossListListener {

    /**
     * 获取跨城列表返回结果
     *
     * @param result
     */
    void onResponse(List<AcrossInfo> result);

    /**
     * 异常回调
     *
     * @param error
     */
    void onError(QRCodeError error);
}
