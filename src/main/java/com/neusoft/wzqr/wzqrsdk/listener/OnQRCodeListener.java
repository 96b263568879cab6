package com.neusoft.wzqr.wzqrsdk.listener;

import com.neusoft.wzqr.wzqrsdk.data.AcrossInfo;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeContent;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeError;

/**
 * 口令码监听器
 *
 * @comments @see OnQRCodeListener#onQRCodeRefresh() //刷新口令码
 * @see OnQRCodeListener#onAcrossStation() //出跨城站
 * @see OnQRCodeListener#onInitSuccess() //SDK 初始化成功
 * @see OnQRCodeListener#onError() //异常回调
 * <p>
 */

public interface OnQRCodeListener {
    /**
     * SDK 初始化成功
     */
    void onInitSuccess();

    /**
     * 异常回调
     *
     * @param error
     */
    void onError(QRCodeError error);

    /**
     * 出跨城站
     *
     * @param result
     */
    void onAcrossStation(AcrossInfo result);

    /**
     * 刷新口令码
     *
     * @param result
     */
    void onQRCodeRefresh(QRCodeContent result);
}
