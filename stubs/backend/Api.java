// Part of the backend stand-in: the app's answer envelopes, {code, msg, data} and
// {code, msg, total, rows} with code 0 for success, paging, and the failure a handler throws.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Api {
    private Api() {
    }

    /** A failure answer; thrown by a handler, sent as its body. */
    public static final class Fail extends RuntimeException {
        final Object body;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(code + " " + msg);
            JsonObject o = error(code, msg);
            o.add("data", Backend.GSON.toJsonTree(data));
            body = o;
        }

        /** A failure with a body of another shape (e.g. the ride-code SDK's envelope). */
        public Fail(Object body) {
            super(String.valueOf(body));
            this.body = body;
        }
    }

    public static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {code:0, msg, data}; data may be a JsonElement, a bean, a String, a List... */
    public static JsonObject ok(Object data) {
        JsonObject o = error(0, "success");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : Backend.GSON.toJsonTree(data));
        return o;
    }

    /** {code:0, msg, total, rows}: one page of the list, by the request's pageNo (from 1) and pageSize (10). */
    public static JsonObject rows(Req r, List<JsonObject> all) {
        JsonObject o = error(0, "success");
        JsonObject page = page(r, all);
        o.add("total", page.get("total"));
        o.add("rows", page.get("rows"));
        return o;
    }

    /** {total, rows} of one page, for answers that carry the page inside data. */
    public static JsonObject page(Req r, List<JsonObject> all) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.max(0, (r.intParam("pageNo", 1) - 1) * size);
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("rows", Backend.GSON.toJsonTree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return o;
    }

    /** Copies of the rows with these "yyyy-MM-dd HH:mm:ss" fields as epoch milliseconds, as the app's readers take times. */
    public static List<JsonObject> millis(List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String f : fields) {
                if (copy.has(f) && !copy.get(f).isJsonNull()) {
                    try {
                        copy.addProperty(f, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(copy.get(f).getAsString()).getTime());
                    } catch (java.text.ParseException e) {
                        // a number already
                    }
                }
            }
            out.add(copy);
        }
        return out;
    }
}
