// Stand-in data for the AMap search and location stand-ins (no AMap class): the metro lines and
// stations of the server stand-in's seed (class path resource backend/seed.json), a table of
// Hefei's districts (nearest centre wins) and the distance between two points.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CityData {
    public static final String PROVINCE = "安徽省", CITY = "合肥市", CITY_CODE = "0551", CITY_ADCODE = "340100";
    /** name, adcode, centre latitude, centre longitude */
    private static final Object[][] DISTRICTS = {
            {"瑶海区", "340102", 31.858, 117.309}, {"庐阳区", "340103", 31.879, 117.265},
            {"蜀山区", "340104", 31.851, 117.261}, {"包河区", "340111", 31.793, 117.310},
            {"长丰县", "340121", 32.478, 117.167}, {"肥东县", "340122", 31.888, 117.469},
            {"肥西县", "340123", 31.706, 117.157}, {"庐江县", "340124", 31.255, 117.288},
            {"巢湖市", "340181", 31.624, 117.890}};

    public static class Line {
        public String id, name, firstTime, lastTime;
        public int interval;
        public final List<Station> stations = new ArrayList<>();
    }

    public static class Station {
        public String id, name;
        public Line line;
        public int index, node;
        public LatLonPoint point;
    }

    private static List<Line> lines;
    private static final List<Station> all = new ArrayList<>();

    private CityData() {
    }

    public static synchronized List<Line> lines() {
        if (lines == null) {
            lines = load();
        }
        return lines;
    }

    /** Every station of every line; a transfer station once per line. Station.node is its index here. */
    public static List<Station> stations() {
        lines();
        return all;
    }

    /** One entry per station name, in line order, with the station on each line that stops there. */
    public static Map<String, List<Station>> stationsByName() {
        Map<String, List<Station>> map = new LinkedHashMap<>();
        for (Station s : stations()) {
            if (!map.containsKey(s.name)) {
                map.put(s.name, new ArrayList<Station>());
            }
            map.get(s.name).add(s);
        }
        return map;
    }

    public static Station nearest(LatLonPoint p) {
        Station best = null;
        for (Station s : stations()) {
            if (best == null || distance(p, s.point) < distance(p, best.point)) {
                best = s;
            }
        }
        return best;
    }

    /** {district name, adcode} of the district whose centre is nearest. */
    public static String[] district(LatLonPoint p) {
        Object[] best = DISTRICTS[0];
        for (Object[] d : DISTRICTS) {
            if (distance(p, centre(d)) < distance(p, centre(best))) {
                best = d;
            }
        }
        return new String[]{(String) best[0], (String) best[1]};
    }

    /** e.g. "安徽省合肥市庐阳区大东门附近" */
    public static String address(LatLonPoint p) {
        return PROVINCE + CITY + district(p)[0] + nearest(p).name + "附近";
    }

    /** True for no city or for Hefei by name, city code or adcode. */
    public static boolean isCity(String city) {
        return city == null || city.isEmpty() || CITY_CODE.equals(city) || CITY_ADCODE.equals(city)
                || CITY.startsWith(city);
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLat = la2 - la1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static LatLonPoint centre(Object[] d) {
        return new LatLonPoint((Double) d[2], (Double) d[3]);
    }

    private static List<Line> load() {
        List<Line> result = new ArrayList<>();
        try (InputStream in = CityData.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("lines");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Line line = new Line();
                line.id = o.getString("id");
                line.name = o.getString("name");
                line.firstTime = o.optString("firstTime", null);
                line.lastTime = o.optString("lastTime", null);
                line.interval = o.optInt("interval", 0);
                JSONArray stations = o.getJSONArray("stations");
                for (int j = 0; j < stations.length(); j++) {
                    JSONObject so = stations.getJSONObject(j);
                    Station s = new Station();
                    s.id = so.getString("id");
                    s.name = so.getString("name");
                    s.point = new LatLonPoint(so.getDouble("lat"), so.getDouble("lng"));
                    s.line = line;
                    s.index = j;
                    s.node = all.size();
                    line.stations.add(s);
                    all.add(s);
                }
                result.add(line);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
        return result;
    }
}
