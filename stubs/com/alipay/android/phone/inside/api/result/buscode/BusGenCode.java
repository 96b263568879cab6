// Stand-in for Alipay Inside's bus-code generation results.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public enum BusGenCode implements ResultCode {
    SUCCESS, FAILED, PARAMS_ILLEGAL, UNAUTH, NOCARD, VERIFY_TIMOUT
}
