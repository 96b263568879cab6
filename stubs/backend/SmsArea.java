// Part of the backend stand-in: the SMS gateway. Codes are issued per phone and purpose, and checked
// (once) later. No phone is reachable here, so each code issued goes to the SMS log, where a run
// reads it (SmsArea.log(), and the server's output).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmsArea implements Area {
    static final long LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Object[]> CODES = new ConcurrentHashMap<>(); // mobile|purpose -> {code, time}
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void routes(Backend b) {
        CODES.clear();
        LOG.clear();
        // V2: after the slider captcha (Ticket, Randstr); the old ones without
        b.on("sms/sendRegMsgV2", r -> send(captcha(r).need("mobile"), "reg"));
        b.on("user/sendRegMsg", r -> send(r.need("mobile"), "reg"));
        b.on("sms/sendResetPasswordMsgV2", r -> send(captcha(r).need("mobile"), "resetPassword"));
        b.on("user/sendResetPasswordMsg", r -> send(r.need("mobile"), "resetPassword"));
        b.on("sms/sendResetMobileMsgV2", r -> send(captcha(r).need("mobile"), "resetMobile"));
        b.on("user/sendResetMobileMsg", r -> send(r.need("mobile"), "resetMobile"));
        b.on("sms/sendCancellationMsgV2", r -> send(captcha(r).user().get("mobile").getAsString(), "cancellation"));
    }

    private static Req captcha(Req r) {
        if (r.param("Ticket") == null || r.param("Ticket").isEmpty() || r.param("Randstr") == null) {
            throw new Api.Fail(1, "请先完成安全验证");
        }
        return r;
    }

    private static JsonObject send(String mobile, String purpose) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Api.Fail(1, "手机号格式不正确");
        }
        JsonObject user = UserArea.byMobile(mobile);
        if (("reg".equals(purpose) || "resetMobile".equals(purpose)) && user != null) {
            throw new Api.Fail(1, "该手机号已注册");
        }
        if ("resetPassword".equals(purpose)) {
            if (user == null) {
                throw new Api.Fail(1, "该手机号未注册");
            }
            if (user.get("password").getAsString().isEmpty()) {
                throw new Api.Fail(2000, "请先设置密码");
            }
        }
        issue(mobile, purpose);
        return Api.ok(null);
    }

    /** Issues a fresh code for the phone and purpose, replacing an earlier one, and logs it. */
    public static String issue(String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(mobile + "|" + purpose, new Object[]{code, System.currentTimeMillis()});
        String line = Store.now() + " SMS to " + mobile + " (" + purpose + "): " + code;
        LOG.add(line);
        Backend.log(line);
        return code;
    }

    /** Checks (and uses up) the code sent to the phone for the purpose; {code:1} when it is not right. */
    public static void check(String mobile, String purpose, String code) {
        Object[] sent = CODES.get(mobile + "|" + purpose);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            throw new Api.Fail(1, "验证码错误");
        }
        CODES.remove(mobile + "|" + purpose);
        if (System.currentTimeMillis() - (Long) sent[1] > LIFETIME_MS) {
            throw new Api.Fail(1, "验证码已过期");
        }
    }

    /** The SMS log: one line per code issued, "... SMS to <mobile> (<purpose>): <code>". */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }
}
