// Stand-in for Alipay Inside's bus-card claim request.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;

public class BusReceiveCardModel extends BaseOpenAuthModel {
    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
