/*
 * Sends analytics events about QR codes, gate entry and exit, Bluetooth timing and failures to the
 * behaviour logger from LoggerFactory. Each report method fills a few fields of an EventBuilder
 * and hands it to sendEvent. sendEvent copies every field, plus device details and user details
 * read from BlueToothService static fields, into one Behavor and logs it under the builder's type.
 * Several methods put values in fields named for something else, such as an interval in
 * stationName or an error code in consuming, so a field's meaning depends on the event type.
 * ErrorCode lists the string codes passed to reportBleTimeout.
 */
package com.zenvono.library.log;

import android.os.Build;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.zenvono.library.CardInfo2;
import com.zenvono.library.service.BlueToothService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MpassMonitorUtil {

    // 二维码成功或失败的上报
    public static void reportQrCode(String successOrFail, String failReason, String bleFailCode) {
        // A null bleFailCode becomes an empty string here. Apart from reportCopyLineToSdcard, the
        // other report methods pass their values through unchanged, so nulls can reach sendEvent.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail(successOrFail)
                .setFailReason(failReason)
                .setBleFailCode(bleFailCode == null ? "" : bleFailCode)
                .setType("QRCODE"));

    }

    // 网络请求间隔上报
    public static void reportNetRequestInterval(String successOrFail, String interval) {
        // The interval is carried in the stationName field; no field besides result, stationName
        // and type is set.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail(successOrFail)
                .setStationName(interval)
                .setType("NETREQUESTINTEVAL"));

    }

    // copy 文件到sdcard上报
    public static void reportCopyLineToSdcard(String lineName) {
        // Always reported as "fail"; the line name travels in bleFailCode, with null mapped to an
        // empty string.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("fail")
                .setBleFailCode(lineName == null ? "" : lineName)
                .setType("COPYLINETOSDCARD"));

    }

    // 主客票进站上报
    public static void reportInStation(boolean isMPAYCard, String stationId, String time, String stationName, String bleFailCode) {
        // The entry time is sent in qrStatus and the card type from CardInfo2 is passed through
        // setRemark. isMPAYCard selects BOMINSTATION instead of INSTATION.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setStationId(stationId)
                .setQrStatus(time)
                .setRemark(CardInfo2.getCardType())
                .setStationName(stationName)
                .setBleFailCode(bleFailCode)
                .setType(isMPAYCard ? "BOMINSTATION" : "INSTATION"));

    }

    // 主客票出站上报
    public static void reportOutStation(boolean isMPAYCard, String stationId, String fare, String stationName, String bleFailCode) {
        // Mirrors reportInStation, with the fare in qrStatus and OUTSTATION or BOMOUTSTATION as
        // the type.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setStationId(stationId)
                .setQrStatus(fare)
                .setRemark(CardInfo2.getCardType())
                .setStationName(stationName)
                .setBleFailCode(bleFailCode)
                .setType(isMPAYCard ? "BOMOUTSTATION" : "OUTSTATION"));

    }

    // TTBACK接收1项上报
    public static void reportTtBackItemInterval(String baseNumber) {
        // This and the next four methods differ only in type. Each sends baseNumber in bleFailCode
        // and marks the event "success".
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setBleFailCode(baseNumber)
                .setType("TTBACKITEINTEVAL"));
    }

    // SendCmd34Response上报
    public static void reportSendCmd34Response(String baseNumber) {
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setBleFailCode(baseNumber)
                .setType("SENDCMD34RESPONSEINTEVAL"));
    }

    // ReceiveRewriteData上报
    public static void reportReceiveRewriteData(String baseNumber) {
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setBleFailCode(baseNumber)
                .setType("RECEIVEREWRITEDATAINTEVAL"));
    }

    // SendSuccessResponse上报
    public static void reportSendSuccessResponse(String baseNumber) {
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setBleFailCode(baseNumber)
                .setType("SENDSUCCESSRESPONSEINTEVAL"));
    }

    // SendErrorResponse上报
    public static void reportSendErrorResponse(String baseNumber) {
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("success")
                .setBleFailCode(baseNumber)
                .setType("SENDERRORRESPONSEINTEVAL"));
    }

    // 蓝牙传输过程中超时上报
    public static void reportBleTimeout(String errorCode) {
        // The error code goes into consuming; BlueToothUtils.deviceCheck calls this with ErrorCode
        // values such as 20003.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("fail")
                .setConsuming(errorCode)
                .setType("BLETIMEOUT"));

    }

    // 闸机校验失败上报
    public static void reportGatesError(String errorCode, String stationId) {
        // As in reportBleTimeout, the code is sent in consuming, here together with the station
        // id.
        MpassMonitorUtil.sendEvent(EventBuilder.create()
                .setSuccessOrFail("fail")
                .setConsuming(errorCode)
                .setStationId(stationId)
                .setType("GATESERROR"));

    }

    private static void sendEvent(EventBuilder builder) {

        // Builds one Behavor per event, with the type used as both the behaviour property and the
        // seed id. The same ext parameter keys are added on every call, and unset builder fields
        // are still passed, as null.
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro(builder.getType());
        behavor.setSeedID(builder.getType());
        // city is attached only when it is set and not "shanghai": "suzhou" adds a city parameter,
        // while null or "shanghai" adds none.
        if (BlueToothService.city != null && !BlueToothService.city.equals("shanghai"))
            behavor.addExtParam("city", BlueToothService.city);
        // Mobile and thirdUid are read from BlueToothService static fields at send time, so later
        // changes show up in later events.
        behavor.addExtParam("mobile", BlueToothService.userMobile);
        behavor.addExtParam("thirdUid", BlueToothService.thirdUid);
        behavor.addExtParam("phoneType", Build.MODEL);
        behavor.addExtParam("system", android.os.Build.VERSION.RELEASE);
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // the time uses the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        behavor.addExtParam("current_time", date);
        behavor.addExtParam("display", Build.DISPLAY);
        behavor.addExtParam("type", builder.getType());
        behavor.addExtParam("successOrFail", builder.getSuccessOrFail());
        behavor.addExtParam("stationId", builder.getStationId());
        behavor.addExtParam("failReason", builder.getFailReason());
        behavor.addExtParam("consuming", builder.getConsuming());
        behavor.addExtParam("qrStatus", builder.getQrStatus());
        behavor.addExtParam("stationName", builder.getStationName());
        behavor.addExtParam("bleFailCode", builder.getBleFailCode());
        behavor.addExtParam("remark", builder.getRemark());
        behavor.addExtParam("cardType", builder.getCardType());

        // Every event is logged under the same id "event"; events are told apart by seed id and
        // the type parameter.
        LoggerFactory.getBehavorLogger().event("event", behavor);

    }

    public static void flushLogs() {
        // Flushes buffered log entries first, so the upload requested next can include events that
        // were just reported.
        LoggerFactory.getLogContext().flush(false);
        LoggerFactory.getLogContext().uploadAfterSync(null);
    }

    /**
     * Mutable holder for one event whose setters return this for chaining; create() is shorthand
     * for the constructor. Every field is a String and starts null.
     */
    public static class EventBuilder {

        private String type;// 类型
        private String successOrFail;// 成功或失败
        private String stationId;// 站点
        private String failReason;// 失败原因
        private String qrStatus;// 二维码状态值
        private String stationName;// 站点名称
        private String consuming;// 耗时
        private String bleFailCode;// 蓝牙失败code
        private String remark;// 备注说明
        private String cardType;// 乘车码类型

        public static EventBuilder create() {
            return new EventBuilder();
        }

        public EventBuilder() {

        }

        public String getType() {
            return type;
        }

        public EventBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public String getSuccessOrFail() {
            return successOrFail;
        }

        public EventBuilder setSuccessOrFail(String successOrFail) {
            this.successOrFail = successOrFail;
            return this;
        }

        public String getStationId() {
            return stationId;
        }

        public EventBuilder setStationId(String stationId) {
            this.stationId = stationId;
            return this;
        }

        public String getFailReason() {
            return failReason;
        }

        public EventBuilder setFailReason(String failReason) {
            this.failReason = failReason;
            return this;
        }

        public String getQrStatus() {
            return qrStatus;
        }

        public EventBuilder setQrStatus(String qrStatus) {
            this.qrStatus = qrStatus;
            return this;
        }

        public String getStationName() {
            return stationName;
        }

        public EventBuilder setStationName(String stationName) {
            this.stationName = stationName;
            return this;
        }

        public String getConsuming() {
            return consuming;
        }

        public EventBuilder setConsuming(String consuming) {
            this.consuming = consuming;
            return this;
        }

        public String getBleFailCode() {
            return bleFailCode;
        }

        public EventBuilder setBleFailCode(String bleFailCode) {
            this.bleFailCode = bleFailCode;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public EventBuilder setRemark(String remark) {
            this.cardType = remark;
            return this;
        }

        public String getCardType() {
            return cardType;
        }

    }

    /**
     * The codes are strings, matching the string setters they feed. No report method in this class
     * sends the reason text from getErrorReason.
     */
    public enum ErrorCode {
        Error10000("10000", "手机蓝牙地址格式错误"),
        Error10001("10001", "账户token格式错误"),
        Error10002("10002", "账户认证码格式错误"),
        Error10003("10003", "发卡方mac格式错误"),
        Error10004("10004", "车站格式错误"),
        Error10005("10005", "卡类型错误"),
        Error10006("10006", "分散因子格式错误"),
        Error10008("10008", "二维码刷新次数超出限制"),
        Error10009("10009", "二维码数据格式错误"), Error10010("10010", "网络获取二维码数据解析校验失败"),
        Error10011("10011", "系统时间小于申请时间"),
        Error10012("10012", "获取生码接口数据无返回"),

        /**
         * The 200xx and 21xxx codes cover local storage, gate data packets and BLE support;
         * deviceCheck reports 20003, 20004 and 20005.
         */
        Error20011("20011", "本地二维码数据保存失败"),
        Error20012("20012", "本地二维码数据读取失败"),

        Error20000("20000", "33  31 数据包长度异常"),
        Error20001("20001", "31 数据包mac串校验异常"),
        Error20002("20002", "闸机回写二维码次数错误"),
        Error21003("21003", "双向认证失败，33中的应用认证码不匹配"),
        Error21004("21004", "31无法识别的交易类型,不是6A,6B,6C"),

        Error20003("20003", "该设备不支持BLE"),
        Error20004("20004", "该设备不支持BLE广播"),
        Error20005("20005", "该设备系统低于5.0"),
        Error20006("20006", "蓝牙打开失败"),
        Error20007("20007", "ble广播启动失败"),
        Error21001("21001", "ble广播创建失败"),
        Error21002("21002", "ble多个相同uuid的服务"),
        ;

        private String errorCode;
        private String errorReason;

        ErrorCode(String code, String reason) {
            this.errorCode = code;
            this.errorReason = reason;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorReason() {
            return errorReason;
        }

    }
}
