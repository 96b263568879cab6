// Stand-in for Alipay Inside's bus-card claim results.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusReceiveCardCode implements ResultCode {
    SUCCESS, FAILED, TIMEOUT, ALIPAY_UNMATCH
}
