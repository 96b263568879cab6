/*
 * Public string fields of a QR code response, including account token, refresh interval and two
 * MAC values, with no accessors or checks.
 */
package com.valrivia.hfmetro.bean;

public class UQrCodeRes {
    public String remark;
    public String desc;
    public String mobile;
    public String factor;
    public String metroUid;
    public String accountToken;
    public String cardType;
    public String accountCertCode;
    public String processKey;
    public String refreshInterval;
    public String channelMac;
    public String dataMac;
}
