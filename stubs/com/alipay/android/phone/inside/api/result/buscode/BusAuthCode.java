// Stand-in for Alipay Inside's bus-code authorisation results.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusAuthCode implements ResultCode {
    SUCCESS, FAILED
}
