// Part of the backend stand-in: the ride-code server of the Wenzhou SDK (com.neusoft.wzqr, path
// /itps/api/sdk). Its envelope is {Code: 200, Data, Message}; 4206 when the iTPS_TOKEN header is
// unknown or expired. A gate (no such device here) reports scans through gate/across.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class ItpsArea implements Area {
    static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000;
    static final int CODES_PER_BUILD = 5, CODE_LIFETIME_S = 60;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void routes(Backend b) {
        b.on("user/tp/{channel}/login", wrap(r -> {
            String guid = r.param("GuidUser");
            if (guid == null || guid.isEmpty() || !r.param("channel").equals(r.param("Channel"))) {
                throw new Api.Fail(reply(4001, "用户信息不完整", null));
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", UUID.randomUUID().toString());
            t.addProperty("guidUser", guid);
            t.addProperty("channel", r.param("Channel"));
            t.addProperty("expires", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
            Store.table("itpsToken").insert(t);
            JsonObject data = new JsonObject();
            data.addProperty("Token", t.get("id").getAsString());
            return data;
        }));
        b.on("qr/build", wrap(r -> {
            JsonObject t = session(r);
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (int i = 1; i <= CODES_PER_BUILD; i++) {
                byte[] nonce = new byte[12];
                RANDOM.nextBytes(nonce);
                JsonObject qr = new JsonObject();
                qr.addProperty("id", Base64.getUrlEncoder().withoutPadding().encodeToString(nonce));
                qr.addProperty("guidUser", t.get("guidUser").getAsString());
                qr.addProperty("channel", t.get("channel").getAsString());
                qr.addProperty("expires", now + i * CODE_LIFETIME_S * 1000L);
                Store.table("itpsQr").insert(qr);
                JsonObject item = new JsonObject();
                item.addProperty("Content", qr.get("id").getAsString());
                item.addProperty("TimeInvalid", time(qr.get("expires").getAsLong()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("TimeBeginBuild", time(now));
            data.add("ListQRCodeDetail", list);
            return data;
        }));
        b.on("qr/across/list", wrap(r -> {
            JsonObject t = session(r);
            List<JsonObject> all = Store.table("itpsAcross").where("guidUser", t.get("guidUser").getAsString());
            Collections.reverse(all);
            int count = Math.max(1, r.intParam("Count", 10));
            int from = Math.max(0, (r.intParam("Index", 1) - 1) * count);
            JsonArray items = new JsonArray();
            for (JsonObject a : all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()))) {
                JsonObject i = a.deepCopy();
                i.remove("guidUser");
                i.remove("id");
                items.add(i);
            }
            JsonObject data = new JsonObject();
            data.add("Items", items);
            return data;
        }));
        b.on("gate/across", wrap(r -> { // a gate scanned a code: Content, Station, StationName, Type (7 in, 8 out)
            JsonObject qr = Store.table("itpsQr").get(r.param("Content"));
            if (qr == null || qr.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new Api.Fail(reply(4100, "二维码无效", null));
            }
            JsonObject a = new JsonObject();
            a.addProperty("guidUser", qr.get("guidUser").getAsString());
            a.addProperty("GuidAcross", UUID.randomUUID().toString());
            a.addProperty("Type", r.intParam("Type", 7));
            a.addProperty("Station", r.param("Station"));
            a.addProperty("StationName", r.param("StationName"));
            a.addProperty("TimeAcross", time(System.currentTimeMillis()));
            Store.table("itpsAcross").insert(a);
            return a;
        }));
    }

    private static JsonObject session(Req r) {
        JsonObject t = Store.table("itpsToken").get(String.valueOf(r.header("iTPS_TOKEN")));
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new Api.Fail(reply(4206, "用户登录过期", null));
        }
        return t;
    }

    private static Backend.Handler wrap(Backend.Handler h) {
        return r -> reply(200, "成功", h.handle(r));
    }

    private static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.add("Data", Backend.GSON.toJsonTree(data));
        o.addProperty("Message", message);
        return o;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
