// Part of the backend stand-in: the home tab and the screens it opens: the banner, ticket tips,
// the questionnaire, weather by district, the nearby station's next trains (from the seed's lines),
// more services, the rule pages, lost and found, the metro circle (posts, likes, hides, reports,
// comments) and themed activities (sign-ups and entries).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class HomeArea implements Area {
    /** The clock of the next-train times and of the weather's date; a test may fix it. */
    public static Clock clock = Clock.systemDefaultZone();
    /** Seconds a train takes from one station to the next. */
    static final int STOP_SECONDS = 120;

    @Override
    public void routes(Backend b) {
        b.on("indexCarousel/list", r -> Api.ok(Store.table("indexCarousel").all()));
        b.on("tickettips/list", r -> Api.ok(Store.table("tickettips").all()));
        b.on("wenjuan/getWenjuanUrl", r -> {
            r.user();
            List<JsonObject> all = Store.table("wenjuan").all();
            if (all.isEmpty()) {
                throw new Api.Fail(1, "暂无问卷");
            }
            return Api.ok(r.url("page/wenjuan.html?id=" + all.get(all.size() - 1).get("id").getAsString()));
        });
        b.on("weather/getV2", r -> {
            List<JsonObject> w = Store.table("weather").where("adcode", r.need("adcode"));
            if (w.isEmpty()) {
                throw new Api.Fail(1, "暂无该地区天气");
            }
            LocalDate today = LocalDate.now(clock);
            JsonObject d = new JsonObject();
            d.addProperty("time", today.format(DateTimeFormatter.ofPattern("MM月dd日")));
            d.addProperty("week", "星期" + "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1));
            d.add("type", w.get(0).get("type"));
            d.add("temperature", w.get(0).get("temperature"));
            return Api.ok(d);
        });
        b.on("station/nearby", r -> Api.ok(nearby(r.need("stationName"))));
        b.on("moreInfo/list", r -> Api.rows(r, Store.table("moreInfo").all()));

        for (String p : new String[]{"subwayrule", "passengerrule", "express"}) {
            b.on("page/" + p + ".html", r -> page(Store.table("infoPage").need(p)));
        }
        b.on("page/wenjuan.html", r -> page(Store.table("wenjuan").need(r.need("id"))));
        b.on("page/activitydetails.html", r -> page(Store.table("activity").need(r.need("id"))));

        b.on("laf/GetMainLostPropertyV2", r -> {
            String type = r.param("GoodsTypeName"), status = r.param("GoodsStatus");
            String station = r.param("StationName"), date = r.param("PickupDate");
            String word = r.param("MaterialEvidence") == null ? "" : r.param("MaterialEvidence");
            List<JsonObject> rows = Store.table("laf").where(x -> same(type, x, "goodsTypeName")
                    && same(status, x, "goodsStatus") && same(station, x, "stationName")
                    && (empty(date) || day(date).equals(day(x.get("pickupDate").getAsString())))
                    && x.get("materialEvidence").getAsString().contains(word));
            rows.sort(Comparator.comparing((JsonObject x) -> day(x.get("pickupDate").getAsString())).reversed());
            return Api.ok(Api.page(r, rows));
        });
        b.on("laf/GetAllStationV2", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject line : Store.table("lines").all()) {
                line.getAsJsonArray("stations").forEach(s -> names.add(s.getAsJsonObject().get("name").getAsString()));
            }
            List<JsonObject> data = new ArrayList<>();
            for (String n : names) {
                JsonObject o = new JsonObject();
                o.addProperty("NAME", n);
                data.add(o);
            }
            return Api.ok(data);
        });

        b.on("metroQuan/list", r -> {
            String uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : newestFirst(Store.table("metroQuan").all())) {
                if (!mark("metroQuanHide", uid, q)) {
                    JsonObject v = Api.millis(List.of(q), "createTime").get(0);
                    v.addProperty("isLike", mark("metroQuanLike", uid, q) ? 1 : 0);
                    v.addProperty("likeNum", Store.table("metroQuanLike").where("metroQuanId", id(q)).size());
                    v.addProperty("commentNum", Store.table("metroQuanComment").where("metroQuanId", id(q)).size());
                    rows.add(v);
                }
            }
            return Api.rows(r, rows);
        });
        b.on("metroQuan/like", r -> {
            JsonObject q = post(r);
            if (mark("metroQuanLike", r.uid(), q)) {
                throw new Api.Fail(1, "已点赞");
            }
            Store.table("metroQuanLike").insert(by(r, q));
            return Api.ok(null);
        });
        b.on("metroQuan/cancelLike", r -> {
            JsonObject q = post(r);
            String uid = r.uid();
            Store.Table likes = Store.table("metroQuanLike");
            List<JsonObject> mine = likes.where(x -> uid.equals(x.get("userId").getAsString())
                    && id(q).equals(x.get("metroQuanId").getAsString()));
            if (mine.isEmpty()) {
                throw new Api.Fail(1, "未点赞");
            }
            likes.remove(mine.get(0));
            return Api.ok(null);
        });
        b.on("metroQuan/hide", r -> {
            JsonObject q = post(r);
            if (!mark("metroQuanHide", r.uid(), q)) {
                Store.table("metroQuanHide").insert(by(r, q));
            }
            return Api.ok(null);
        });
        b.on("metroQuan/report", r -> {
            JsonObject rep = by(r, post(r));
            rep.addProperty("content", text(r, "content", "请填写举报原因"));
            Store.table("metroQuanReport").insert(rep);
            return Api.ok(null);
        });
        b.on("metroQuan/commentList", r -> {
            r.uid();
            List<JsonObject> rows = Store.table("metroQuanComment").where("metroQuanId", id(post(r)));
            return Api.rows(r, Api.millis(newestFirst(rows), "createTime"));
        });
        b.on("metroQuan/comment", r -> {
            JsonObject c = by(r, post(r));
            c.addProperty("content", text(r, "content", "评论不能为空"));
            Store.table("metroQuanComment").insert(c);
            return Api.ok(null);
        });
        b.on("metroQuan/add", r -> {
            JsonObject q = by(r, null);
            q.addProperty("content", text(r, "content", "请输入要发布的内容"));
            q.addProperty("imgs", r.param("imgs") == null ? "" : r.param("imgs"));
            q.addProperty("video", r.param("video") == null ? "" : r.param("video"));
            Store.table("metroQuan").insert(q);
            return Api.ok(null);
        });

        b.on("activity/list", r -> Api.rows(r, Api.millis(newestFirst(Store.table("activity").all()), "createTime")));
        b.on("activity/get", r -> {
            JsonObject a = Store.table("activity").need(r.need("activityId"));
            JsonObject u = UserArea.byToken(r.param("token"));
            JsonObject d = new JsonObject();
            d.add("type", a.get("type"));
            d.addProperty("isSignUp", u != null && signedUp(u.get("id").getAsString(), a) ? 1 : 0);
            return Api.ok(d);
        });
        b.on("activity/signUp", r -> {
            String uid = r.uid();
            JsonObject a = Store.table("activity").need(r.need("activityId"));
            boolean entry = a.get("type").getAsInt() != 1;
            if (signedUp(uid, a)) {
                throw new Api.Fail(1, entry ? "您已参与" : "您已报名");
            }
            JsonObject s = new JsonObject();
            s.addProperty("activityId", id(a));
            s.addProperty("userId", uid);
            if (entry) {
                s.addProperty("content", text(r, "content", "请输入要上传的内容"));
                for (String f : new String[]{"imgs", "video", "voice"}) {
                    s.addProperty(f, r.param(f) == null ? "" : r.param(f));
                }
            }
            s.addProperty("createTime", Store.now());
            Store.table("activitySignUp").insert(s);
            return Api.ok(null);
        });
    }

    /** The station's lines, each with its directions: the next station and the seconds to the next train. */
    static List<JsonObject> nearby(String name) {
        int now = LocalTime.now(clock).toSecondOfDay();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : Store.table("lines").all()) {
            JsonArray st = line.getAsJsonArray("stations");
            for (int i = 0; i < st.size(); i++) {
                if (!name.equals(st.get(i).getAsJsonObject().get("name").getAsString())) {
                    continue;
                }
                JsonArray dirs = new JsonArray();
                if (i < st.size() - 1) {
                    dirs.add(direction(line, st, i, st.size() - 1, i * STOP_SECONDS, now));
                }
                if (i > 0) {
                    dirs.add(direction(line, st, i, 0, (st.size() - 1 - i) * STOP_SECONDS, now));
                }
                JsonObject station = new JsonObject();
                station.addProperty("name", name);
                station.addProperty("startMoment", edge(dirs, "startMoment", true));
                station.addProperty("endMoment", edge(dirs, "endMoment", false));
                station.add("lineDirectionList", dirs);
                JsonObject item = new JsonObject();
                item.add("station", station);
                out.add(item);
            }
        }
        if (out.isEmpty()) {
            throw new Api.Fail(1, "未找到该车站");
        }
        return out;
    }

    /** One direction at station i towards the terminal; offset = seconds from the terminal it starts at. */
    private static JsonObject direction(JsonObject line, JsonArray st, int i, int terminal, int offset, int now) {
        int first = LocalTime.parse(line.get("firstTime").getAsString()).toSecondOfDay() + offset;
        int last = LocalTime.parse(line.get("lastTime").getAsString()).toSecondOfDay() + offset;
        int interval = line.get("interval").getAsInt() * 60;
        long wait = -1;
        if (now >= first && now <= last) {
            int next = first + (now - first + interval - 1) / interval * interval;
            wait = next <= last ? next - now : -1;
        }
        JsonObject d = new JsonObject();
        d.addProperty("directionName", line.get("name").getAsString() + " 往"
                + st.get(terminal).getAsJsonObject().get("name").getAsString());
        JsonObject next = new JsonObject();
        next.add("name", st.get(terminal > i ? i + 1 : i - 1).getAsJsonObject().get("name"));
        d.add("stationMap", next);
        d.addProperty("startMoment", LocalTime.ofSecondOfDay(first % 86400).toString());
        d.addProperty("endMoment", LocalTime.ofSecondOfDay(last % 86400).toString());
        d.addProperty("time", String.valueOf(wait));
        return d;
    }

    /** The earliest (or latest) "HH:mm" of the directions' field. */
    private static String edge(JsonArray dirs, String field, boolean earliest) {
        String best = null;
        for (int i = 0; i < dirs.size(); i++) {
            String t = dirs.get(i).getAsJsonObject().get(field).getAsString();
            if (best == null || (t.compareTo(best) < 0) == earliest) {
                best = t;
            }
        }
        return best;
    }

    private static Backend.Reply page(JsonObject p) {
        return NewsArea.html(p.get("title").getAsString(), p.get("content").getAsString());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean same(String want, JsonObject row, String field) {
        return empty(want) || want.equals(row.get(field).getAsString());
    }

    /** A date as "2025/4/1", "2025/04/01" or "2025-04-01". */
    private static LocalDate day(String s) {
        String[] p = s.trim().split("[/-]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private static JsonObject post(Req r) {
        return Store.table("metroQuan").need(r.need("metroQuanId"));
    }

    private static String text(Req r, String field, String missing) {
        String v = r.param(field);
        if (v == null || v.trim().isEmpty()) {
            throw new Api.Fail(1, missing);
        }
        return v.trim();
    }

    /** A new row by the request's user (name and picture as now), about the post when one is given. */
    private static JsonObject by(Req r, JsonObject post) {
        JsonObject u = r.user();
        JsonObject o = new JsonObject();
        if (post != null) {
            o.addProperty("metroQuanId", id(post));
        }
        o.addProperty("userId", id(u));
        o.add("name", u.get("name"));
        o.add("headPic", u.get("headPic"));
        o.addProperty("createTime", Store.now());
        return o;
    }

    /** Whether the user has a row about the post in the table (a like, a hide). */
    private static boolean mark(String table, String uid, JsonObject post) {
        return !Store.table(table).where(x -> uid.equals(x.get("userId").getAsString())
                && id(post).equals(x.get("metroQuanId").getAsString())).isEmpty();
    }

    private static boolean signedUp(String uid, JsonObject activity) {
        return !Store.table("activitySignUp").where(x -> uid.equals(x.get("userId").getAsString())
                && id(activity).equals(x.get("activityId").getAsString())).isEmpty();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return rows.stream().sorted(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed())
                .collect(Collectors.toList());
    }
}
