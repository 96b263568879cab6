// Stand-in for Alipay Inside's bus-card list results.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusAllCardListCode implements ResultCode {
    SUCCESS, FAILED
}
