/*
 * Holds the ride-code fields one user receives from the server, each kept exactly as set. The
 * setters store the value and the getters return it, with no parsing or checks. Unset strings stay
 * null, and qrInterval and operatorOS stay 0, which by the comment on operatorOS reads as Android.
 */
package com.zenvono.library.baen;

/**
 * The ride-code data the server issues for one user: what CardInfo2.update turns into the code.
 */
public class MetroQrCodeInfo {

    private int qrInterval;// 刷新间隔(秒)
    /**
     * processKey, certCode, cardMac, processDataMac and factor are held as opaque strings; nothing
     * here reads their content.
     */
    private String processKey;
    private byte operatorOS;// android为0，ios为1
    private String bluetoothAddress;// 终端唯一编号
    private String userToken;
    private String certCode;
    private String cardMac;
    private String location;
    private String cardType;
    private String processDataMac;
    private String factor;

    public int getQrInterval() {
        return qrInterval;
    }

    public void setQrInterval(int qrInterval) {
        this.qrInterval = qrInterval;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    /**
     * Stored without a range check, so a value other than the two in the field's comment is kept
     * as given.
     */
    public byte getOperatorOS() {
        return operatorOS;
    }

    public void setOperatorOS(byte operatorOS) {
        this.operatorOS = operatorOS;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getCardMac() {
        return cardMac;
    }

    public void setCardMac(String cardMac) {
        this.cardMac = cardMac;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getProcessDataMac() {
        return processDataMac;
    }

    public void setProcessDataMac(String processDataMac) {
        this.processDataMac = processDataMac;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }
}
