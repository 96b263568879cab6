package com.zenvono.library.exception;

/**
 * Why a ride code was refused; the codes are those of MpassMonitorUtil.ErrorCode.
 */
public enum MetroQrCodeExcetpionType {
    QRCODE_REFRESH_LIMIT(10008),// 二维码刷新次数超出限制
    QRCODE_FORMAT_ERROR(10009),// 二维码数据格式错误
    QRCODE_DATA_ERROR(10010),// 网络获取二维码数据解析校验失败
    QRCODE_PHONE_TIME_ERROR(10011);// 系统时间小于申请时间

    private final int code;

    MetroQrCodeExcetpionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
