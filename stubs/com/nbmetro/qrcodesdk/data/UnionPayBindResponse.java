// Stand-in for the Ningbo ride-code SDK's UnionPay binding page (never issued by the stand-in).
package com.nbmetro.qrcodesdk.data;

public class UnionPayBindResponse {
    private String body;

    public String getBody() {
        return body;
    }
}
