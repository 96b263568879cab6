// Stand-in for the Ningbo metro ride-code SDK, whose server can't be had. A user must first be
// authorised (onAuth/reAuth; an empty user id is unknown and refused), else refreshQRCode reports
// 8418; a user without a payment channel is unbound and gets 4216. Otherwise the code content is
// "NB|channel|user|unix seconds|crc32 of the text before". UnionPay card binding (a payment
// service) checks the card number but never binds.
package com.nbmetro.qrcodesdk;

import android.content.Context;
import android.text.TextUtils;

import com.nbmetro.qrcodesdk.data.AuthResponse;
import com.nbmetro.qrcodesdk.data.CanBindInfo;
import com.nbmetro.qrcodesdk.data.QRCodeContent;
import com.nbmetro.qrcodesdk.data.QRCodeError;
import com.nbmetro.qrcodesdk.data.Response;
import com.nbmetro.qrcodesdk.data.UnionPayBindRequest;
import com.nbmetro.qrcodesdk.data.UnionPayBindResponse;
import com.nbmetro.qrcodesdk.data.UserInfo;
import com.nbmetro.qrcodesdk.listener.OnQRCodeListener;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;

public class QRCode {

    public static final int OK = 200;
    public static final int ERROR_NOT_AUTHORISED = 8418;
    public static final int ERROR_NOT_BOUND = 4216;
    public static final int ERROR_BIND_UNAVAILABLE = 503;
    /** CanBindInfo extension for a card number that fails its check digit. */
    public static final int EXTENSION_BAD_CARD_NUMBER = 12;

    private static final Set<String> AUTHORISED = Collections.synchronizedSet(new HashSet<String>());

    private final UserInfo user;
    private volatile OnQRCodeListener listener;
    private volatile boolean cancelled;

    private QRCode(UserInfo user) {
        this.user = user;
    }

    public static QRCode getQRCode(UserInfo user, Context context) {
        return new QRCode(user);
    }

    public void setOnQRCodeListener(OnQRCodeListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on a worker thread, as the SDK does. */
    public void refreshQRCode() {
        new Thread(() -> {
            OnQRCodeListener l = listener;
            if (cancelled || l == null) return;
            if (!AUTHORISED.contains(user.getGuidUser())) {
                l.onError(new QRCodeError(ERROR_NOT_AUTHORISED, "user not authorised"));
            } else if (TextUtils.isEmpty(user.getChannel())) {
                l.onError(new QRCodeError(ERROR_NOT_BOUND, "no payment channel bound"));
            } else {
                String text = "NB|" + user.getChannel() + "|" + user.getGuidUser() + "|" + System.currentTimeMillis() / 1000;
                CRC32 crc = new CRC32();
                crc.update(text.getBytes(StandardCharsets.UTF_8));
                l.onQRCodeRefresh(new QRCodeContent(text + "|" + Long.toHexString(crc.getValue())));
            }
        }, "nbmetro-qrcode").start();
    }

    public AuthResponse onAuth() {
        if (TextUtils.isEmpty(user.getGuidUser())) {
            return new AuthResponse(ERROR_NOT_AUTHORISED, "unknown user");
        }
        AUTHORISED.add(user.getGuidUser());
        return new AuthResponse(OK, "OK");
    }

    public AuthResponse reAuth() {
        return onAuth();
    }

    public void cancel() {
        cancelled = true;
        listener = null;
    }

    public Response<CanBindInfo> checkCardBind(String cardNo) {
        return new Response<>(OK, "OK", luhn(cardNo) ? new CanBindInfo(true, 0) : new CanBindInfo(false, EXTENSION_BAD_CARD_NUMBER));
    }

    public Response<UnionPayBindResponse> doCardBind(UnionPayBindRequest request) {
        return new Response<>(ERROR_BIND_UNAVAILABLE, "银联绑卡服务不可用", null);
    }

    /** 13 to 19 digits whose Luhn check digit is right. */
    private static boolean luhn(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
