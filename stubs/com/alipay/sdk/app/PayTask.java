// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), a billing service: there is no
// Alipay app or cashier here, so no payment is ever made. An order string without a sign answers
// 4001 (order data wrong), any other answers 6001 (left unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK does and answers "resultStatus={..};memo={..};result={}". */
    public synchronized String pay(String orderInfo, boolean showPayLoading) {
        if (orderInfo == null || !orderInfo.contains("sign=")) {
            return "resultStatus={4001};memo={订单参数错误};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
