// Stand-in for Alipay Inside (bus-code payment/auth through the Alipay app, which is not here):
// every request is answered as not authorised, so no ride code is ever issued by it.
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAllCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAllCardListCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

public class InsideOperationService {

    private static final InsideOperationService INSTANCE = new InsideOperationService();

    /** A request was made on the main thread, where it would block the UI. */
    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException() {
            super("startAction must not run on the main thread");
        }
    }

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    public OperationResult startAction(Context context, BaseOpenAuthModel model) throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException();
        }
        ResultCode code;
        if (model instanceof BusGenModel) {
            code = BusGenCode.UNAUTH;
        } else if (model instanceof BusReceiveCardModel) {
            code = BusReceiveCardCode.FAILED;
        } else if (model instanceof BusAllCardListModel) {
            code = BusAllCardListCode.FAILED;
        } else {
            code = BusAuthCode.FAILED;
        }
        return new OperationResult(code, "Alipay is not available to authorise");
    }
}
