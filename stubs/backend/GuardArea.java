// Part of the backend stand-in: the safe-rail guard (pagd). Duty sessions, incident reports, the
// volunteer profile, points records and the points mall's items and orders. A user's points are the
// sum of their records; statistics and the leaderboard are computed from the duty sessions.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GuardArea implements Area {
    /** points for each full hour of a duty session, and for each report */
    static final int POINTS_PER_HOUR = 10, POINTS_PER_REPORT = 5;
    /** points record types (MyPointAdapter's): report, redemption; 4 is a duty session */
    static final int REPORT = 1, REDEEM = 2, DUTY = 4;
    /** order status: to ship, shipped (to receive), received (to evaluate) */
    static final int TO_SHIP = 2, SHIPPED = 4, RECEIVED = 5;
    private static final String[] PROFILE = {"username", "education", "occupation", "zzmm"};

    @Override
    public void routes(Backend b) {
        b.on("pagdHuhang/getStatus", r -> {
            JsonObject on = onDuty(r.uid());
            JsonObject d = new JsonObject();
            d.addProperty("status", on == null ? 0 : 1);
            d.addProperty("time", on == null ? 0 : seconds(on));
            return Api.ok(d);
        });
        b.on("pagdHuhang/up", r -> {
            JsonObject u = r.user();
            if (!"1".equals(u.get("isPagdUser").getAsString())) {
                throw new Api.Fail(1, "您还不是护航志愿者");
            }
            if (onDuty(id(u)) != null) {
                throw new Api.Fail(1, "您已在岗");
            }
            JsonObject h = new JsonObject();
            h.addProperty("userId", id(u));
            h.addProperty("startTime", Store.now());
            h.add("endTime", JsonNull.INSTANCE);
            Store.table("pagdHuhang").insert(h);
            return Api.ok(null);
        });
        b.on("pagdHuhang/down", r -> {
            String uid = r.uid();
            JsonObject on = onDuty(uid);
            if (on == null) {
                throw new Api.Fail(1, "您当前未在岗");
            }
            on.addProperty("endTime", Store.now());
            long hours = seconds(on) / 3600;
            if (hours > 0) {
                record(uid, DUTY, "+" + hours * POINTS_PER_HOUR);
            }
            return Api.ok(null);
        });
        b.on("pagdHuhang/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : sessions(r.uid(), since(r.intParam("type", 3)))) {
                JsonObject row = new JsonObject();
                row.add("id", h.get("id"));
                row.addProperty("startTime", ms(h.get("startTime")));
                row.addProperty("huhangTime", seconds(h));
                rows.add(row);
            }
            return Api.rows(r, rows);
        });
        b.on("pagdUser/indexStatistics", r -> {
            String uid = r.uid();
            JsonObject d = new JsonObject();
            d.addProperty("myHuhang", sessions(uid, 0).size());
            d.addProperty("allHuhang", Store.table("pagdHuhang").all().size());
            d.addProperty("myReport", Store.table("pagdReport").where("userId", uid).size());
            return Api.ok(d);
        });
        b.on("pagdUser/myStatistics", r -> {
            String uid = r.uid();
            JsonObject d = new JsonObject();
            String[] names = {"week", "month", "total"};
            for (int type = 1; type <= 3; type++) {
                List<JsonObject> s = sessions(uid, since(type));
                d.addProperty(names[type - 1], s.size());
                d.addProperty(names[type - 1] + "Time", s.stream().mapToLong(GuardArea::seconds).sum());
            }
            return Api.ok(d);
        });
        b.on("pagdUser/queryRankingList", r -> {
            String uid = r.uid();
            long from = since(r.intParam("type", 1));
            Map<String, Long> time = new LinkedHashMap<>();
            for (JsonObject h : Store.table("pagdHuhang").all()) {
                if (ms(h.get("startTime")) >= from) {
                    time.merge(h.get("userId").getAsString(), seconds(h), Long::sum);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : time.entrySet()) {
                JsonObject u = Store.table("user").get(e.getKey());
                String name = profile(e.getKey()).get("username").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("username", !name.isEmpty() || u == null ? name : u.get("name").getAsString());
                row.addProperty("headPic", u == null ? "" : u.get("headPic").getAsString());
                row.addProperty("time", e.getValue());
                row.addProperty("isMine", e.getKey().equals(uid) ? 1 : 0);
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> -o.get("time").getAsLong()));
            JsonObject d = new JsonObject();
            d.add("data", Backend.GSON.toJsonTree(rows));
            return Api.ok(d);
        });

        b.on("pagdReport/add", r -> {
            String uid = r.uid();
            JsonObject p = new JsonObject();
            p.addProperty("userId", uid);
            String[][] needed = {{"type", "请选择事件类型"}, {"loationType", "请选择所在位置"}, {"loationInfo", "请选择所在位置"},
                    {"content", "请输入要上传的事件"}};
            for (String[] f : needed) {
                if (r.param(f[0]) == null || r.param(f[0]).trim().isEmpty()) {
                    throw new Api.Fail(1, f[1]);
                }
                p.addProperty(f[0], r.param(f[0]).trim());
            }
            for (String f : new String[]{"imgs", "video"}) {
                p.addProperty(f, r.param(f) == null ? "" : r.param(f));
            }
            p.addProperty("status", "0");
            p.addProperty("createTime", Store.now());
            Store.table("pagdReport").insert(p);
            record(uid, REPORT, "+" + POINTS_PER_REPORT);
            return Api.ok(null);
        });
        b.on("pagdReport/list", r -> Api.rows(r, Api.millis(newestFirst(Store.table("pagdReport").where("userId", r.uid())), "createTime")));
        b.on("pagdReport/get", r -> Api.ok(Api.millis(List.of(r.own("pagdReport")), "createTime").get(0)));

        b.on("pagdUserCategory/list", r -> Api.ok(Store.table("pagdUserCategory").all()));
        b.on("pagdUser/get", r -> {
            String uid = r.uid();
            JsonObject d = profile(uid).deepCopy();
            d.addProperty("point", points(uid));
            return Api.ok(d);
        });
        b.on("pagdUser/modify", r -> {
            JsonObject p = profile(r.uid());
            int sex = r.intParam("sex", 0), age = r.intParam("age", 0);
            if (sex != 1 && sex != 2 || age < 1 || age > 120) {
                throw new Api.Fail(1, sex != 1 && sex != 2 ? "请选择性别" : "请选择年龄");
            }
            String category = r.need("userCategory");
            if (Store.table("pagdUserCategory").where("userCategory", category).isEmpty()) {
                throw new Api.Fail(1, "请选择分类");
            }
            for (String f : PROFILE) {
                r.need(f);
            }
            for (String f : PROFILE) {
                p.addProperty(f, r.param(f).trim());
            }
            p.addProperty("sex", sex);
            p.addProperty("age", age);
            p.addProperty("userCategory", category);
            if (!p.has("id")) {
                Store.table("pagdUser").insert(p);
            }
            return Api.ok(null);
        });
        b.on("pagdPointRecord/list", r -> Api.rows(r, Api.millis(newestFirst(Store.table("pagdPointRecord").where("userId", r.uid())), "createTime")));

        b.on("pagdPointItem/list", r -> {
            String name = r.param("name") == null ? "" : r.param("name").trim();
            return Api.rows(r, Store.table("pagdPointItem").where(i -> i.get("name").getAsString().contains(name)));
        });
        b.on("pagdPointItem/get", r -> Api.ok(Store.table("pagdPointItem").need(r.need("id"))));
        b.on("pagdPointItemOrder/add", r -> {
            JsonObject u = r.user();
            String uid = id(u);
            JsonObject item = Store.table("pagdPointItem").need(r.need("id"));
            int num = r.intParam("num", 0);
            if (num < 1) {
                throw new Api.Fail(1, "兑换数量有误");
            }
            JsonObject a = Store.table("userAddress").get(r.need("userAddressId"));
            if (a == null || !uid.equals(a.get("userId").getAsString())) {
                throw new Api.Fail(1, "请选择收货地址");
            }
            synchronized (GuardArea.class) {
                int stock = item.get("stock").getAsInt(), total = num * item.get("point").getAsInt();
                if (stock < num) {
                    throw new Api.Fail(1, "库存不足");
                }
                if (points(uid) < total) {
                    throw new Api.Fail(1, "积分不足");
                }
                item.addProperty("stock", stock - num);
                JsonObject o = new JsonObject();
                o.addProperty("userId", uid);
                o.add("pagdPointItemId", item.get("id"));
                for (String f : new String[]{"name", "mainImg", "point"}) {
                    o.add(f, item.get(f));
                }
                o.addProperty("num", num);
                o.addProperty("totalPoint", total);
                o.addProperty("status", TO_SHIP);
                o.addProperty("isEvaluate", 0);
                o.addProperty("isAnonymous", r.intParam("isAnonymous", 0));
                for (String f : new String[]{"expressCompany", "expressCompanyCode", "expressNo"}) {
                    o.addProperty(f, "");
                }
                o.add("username", a.get("username"));
                o.add("mobile", a.get("mobile"));
                o.addProperty("address", a.get("address").getAsString() + (a.has("detailAddress") ? a.get("detailAddress").getAsString() : ""));
                o.addProperty("remark", r.param("remark") == null ? "" : r.param("remark"));
                String now = Store.now();
                o.addProperty("createTime", now);
                o.addProperty("payTime", now);
                o.add("deliverTime", JsonNull.INSTANCE);
                o.add("confirmTime", JsonNull.INSTANCE);
                Store.table("pagdPointItemOrder").insert(o);
                o.addProperty("orderNo", "P" + now.replaceAll("\\D", "") + o.get("id").getAsString());
                record(uid, REDEEM, "-" + total);
                return Api.ok(o.get("id"));
            }
        });
        b.on("pagdPointItemOrder/list", r -> {
            String uid = r.uid(), status = r.need("status");
            List<JsonObject> rows = Store.table("pagdPointItemOrder").where(o -> uid.equals(o.get("userId").getAsString())
                    && status.equals(o.get("status").getAsString()));
            return Api.rows(r, Api.millis(newestFirst(rows), "createTime", "payTime", "deliverTime", "confirmTime"));
        });
        b.on("pagdPointItemOrder/get", r -> Api.ok(Api.millis(List.of(r.own("pagdPointItemOrder")),
                "createTime", "payTime", "deliverTime", "confirmTime").get(0)));
        b.on("pagdPointItemOrder/confirm", r -> {
            JsonObject o = r.own("pagdPointItemOrder");
            if (o.get("status").getAsInt() != SHIPPED) {
                throw new Api.Fail(1, "订单不是待收货状态");
            }
            o.addProperty("status", RECEIVED);
            o.addProperty("confirmTime", Store.now());
            return Api.ok(null);
        });
        b.on("pagdPointItemOrder/evaluate", r -> {
            JsonObject o = r.own("pagdPointItemOrder");
            if (o.get("status").getAsInt() != RECEIVED || o.get("isEvaluate").getAsInt() == 1) {
                throw new Api.Fail(1, "该订单不能评价");
            }
            int star = r.intParam("star", 0);
            if (star < 1 || star > 5) {
                throw new Api.Fail(1, "请选择评分");
            }
            o.addProperty("star", star);
            o.addProperty("evaluateContent", r.param("evaluateContent") == null ? "" : r.param("evaluateContent"));
            o.addProperty("evaluateImgs", r.param("evaluateImgs") == null ? "" : r.param("evaluateImgs"));
            o.addProperty("isEvaluate", 1);
            return Api.ok(null);
        });

        b.on("page/guardexplain.html", r -> NewsArea.html("护航说明", "<p>在地铁站500米范围内可点击上岗，离岗时结束本次护航。</p><p>护航每满1小时得"
                + POINTS_PER_HOUR + "积分，每次事件上报得" + POINTS_PER_REPORT + "积分，积分可在积分商城兑换商品。</p>"));
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> -o.get("id").getAsLong()));
        return rows;
    }

    /** The user's open duty session, or null. */
    private static JsonObject onDuty(String uid) {
        List<JsonObject> open = Store.table("pagdHuhang").where(h -> uid.equals(h.get("userId").getAsString())
                && h.get("endTime").isJsonNull());
        return open.isEmpty() ? null : open.get(0);
    }

    /** The user's duty sessions started at or after the time (ms), newest first. */
    private static List<JsonObject> sessions(String uid, long from) {
        return newestFirst(Store.table("pagdHuhang").where(h -> uid.equals(h.get("userId").getAsString())
                && ms(h.get("startTime")) >= from));
    }

    /** Seconds on duty: to the end, or to now while on duty. */
    private static long seconds(JsonObject h) {
        long end = h.get("endTime").isJsonNull() ? System.currentTimeMillis() : ms(h.get("endTime"));
        return Math.max(0, (end - ms(h.get("startTime"))) / 1000);
    }

    /** The start of the ranking/history period: 1 this week (from Monday), 2 this month, else all time. */
    private static long since(int type) {
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today.with(DayOfWeek.MONDAY) : type == 2 ? today.withDayOfMonth(1) : null;
        return from == null ? 0 : from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long ms(JsonElement time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's volunteer profile; a blank one (not stored) until the first pagdUser/modify. */
    private static JsonObject profile(String uid) {
        List<JsonObject> found = Store.table("pagdUser").where("userId", uid);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", uid);
        for (String f : PROFILE) {
            p.addProperty(f, "");
        }
        p.addProperty("userCategory", "");
        p.addProperty("sex", 1);
        p.addProperty("age", 0);
        return p;
    }

    private static void record(String uid, int type, String num) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", uid);
        p.addProperty("pointType", type);
        p.addProperty("num", num);
        p.addProperty("createTime", Store.now());
        Store.table("pagdPointRecord").insert(p);
    }

    static int points(String uid) {
        return Store.table("pagdPointRecord").where("userId", uid).stream().mapToInt(p -> Integer.parseInt(p.get("num").getAsString())).sum();
    }
}
