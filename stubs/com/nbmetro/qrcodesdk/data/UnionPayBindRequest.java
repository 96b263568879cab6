// Stand-in for the Ningbo ride-code SDK's UnionPay binding request.
package com.nbmetro.qrcodesdk.data;

public class UnionPayBindRequest {
    public final String name;
    public final String mobile;
    public final String certType;
    public final String certNo;
    public final String cardNo;

    public UnionPayBindRequest(String name, String mobile, String certType, String certNo, String cardNo) {
        this.name = name;
        this.mobile = mobile;
        this.certType = certType;
        this.certNo = certNo;
        this.cardNo = cardNo;
    }
}
