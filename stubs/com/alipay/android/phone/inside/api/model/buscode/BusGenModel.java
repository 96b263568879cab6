// Stand-in for Alipay Inside's bus-code generation request.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusGenModel extends BaseOpenAuthModel {
    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
