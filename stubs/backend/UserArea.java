// Part of the backend stand-in: users. Register with an SMS code, log in for a token, profile,
// passwords, mobile change, account cancellation, real-name verification and the pay channels.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public final class UserArea implements Area {
    /** the salt LoginActivity adds twice before Base64 (the loginV2 protocol) */
    private static final String SALT = "SlRJeFFDVXlNeVV";
    private static final String[] EDITABLE = {"name", "headPic", "pushToken"};

    @Override
    public void routes(Backend b) {
        b.on("user/reg", r -> {
            String mobile = r.need("mobile");
            if (byMobile(mobile) != null) {
                throw new Api.Fail(1, "该手机号已注册");
            }
            String password = r.need("password");
            SmsArea.check(mobile, "reg", r.param("verifyCode"));
            JsonObject u = Store.table("user").insert(newUser(mobile, password));
            return Api.ok(token(u));
        });
        b.on("user/login", UserArea::login);
        b.on("user/loginV2", UserArea::login);
        b.on("user/get", r -> Api.ok(view(r.user())));
        b.on("user/modify", r -> {
            JsonObject u = r.user();
            for (String f : EDITABLE) {
                if (r.param(f) != null) {
                    u.addProperty(f, r.param(f));
                }
            }
            return Api.ok(null);
        });
        b.on("user/logout", r -> {
            r.user();
            Store.Table t = Store.table("token");
            t.remove(t.get(r.param("token")));
            return Api.ok(null);
        });
        b.on("user/modifyPassword", r -> { // forgotten password: SMS code + new password
            JsonObject u = byMobile(r.need("mobile"));
            if (u == null) {
                throw new Api.Fail(1, "该手机号未注册");
            }
            String password = newPassword(r);
            SmsArea.check(u.get("mobile").getAsString(), "resetPassword", r.param("verifyCode"));
            u.addProperty("password", password);
            return Api.ok(null);
        });
        b.on("user/resetPassword", r -> {
            JsonObject u = r.user();
            if (!matches(u.get("password").getAsString(), r.need("oldpass"))) {
                throw new Api.Fail(1, "原密码错误");
            }
            u.addProperty("password", newPassword(r));
            return Api.ok(null);
        });
        b.on("user/modifyPasswordForConnectUser", r -> { // a user made by another channel sets a first password
            JsonObject u = byMobile(r.need("mobile"));
            if (u == null || !u.get("password").getAsString().isEmpty()) {
                throw new Api.Fail(1, u == null ? "该手机号未注册" : "密码已设置");
            }
            u.addProperty("password", r.need("password"));
            return Api.ok(null);
        });
        b.on("user/modifyMobile", r -> {
            JsonObject u = r.user();
            String mobile = r.need("mobile");
            if (byMobile(mobile) != null) {
                throw new Api.Fail(1, "该手机号已注册");
            }
            SmsArea.check(mobile, "resetMobile", r.param("verifyCode"));
            u.addProperty("mobile", mobile);
            return Api.ok(null);
        });
        b.on("user/cancellationCheck", r -> {
            List<String> reasons = blockers(r.user());
            if (!reasons.isEmpty()) {
                throw new Api.Fail(-10, "暂不能注销", reasons);
            }
            return Api.ok(null);
        });
        b.on("user/cancellation", r -> {
            JsonObject u = r.user();
            if (!blockers(u).isEmpty()) {
                throw new Api.Fail(-10, "暂不能注销", blockers(u));
            }
            SmsArea.check(u.get("mobile").getAsString(), "cancellation", r.param("verifyCode"));
            Store.table("user").remove(u);
            Store.Table tokens = Store.table("token");
            tokens.where("userId", u.get("id").getAsString()).forEach(tokens::remove);
            return Api.ok(null);
        });
        b.on("user/authV2", r -> {
            JsonObject u = r.user();
            if (u.get("authStatus").getAsInt() == 1 || u.get("authStatus").getAsInt() == 2) {
                throw new Api.Fail(1, "已提交实名认证");
            }
            String type = r.need("idcardType"), idcard = r.need("idcard").trim().toUpperCase();
            if ("1".equals(type) && !idCardValid(idcard)) {
                throw new Api.Fail(1, "身份证号码有误");
            }
            u.addProperty("username", r.need("username"));
            u.addProperty("idcardType", type);
            u.addProperty("idcard", idcard);
            u.addProperty("sex", r.param("sex") == null ? "" : r.param("sex"));
            // a mainland ID card is checked at once; the permits go to a person (under review)
            u.addProperty("authStatus", "1".equals(type) ? 2 : 1);
            return Api.ok(null);
        });
        b.on("user/cancelAuth", r -> {
            JsonObject u = r.user();
            if (!u.get("unionpayUserQrId").getAsString().isEmpty()) {
                throw new Api.Fail(1, "请先解绑银行卡");
            }
            for (String f : new String[]{"username", "idcardType", "idcard", "sex"}) {
                u.addProperty(f, "");
            }
            u.addProperty("authStatus", 0);
            return Api.ok(null);
        });
        // pay channels: 1 Alipay (signed when payAgency is "0000"), 2 UnionPay. Alipay and the bank
        // are not here: they answer unsigned/unbound, so userQrId, payAgency and unionpayUserQrId
        // change only by a test's hand (or by unbinding).
        b.on("user/bindAliPay", r -> {
            authed(r);
            return Api.ok(r.url("user/aliPaySign?token=" + r.param("token")));
        });
        b.on("user/aliPaySign", r -> { // the Alipay agreement page: signing needs the Alipay app
            r.user();
            return new Backend.Reply("text/html;charset=utf-8", "<html><body>请在支付宝中完成签约</body></html>".getBytes(StandardCharsets.UTF_8));
        });
        b.on("user/bindUnionPay", r -> { // the bank's card-opening page, posted to at once
            JsonObject u = authed(r);
            if (!r.need("idcard").trim().equalsIgnoreCase(u.get("idcard").getAsString())
                    || !r.need("username").trim().equals(u.get("username").getAsString())) {
                throw new Api.Fail(1, "持卡人信息与实名信息不一致");
            }
            String no = r.need("bankNo").replace(" ", "");
            if (!luhn(no)) {
                throw new Api.Fail(1, "银行卡号有误");
            }
            return Api.ok("<html><body><form id=\"f\" method=\"post\" action=\"https://gateway.unionpay.example/opencard/front\">"
                    + "<input type=\"hidden\" name=\"accNo\" value=\"" + no.substring(0, 4) + "****" + no.substring(no.length() - 4) + "\"/>"
                    + "<input type=\"hidden\" name=\"orderId\" value=\"" + UUID.randomUUID().toString().replace("-", "") + "\"/>"
                    + "<input type=\"hidden\" name=\"frontUrl\" value=\"http://app.example/interface/unionpay.html\"/>"
                    + "</form><script>document.getElementById('f').submit()</script></body></html>");
        });
        b.on("user/unbindUnionPay", r -> {
            JsonObject u = r.user();
            if (u.get("unionpayUserQrId").getAsString().isEmpty()) {
                throw new Api.Fail(1, "未绑定银行卡");
            }
            u.addProperty("unionpayUserQrId", "");
            u.addProperty("bankNo", "");
            u.addProperty("defaultPayChannel", 1);
            return Api.ok(null);
        });
        b.on("user/modifyPayChannel", r -> {
            JsonObject u = r.user();
            int channel = r.intParam("defaultPayChannel", 0);
            boolean bound = channel == 1 ? "0000".equals(u.get("payAgency").getAsString())
                    : channel == 2 && !u.get("unionpayUserQrId").getAsString().isEmpty();
            if (!bound) {
                throw new Api.Fail(1, "该支付方式未开通");
            }
            u.addProperty("defaultPayChannel", channel);
            return Api.ok(null);
        });
    }

    public static JsonObject byMobile(String mobile) {
        List<JsonObject> found = Store.table("user").where("mobile", mobile == null ? "-" : mobile.trim());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user of a token issued by login or register, or null. */
    public static JsonObject byToken(String token) {
        JsonObject t = token == null || token.isEmpty() ? null : Store.table("token").get(token);
        return t == null ? null : Store.table("user").get(t.get("userId").getAsString());
    }

    private static JsonObject login(Req r) {
        JsonObject u = byMobile(r.need("mobile"));
        if (u != null && u.get("password").getAsString().isEmpty()) {
            throw new Api.Fail(2000, "请先设置密码");
        }
        if (u == null || !matches(u.get("password").getAsString(), r.need("password"))) {
            throw new Api.Fail(1, "手机号或密码错误");
        }
        if (r.param("pushToken") != null) {
            u.addProperty("pushToken", r.param("pushToken"));
        }
        return Api.ok(token(u));
    }

    static String token(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("id", token);
        t.addProperty("userId", u.get("id").getAsString());
        Store.table("token").insert(t);
        return token;
    }

    static JsonObject newUser(String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("name", "用户" + mobile.substring(mobile.length() - 4));
        for (String f : new String[]{"headPic", "pushToken", "userQrId", "unionpayUserQrId", "payAgency", "bankNo",
                "username", "idcardType", "idcard", "sex"}) {
            u.addProperty(f, "");
        }
        u.addProperty("isPagdUser", "0");
        u.addProperty("authStatus", 0);
        u.addProperty("defaultPayChannel", 1);
        u.addProperty("createTime", Store.now());
        return u;
    }

    /** The user as user/get shows it: every field but the password. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private static JsonObject authed(Req r) {
        JsonObject u = r.user();
        if (u.get("authStatus").getAsInt() != 2) {
            throw new Api.Fail(-2, "请先实名认证");
        }
        return u;
    }

    private static String newPassword(Req r) {
        String password = r.need("password");
        if (r.param("repass") != null && !r.param("repass").equals(password)) {
            throw new Api.Fail(1, "两次密码不一致");
        }
        return password;
    }

    /**
     * Passwords are stored in the form they arrive in (plain from reg and the reset screens, salted
     * from loginV2); one matches the other as it is or in the salted form of loginV2.
     */
    static boolean matches(String stored, String given) {
        return strip(given).equals(strip(stored)) || strip(given).equals(salted(stored)) || strip(stored).equals(salted(given));
    }

    private static String salted(String plain) {
        // android.util.Base64.DEFAULT: lines of 76 and a final newline, which the 2nd round encodes too
        Base64.Encoder b64 = Base64.getMimeEncoder(76, new byte[]{'\n'});
        String once = b64.encodeToString((plain + SALT).getBytes(StandardCharsets.UTF_8)) + "\n";
        return strip(b64.encodeToString((once + SALT).getBytes(StandardCharsets.UTF_8)));
    }

    private static String strip(String s) {
        return s.replaceAll("\\s", "");
    }

    /** What stops an account from being cancelled. */
    private static List<String> blockers(JsonObject u) {
        List<String> reasons = new ArrayList<>();
        String id = u.get("id").getAsString();
        for (JsonObject o : Store.table("mallOrder").where("userId", id)) {
            int status = o.has("status") ? o.get("status").getAsInt() : 0;
            if (status == 1 || status == 2 || status == 4) {
                reasons.add("存在未完成的商城订单");
                break;
            }
        }
        if (!u.get("unionpayUserQrId").getAsString().isEmpty()) {
            reasons.add("请先解绑银行卡");
        }
        return reasons;
    }

    /** The check digit of an 18-character mainland ID card number. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean luhn(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
