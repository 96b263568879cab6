// Part of the backend stand-in: travel. Lines, stations and timetables computed from the seed's
// "lines" (a train leaves each terminal from firstTime every interval minutes up to lastTime and
// takes STOP_SECONDS a stop, as the route planner stand-in reckons); the user's home and company,
// favourite stations, saved routes and departure reminders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class TravelArea implements Area {
    private static final int STOP_SECONDS = 150;

    @Override
    public void routes(Backend b) {
        b.on("line/list", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject line : lines()) {
                JsonArray st = stations(line);
                JsonObject o = new JsonObject();
                o.add("id", line.get("id"));
                o.add("name", line.get("name"));
                o.addProperty("startEndStation", name(st.get(0)) + "-" + name(st.get(st.size() - 1)));
                o.addProperty("color", color(line));
                data.add(o);
            }
            return Api.ok(data);
        });
        b.on("station/list", r -> {
            JsonObject line = line(r.need("lineId"));
            JsonArray data = new JsonArray();
            JsonArray st = stations(line);
            for (int i = 0; i < st.size(); i++) {
                JsonObject o = brief(st.get(i).getAsJsonObject());
                // the earlier first and the later last train of the directions leaving here
                String[] up = moments(line, i), down = moments(line, st.size() - 1 - i);
                String[] m = i == 0 ? up : i == st.size() - 1 ? down : new String[]{
                        up[0].compareTo(down[0]) < 0 ? up[0] : down[0], up[1].compareTo(down[1]) > 0 ? up[1] : down[1]};
                o.addProperty("startMoment", m[0]);
                o.addProperty("endMoment", m[1]);
                o.add("lineMapList", lineMaps(name(st.get(i)), null));
                data.add(o);
            }
            return Api.ok(data);
        });
        b.on("station/get", r -> {
            JsonObject s = station(r.need("stationId"));
            String name = name(s);
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.addProperty("name", name);
            o.addProperty("information", name + "站，位于合肥市，共设A、B两个出入口。");
            o.addProperty("stationMap", r.url("img/station_" + s.get("id").getAsString() + ".png"));
            JsonArray directions = new JsonArray();
            for (JsonObject line : lines()) {
                JsonArray st = stations(line);
                for (int i = 0; i < st.size(); i++) {
                    if (name(st.get(i)).equals(name)) {
                        if (i < st.size() - 1) {
                            directions.add(direction(line, name(st.get(st.size() - 1)), moments(line, i)));
                        }
                        if (i > 0) {
                            directions.add(direction(line, name(st.get(0)), moments(line, st.size() - 1 - i)));
                        }
                    }
                }
            }
            o.add("lineDirectionList", directions);
            o.add("lineMapList", lineMaps(name, lineOf(s)));
            JsonArray exits = new JsonArray();
            for (String gate : new String[]{"A", "B"}) {
                JsonObject e = new JsonObject();
                e.addProperty("name", gate + "出入口");
                e.addProperty("road", name + ("A".equals(gate) ? "东侧" : "西侧"));
                e.addProperty("busLine", "");
                exits.add(e);
            }
            JsonObject level = new JsonObject();
            level.add("list", exits);
            JsonArray levels = new JsonArray();
            levels.add(level);
            o.add("stationLevelList", levels);
            return Api.ok(o);
        });
        b.on("trainMoment/get", r -> {
            JsonObject line = line(r.need("lineId"));
            JsonArray st = stations(line);
            JsonArray directions = new JsonArray();
            for (boolean forward : new boolean[]{true, false}) {
                JsonObject d = new JsonObject();
                d.addProperty("directionName", "往" + name(st.get(forward ? st.size() - 1 : 0)));
                JsonArray list = new JsonArray();
                for (int k = 0; k < st.size() - 1; k++) {
                    String[] m = moments(line, k);
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name(st.get(forward ? k : st.size() - 1 - k)));
                    o.addProperty("startMoment", m[0]);
                    o.addProperty("endMoment", m[1]);
                    list.add(o);
                }
                d.add("stationList", list);
                directions.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("lineDirectionList", directions);
            return Api.ok(data);
        });
        b.on("lineStation/totalList", r -> {
            JsonArray data = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("name", "全部");
            all.addProperty("shortName", "");
            JsonArray every = new JsonArray();
            List<String> seen = new ArrayList<>();
            data.add(all);
            for (JsonObject line : lines()) {
                JsonObject o = new JsonObject();
                o.add("id", line.get("id"));
                o.add("name", line.get("name"));
                o.addProperty("shortName", shortName(line));
                o.addProperty("color", color(line));
                JsonArray list = new JsonArray();
                for (JsonElement s : stations(line)) {
                    JsonObject x = brief(s.getAsJsonObject());
                    JsonArray maps = lineMaps(name(s), null);
                    x.addProperty("isTransfer", maps.size() > 1 ? 1 : 0);
                    x.add("lineMapList", maps);
                    list.add(x);
                    if (!seen.contains(name(s))) {
                        seen.add(name(s));
                        every.add(x);
                    }
                }
                o.add("stationList", list);
                data.add(o);
            }
            all.add("stationList", every);
            return Api.ok(data);
        });

        b.on("userLocation/get", r -> Api.ok(location(r)));
        b.on("userLocation/modify", r -> {
            String type = r.need("type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Api.Fail(1, "地址类型错误");
            }
            String location = r.need("location");
            if (!location.matches("-?[\\d.]+,-?[\\d.]+")) {
                throw new Api.Fail(1, "位置格式错误");
            }
            String key = "1".equals(type) ? "home" : "company";
            JsonObject o = location(r);
            o.addProperty(key + "Name", r.need("name"));
            o.addProperty(key + "Location", location);
            return Api.ok(null);
        });

        b.on("stationCollec/listV2", r -> Api.ok(mine(r, "stationCollec").stream().map(c -> {
            JsonObject o = new JsonObject();
            o.add("id", c.get("stationId"));
            o.add("name", c.get("name"));
            return o;
        }).collect(Collectors.toList())));
        b.on("stationCollec/add", r -> {
            JsonObject s = station(r.need("stationId"));
            if (collected(r) != null) {
                throw new Api.Fail(1, "已收藏该站点");
            }
            JsonObject c = row(r);
            c.add("stationId", s.get("id"));
            c.add("name", s.get("name"));
            Store.table("stationCollec").insert(c);
            return Api.ok(null);
        });
        b.on("stationCollec/del", r -> {
            r.need("stationId");
            JsonObject c = collected(r);
            if (c == null) {
                throw new Api.Fail(1, "未收藏该站点");
            }
            Store.table("stationCollec").remove(c);
            return Api.ok(null);
        });

        b.on("lineCollecV2/add", r -> {
            JsonObject c = row(r);
            c.addProperty("startName", r.param("startName"));
            c.addProperty("lineName", r.need("lineName"));
            c.addProperty("time", r.intParam("time", 0));
            c.addProperty("price", r.param("price"));
            c.addProperty("walk", r.intParam("walk", 0));
            c.addProperty("detail", r.need("detail"));
            Store.table("lineCollec").insert(c);
            return Api.ok(null);
        });
        b.on("lineCollecV2/list", r -> Api.rows(r, newestFirst(mine(r, "lineCollec"))));
        b.on("lineCollecV2/get", r -> Api.ok(r.own("lineCollec")));
        b.on("lineCollecV2/cancel", r -> {
            Store.table("lineCollec").remove(r.own("lineCollec"));
            return Api.ok(null);
        });

        b.on("chuxingRemind/add", r -> {
            JsonObject c = row(r);
            c.addProperty("lineName", r.need("lineName"));
            c.addProperty("detail", r.need("detail"));
            times(r, c);
            Store.table("chuxingRemind").insert(c);
            return Api.ok(null);
        });
        b.on("chuxingRemind/list", r -> {
            long now = System.currentTimeMillis();
            boolean over = "1".equals(r.param("status"));
            List<JsonObject> rows = mine(r, "chuxingRemind").stream()
                    .filter(c -> c.get("startTime").getAsLong() <= now == over)
                    .sorted(Comparator.comparingLong((JsonObject c) -> c.get("startTime").getAsLong() * (over ? -1 : 1)))
                    .collect(Collectors.toList());
            return Api.rows(r, rows);
        });
        b.on("chuxingRemind/get", r -> Api.ok(r.own("chuxingRemind")));
        b.on("chuxingRemind/modify", r -> {
            JsonObject c = r.own("chuxingRemind");
            times(r, c);
            return Api.ok(null);
        });
        b.on("chuxingRemind/cancel", r -> {
            Store.table("chuxingRemind").remove(r.own("chuxingRemind"));
            return Api.ok(null);
        });
    }

    /**
     * A reminder's start time ("yyyy-MM-dd HH:mm", kept as epoch ms) and its lead time in minutes:
     * the start must lie ahead, and so must the moment of reminding.
     */
    private static void times(Req r, JsonObject c) {
        long start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.need("startTime")).getTime();
        } catch (ParseException e) {
            throw new Api.Fail(1, "出发时间格式错误");
        }
        int advance = r.intParam("advanceTime", -1);
        if (advance < 0) {
            throw new Api.Fail(1, "提前时间错误");
        }
        long now = System.currentTimeMillis();
        if (start <= now) {
            throw new Api.Fail(1, "出发时间不能早于当前时间");
        }
        if (start - advance * 60000L < now) {
            throw new Api.Fail(1, "提醒时间不能早于当前时间");
        }
        c.addProperty("startTime", start);
        c.addProperty("advanceTime", advance);
        c.addProperty("remindTime", start - advance * 60000L);
    }

    /** The user's home and company row (empty strings when not set). */
    private static JsonObject location(Req r) {
        String uid = r.uid();
        List<JsonObject> rows = Store.table("userLocation").where("userId", uid);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", uid);
        for (String f : new String[]{"homeName", "homeLocation", "companyName", "companyLocation"}) {
            o.addProperty(f, "");
        }
        return Store.table("userLocation").insert(o);
    }

    private static JsonObject collected(Req r) {
        for (JsonObject c : mine(r, "stationCollec")) {
            if (c.get("stationId").getAsString().equals(r.param("stationId"))) {
                return c;
            }
        }
        return null;
    }

    /** A new row of the user's, stamped now. */
    private static JsonObject row(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", r.uid());
        c.addProperty("createTime", Store.now());
        return c;
    }

    private static List<JsonObject> mine(Req r, String table) {
        return Store.table(table).where("userId", r.uid());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return rows.stream().sorted(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString())
                .thenComparing(c -> c.get("id").getAsInt()).reversed()).collect(Collectors.toList());
    }

    private static List<JsonObject> lines() {
        return Store.table("lines").all();
    }

    private static JsonObject line(String id) {
        return Store.table("lines").need(id);
    }

    private static JsonArray stations(JsonObject line) {
        return line.getAsJsonArray("stations");
    }

    private static JsonObject station(String id) {
        for (JsonObject line : lines()) {
            for (JsonElement s : stations(line)) {
                if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return s.getAsJsonObject();
                }
            }
        }
        throw new Api.Fail(1, "站点不存在");
    }

    private static JsonObject lineOf(JsonObject station) {
        for (JsonObject line : lines()) {
            if (stations(line).contains(station)) {
                return line;
            }
        }
        return null;
    }

    private static String name(JsonElement station) {
        return station.getAsJsonObject().get("name").getAsString();
    }

    private static JsonObject brief(JsonObject station) {
        JsonObject o = new JsonObject();
        o.add("id", station.get("id"));
        o.add("name", station.get("name"));
        return o;
    }

    /** "E4002B": the app puts the '#' in front. */
    private static String color(JsonObject line) {
        return line.get("color").getAsString().replace("#", "");
    }

    private static String shortName(JsonObject line) {
        return line.get("name").getAsString().replace("号线", "");
    }

    /** The lines stopping at the station of this name, but the one left out. */
    private static JsonArray lineMaps(String station, JsonObject except) {
        JsonArray maps = new JsonArray();
        for (JsonObject line : lines()) {
            boolean stops = false;
            for (JsonElement s : stations(line)) {
                stops |= name(s).equals(station);
            }
            if (line == except || !stops) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", line.get("id"));
            o.add("name", line.get("name"));
            o.addProperty("shortName", shortName(line));
            o.addProperty("color", color(line));
            maps.add(o);
        }
        return maps;
    }

    private static JsonObject direction(JsonObject line, String terminal, String[] moments) {
        JsonObject o = new JsonObject();
        o.addProperty("directionName", line.get("name").getAsString() + " 往" + terminal);
        o.addProperty("startMoment", moments[0]);
        o.addProperty("endMoment", moments[1]);
        return o;
    }

    /**
     * First and last departure ("HH:mm") at the station `stops` stops after the terminal a train
     * starts from: the last train is the last one of the interval that leaves by lastTime.
     */
    private static String[] moments(JsonObject line, int stops) {
        int first = minutes(line.get("firstTime").getAsString());
        int interval = line.get("interval").getAsInt();
        int last = first + (minutes(line.get("lastTime").getAsString()) - first) / interval * interval;
        int run = stops * STOP_SECONDS / 60;
        return new String[]{clock(first + run), clock(last + run)};
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
