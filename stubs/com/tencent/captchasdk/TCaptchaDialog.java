// Stand-in for the Tencent slider captcha dialog (a sign-in service): once shown it reports a
// pass to the listener, {ret:0, ticket, randstr}, and closes. Ticket "t-" + 32 hex digits,
// randstr "r-" + 8 hex digits: the server stand-in accepts a pair of that form.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                          String appId, TCaptchaVerifyListener listener, String json) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isShowing()) return;
            try {
                JSONObject result = new JSONObject()
                        .put("ret", 0)
                        .put("appid", appId)
                        .put("ticket", "t-" + UUID.randomUUID().toString().replace("-", ""))
                        .put("randstr", "r-" + UUID.randomUUID().toString().substring(0, 8));
                dismiss();
                listener.onVerifyCallback(result);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
