// Part of the backend stand-in: the records of every area, in named tables of JSON objects with
// the field names the app reads. Filled from seed.json (each top-level array becomes a table) at
// every Backend.start(); changed by the app's calls.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class Store {
    private static final Map<String, Table> TABLES = new ConcurrentHashMap<>();
    /** Non-JSON values (file bytes) by key. */
    static final Map<String, Object> BLOBS = new ConcurrentHashMap<>();

    private Store() {
    }

    public static Table table(String name) {
        return TABLES.computeIfAbsent(name, Table::new);
    }

    /** The seed file as it is (e.g. for a top-level object that is not a table). */
    public static JsonObject seed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json unreadable", e);
        }
    }

    static void reset() {
        TABLES.clear();
        BLOBS.clear();
        for (Map.Entry<String, JsonElement> e : seed().entrySet()) {
            if (e.getValue().isJsonArray()) {
                Table t = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    t.insert(row.getAsJsonObject());
                }
            }
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One table: rows keep insertion order; "id" is given (numbers from 1) when a row has none. */
    public static final class Table {
        public final String name;
        private final List<JsonObject> rows = new ArrayList<>();
        private long nextId = 1;

        Table(String name) {
            this.name = name;
        }

        public synchronized JsonObject insert(JsonObject row) {
            if (!row.has("id")) {
                while (get(String.valueOf(nextId)) != null) {
                    nextId++;
                }
                row.addProperty("id", nextId++);
            }
            rows.add(row);
            return row;
        }

        public synchronized JsonObject get(String id) {
            for (JsonObject r : rows) {
                if (r.has("id") && r.get("id").getAsString().equals(id)) {
                    return r;
                }
            }
            return null;
        }

        /** The row with this id, or a {code:1} failure. */
        public JsonObject need(String id) {
            JsonObject r = get(id);
            if (r == null) {
                throw new Api.Fail(1, "记录不存在");
            }
            return r;
        }

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows);
        }

        public synchronized List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                if (test.test(r)) {
                    out.add(r);
                }
            }
            return out;
        }

        /** Rows whose field equals the value (compared as strings); a null or empty value matches all. */
        public List<JsonObject> where(String field, String value) {
            if (value == null || value.isEmpty()) {
                return all();
            }
            return where(r -> r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(value));
        }

        public synchronized boolean remove(JsonObject row) {
            return rows.remove(row);
        }
    }
}
