// Part of the backend stand-in: the ride code. The Hefei code (trip/getQrCode) and trips
// (trip/list); the interconnected cities (connectHfUser/*: status, Alipay agreement, the Shanghai
// code, records); Alipay Inside authorisation (aliPayInside/*); the ride-code help; and the BLE
// ride-code library's own server (api/qrcode/get, api/station/list).
// A city opens through its payment service (the Alipay agreement, Alipay Inside, the Ningbo bank
// binding), none of which is here: they answer unsigned, so what a user's row of the table
// "connect" says of it ({openStatus, agreeStatus, accessToken, alipayUserId}, see connect())
// changes only by a test's hand. Trips: Hefei in "trip" ({userId, entryStationName, exitStationName, entryTimeStamp,
// exitTimeStamp, transAmount}), Wenzhou from its gates' scans (gate/across, ItpsArea), the other
// cities in "connectTrip" ({userId, connectAppId, entry, exit, entryTime, exitTime, amount}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RideArea implements Area {
    /** connectAppId of the cities */
    static final String SHANGHAI = "2", WENZHOU = "3", HANGZHOU = "4", NINGBO = "5", NANJING = "6";
    static final int HF_CODE_LIFETIME_S = 60, WZ_FARE = 200;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] KEY = bytes(32);

    @Override
    public void routes(Backend b) {
        // Hefei: version | pay channel | user | device | unix seconds | nonce | MAC (8 bytes)
        b.on("trip/getQrCode", r -> {
            JsonObject u = r.user();
            if (u.get("userQrId").getAsString().isEmpty() && u.get("unionpayUserQrId").getAsString().isEmpty()) {
                throw new Api.Fail(1, "请先开通乘车码");
            }
            CRC32 device = new CRC32();
            device.update(r.need("DeviceID").getBytes(StandardCharsets.UTF_8));
            long now = System.currentTimeMillis();
            ByteBuffer code = ByteBuffer.allocate(26).put((byte) 1).put((byte) u.get("defaultPayChannel").getAsInt())
                    .putInt(u.get("id").getAsString().hashCode()).putInt((int) device.getValue())
                    .putInt((int) (now / 1000)).put(bytes(4));
            code.put(mac(new String(code.array(), 0, 18, StandardCharsets.ISO_8859_1)), 0, 8);
            JsonObject qr = new JsonObject();
            qr.addProperty("id", hex(code.array()));
            qr.addProperty("userId", u.get("id").getAsString());
            qr.addProperty("expires", now + HF_CODE_LIFETIME_S * 1000L);
            Store.table("hfQr").insert(qr);
            JsonObject data = new JsonObject();
            data.addProperty("s", qr.get("id").getAsString());
            return Api.ok(data);
        });
        b.on("trip/list", r -> {
            List<JsonObject> rows = Store.table("trip").where("userId", r.uid());
            rows.sort(Comparator.comparing((JsonObject t) -> t.get("exitTimeStamp").getAsString()).reversed());
            return Api.rows(r, Api.millis(rows, "entryTimeStamp", "exitTimeStamp"));
        });

        b.on("connectHfUser/status", r -> {
            JsonObject u = r.user();
            JsonObject data = new JsonObject();
            String[][] cities = {{"shangHai", SHANGHAI}, {"wenZhou", WENZHOU}, {"ningBo", NINGBO}, {"hangZhou", HANGZHOU}};
            for (String[] city : cities) {
                JsonObject c = connect(u, city[1]), o = new JsonObject();
                o.addProperty("openStatus", open(c) ? 1 : 0);
                o.addProperty("channel", open(c) ? "HFMETRO" + city[1] : "");
                o.add("accessToken", c.get("accessToken"));
                o.add("alipayUserId", c.get("alipayUserId"));
                data.add(city[0], o);
            }
            return Api.ok(data);
        });
        b.on("connectHfUser/querySignResult", r -> {
            JsonObject c = connect(r.user(), signCity(r)), data = new JsonObject();
            if (SHANGHAI.equals(c.get("connectAppId").getAsString())) {
                data.add("agreeStatus", c.get("agreeStatus"));
            } else {
                data.addProperty("CanPay", String.valueOf("1".equals(c.get("agreeStatus").getAsString())));
            }
            return Api.ok(data);
        });
        b.on("connectHfUser/getAgreementSignUrl", r -> { // the Alipay agreement to sign (in Alipay)
            JsonObject u = r.user(), c = connect(u, signCity(r));
            c.addProperty("agreementNo", "HF" + c.get("connectAppId").getAsString() + System.currentTimeMillis());
            String params = "method=alipay.user.agreement.page.sign&personal_product_code=GENERAL_WITHHOLDING_P"
                    + "&sign_scene=INDUSTRY%7CMETRO&external_agreement_no=" + c.get("agreementNo").getAsString()
                    + "&external_logon_id=" + u.get("mobile").getAsString();
            params += "&sign=" + hex(mac(params));
            if (!SHANGHAI.equals(c.get("connectAppId").getAsString())) {
                return Api.ok(params);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signUrl", "https://openapi.alipay.example/gateway.do?" + params);
            return Api.ok(data);
        });
        b.on("connectHfUser/qrCode", r -> {
            JsonObject u = r.user();
            if (!shanghaiOpen(u)) {
                throw new Api.Fail(1, "上海地铁乘车码未开通");
            }
            return Api.ok(shanghaiCode(u));
        });
        b.on("connectHfUser/queryOrderDetail", r -> {
            JsonObject u = r.user();
            String app = r.need("connectAppId");
            List<JsonObject> all = trips(u, app);
            int size = Math.max(1, r.intParam("fetchSize", 10)), from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            if (SHANGHAI.equals(app)) { // a cursor: the rows after the flow id the app saw last
                from = 0;
                for (int i = 0; i < all.size(); i++) {
                    from = all.get(i).get("id").getAsString().equals(r.param("flowId")) ? i + 1 : from;
                }
            } else if (NANJING.equals(app)) {
                from = 0;
                size = all.size();
            }
            JsonArray data = new JsonArray();
            for (JsonObject t : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                data.add(order(app, t));
            }
            return Api.ok(data);
        });

        b.on("aliPayInside/getAuthBizData", r -> { // what the Alipay Inside SDK takes to ask the user
            JsonObject c = connect(r.user(), r.need("connectAppId"));
            c.addProperty("targetId", hex(bytes(8)));
            String biz = "apiname=com.alipay.account.auth&biz_type=openservice&product_id=APP_FAST_LOGIN"
                    + "&scope=auth_user&auth_type=AUTHACCOUNT&target_id=" + c.get("targetId").getAsString();
            return Api.ok(biz + "&sign=" + hex(mac(biz)));
        });
        b.on("aliPayInside/getAccessToken", r -> { // exchanges an auth code only Alipay can have issued
            JsonObject c = connect(r.user(), r.need("connectAppId"));
            JsonObject auth = Store.table("alipayAuthCode").get(r.need("auth_code"));
            if (auth == null) {
                throw new Api.Fail(1, "授权码无效");
            }
            c.addProperty("accessToken", hex(bytes(16)));
            c.add("alipayUserId", auth.get("alipayUserId"));
            JsonObject data = new JsonObject();
            data.add("accessToken", c.get("accessToken"));
            data.add("aliPayUserId", c.get("alipayUserId"));
            return Api.ok(data);
        });

        b.on("chuxingHelp/list", r -> Api.ok(Store.table("chuxingHelp").where("type", r.need("type"))));
        b.on("page/help.html", r -> {
            JsonObject h = Store.table("chuxingHelp").need(r.need("id"));
            return new Backend.Reply("text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"/><title>"
                    + h.get("title").getAsString() + "</title></head><body>" + h.get("content").getAsString()
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // the BLE ride-code library's own server: thirdUid is the app's user id
        b.on("api/qrcode/get", r -> {
            JsonObject u = Store.table("user").get(String.valueOf(r.param("thirdUid")));
            boolean ok = u != null && shanghaiOpen(u);
            JsonObject o = ok ? shanghaiCode(u) : new JsonObject();
            o.addProperty("errCode", ok ? "9999" : "1001");
            o.addProperty("errMsg", ok ? "成功" : "用户未开通乘车码");
            return o;
        });
        b.on("api/station/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject line : Store.table("lines").all()) {
                JsonArray stations = line.getAsJsonArray("stations");
                for (int i = 0; i < stations.size(); i++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("stationNo", String.format("%02d%02d", line.get("id").getAsInt(), i + 1));
                    s.add("stationName", stations.get(i).getAsJsonObject().get("name"));
                    list.add(s);
                }
            }
            JsonObject o = new JsonObject();
            o.add("stationList", list);
            return o;
        });
    }

    /** The user's row for a city (made on first use): what its payment service has agreed. */
    public static JsonObject connect(JsonObject user, String connectAppId) {
        String id = user.get("id").getAsString() + "-" + connectAppId;
        JsonObject c = Store.table("connect").get(id);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("userId", user.get("id").getAsString());
            c.addProperty("connectAppId", connectAppId);
            c.addProperty("openStatus", 0);
            c.addProperty("agreeStatus", "0");
            c.addProperty("accessToken", "");
            c.addProperty("alipayUserId", "");
            Store.table("connect").insert(c);
        }
        return c;
    }

    /** Hangzhou (and Nanjing with it) is open once Alipay has authorised the user. */
    private static boolean open(JsonObject c) {
        return HANGZHOU.equals(c.get("connectAppId").getAsString()) ? !c.get("alipayUserId").getAsString().isEmpty()
                : c.get("openStatus").getAsInt() == 1;
    }

    private static String signCity(Req r) {
        String app = r.need("connectAppId");
        if (!SHANGHAI.equals(app) && !WENZHOU.equals(app)) {
            throw new Api.Fail(1, "该城市不支持签约");
        }
        return app;
    }

    private static boolean shanghaiOpen(JsonObject u) {
        JsonObject c = connect(u, SHANGHAI);
        return open(c) && "1".equals(c.get("agreeStatus").getAsString());
    }

    /** A Shanghai card: the account token stays, the factor and the MACs are new each time. */
    private static JsonObject shanghaiCode(JsonObject u) {
        JsonObject c = connect(u, SHANGHAI), o = new JsonObject();
        if (!c.has("accountToken")) {
            c.addProperty("accountToken", hex(bytes(8)));
        }
        String token = c.get("accountToken").getAsString(), factor = hex(bytes(8));
        String cert = hex(mac("cert" + token)).substring(0, 8);
        o.addProperty("mobile", u.get("mobile").getAsString());
        o.addProperty("metroUid", u.get("id").getAsString());
        o.addProperty("accountToken", token);
        o.addProperty("accountCertCode", cert);
        o.addProperty("cardType", "01");
        o.addProperty("factor", factor);
        o.addProperty("channelMac", hex(mac("channel" + token + factor)).substring(0, 8));
        o.addProperty("dataMac", hex(mac("data" + token + cert + factor)).substring(0, 8));
        o.addProperty("processKey", hex(mac("process" + token)).substring(0, 32));
        o.addProperty("refreshInterval", "60");
        o.addProperty("remark", "");
        o.addProperty("desc", "");
        return o;
    }

    /** The user's trips in a city, newest first: {id, entry, exit, entryTime, exitTime, amount}. */
    private static List<JsonObject> trips(JsonObject u, String app) {
        String uid = u.get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        if (WENZHOU.equals(app)) { // an entry scan followed by an exit scan
            JsonObject in = null;
            for (JsonObject a : Store.table("itpsAcross").where("guidUser", uid)) {
                if (a.get("Type").getAsInt() == 7) {
                    in = a;
                } else if (in != null) {
                    JsonObject t = new JsonObject();
                    t.add("id", a.get("GuidAcross"));
                    t.add("entry", in.get("StationName"));
                    t.add("exit", a.get("StationName"));
                    t.add("entryTime", in.get("TimeAcross"));
                    t.add("exitTime", a.get("TimeAcross"));
                    t.addProperty("amount", WZ_FARE);
                    out.add(t);
                    in = null;
                }
            }
        } else {
            out = Store.table("connectTrip").where(t -> uid.equals(t.get("userId").getAsString())
                    && app.equals(t.get("connectAppId").getAsString()));
        }
        out.sort(Comparator.comparing((JsonObject t) -> t.get("exitTime").getAsString()).reversed());
        return out;
    }

    /** A trip in the fields each city's records carry. */
    private static JsonObject order(String app, JsonObject t) {
        JsonObject o = new JsonObject();
        JsonElement entry = t.get("entry"), exit = t.get("exit"), amount = t.get("amount"), time = t.get("exitTime");
        switch (app) {
            case SHANGHAI:
                o.addProperty("assetsFlowId", t.get("id").getAsString());
                o.add("startStrationName", entry);
                o.add("endStationName", exit);
                o.addProperty("startStationTime", compact(t.get("entryTime")));
                o.addProperty("endStationTime", compact(time));
                o.add("payAmount", amount);
                break;
            case HANGZHOU:
                o.add("startStation", entry);
                o.add("endStation", exit);
                o.addProperty("endTime", compact(time));
                o.add("amount", amount);
                break;
            case NANJING:
                o.add("onStopName", entry);
                o.add("offStopName", exit);
                o.add("onTime", t.get("entryTime"));
                o.add("offTime", time);
                o.add("finalAmount", amount);
                break;
            default: // Wenzhou, Ningbo
                o.add("StationBeginName", entry);
                o.add("StationEndName", exit);
                o.add("PriceActually", amount);
                o.add("TimeCreate", time);
        }
        return o;
    }

    /** "yyyy-MM-dd HH:mm:ss" as yyyyMMddHHmmss */
    private static String compact(JsonElement time) {
        return time.getAsString().replaceAll("[^0-9]", "");
    }

    private static byte[] mac(String data) {
        try {
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return m.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
