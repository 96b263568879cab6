// Part of the backend stand-in: news (carousel, categories, paged list, detail pages), the user's
// messages (system ones, and personal ones such as the answer to a feedback), feedback and apology
// letters.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class NewsArea implements Area {
    @Override
    public void routes(Backend b) {
        b.on("newCarousel/list", r -> Api.ok(Store.table("newCarousel").all()));
        b.on("newsCategory/list", r -> Api.ok(Store.table("newsCategory").all()));
        b.on("news/list", r -> {
            String title = r.param("title") == null ? "" : r.param("title");
            List<JsonObject> rows = Store.table("news").where("newsCategoryId", r.param("newsCategoryId")).stream()
                    .filter(n -> n.get("title").getAsString().contains(title))
                    .sorted(newestFirst()).collect(Collectors.toList());
            return Api.rows(r, Api.millis(rows, "createTime"));
        });
        b.on("page/details.html", r -> {
            JsonObject n = Store.table("news").need(r.need("id"));
            return html(n.get("title").getAsString(), n.get("content").getAsString());
        });
        b.on("page/carouseldetails.html", r -> {
            List<JsonObject> c = Store.table("indexCarousel").where("relationId", r.need("id"));
            if (c.isEmpty()) {
                throw new Api.Fail(1, "记录不存在");
            }
            return html("", "<img src=\"" + c.get(0).get("img").getAsString() + "\" width=\"100%\"/>");
        });

        b.on("message/list", r -> {
            String uid = r.uid();
            List<JsonObject> rows = Store.table("message").where(m -> "1".equals(r.param("type"))
                    ? "1".equals(m.get("type").getAsString())
                    : m.has("userId") && uid.equals(m.get("userId").getAsString()));
            rows = Api.millis(rows, "createTime");
            for (JsonObject m : rows) {
                m.addProperty("isRead", read(uid, m.get("id").getAsString()) ? 1 : 0);
            }
            rows.sort(newestFirst());
            return Api.rows(r, rows);
        });
        b.on("message/read", r -> {
            String uid = r.uid();
            JsonObject m = Store.table("message").need(r.need("messageId"));
            if (!read(uid, m.get("id").getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", uid);
                row.addProperty("messageId", m.get("id").getAsString());
                Store.table("messageRead").insert(row);
            }
            return Api.ok(null);
        });
        b.on("page/news.html", r -> {
            JsonObject m = own(r, Store.table("message").need(r.need("id")));
            return html(m.get("title").getAsString(), m.get("content").getAsString());
        });

        b.on("feedBack/add", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("userId", r.uid());
            f.addProperty("content", r.need("content"));
            f.addProperty("linkWay", r.param("linkWay"));
            f.addProperty("reply", "");
            f.addProperty("createTime", Store.now());
            Store.table("feedBack").insert(f);
            return Api.ok(null);
        });
        b.on("feedBack/list", r -> Api.rows(r, Api.millis(mine(r, "feedBack"), "createTime")));
        b.on("page/feedback.html", r -> {
            JsonObject f = own(r, Store.table("feedBack").need(r.need("id")));
            String reply = f.get("reply").getAsString();
            return html("", "<p>" + f.get("content").getAsString() + "</p><p>" + (reply.isEmpty() ? "等待回复" : reply) + "</p>");
        });

        b.on("apologyLetter/list", r -> Api.rows(r, Api.millis(sorted("apologyLetter"), "createTime")));
        b.on("apologyLetter/get", r -> {
            if (r.param("id") == null || r.param("id").isEmpty()) {
                List<JsonObject> all = sorted("apologyLetter");
                return Api.ok(all.isEmpty() ? null : Api.millis(all.subList(0, 1), "createTime").get(0));
            }
            return Api.ok(Api.millis(List.of(Store.table("apologyLetter").need(r.param("id"))), "createTime").get(0));
        });
    }

    /** The operator answers a feedback: its page shows the answer and its writer gets a personal message. */
    public static void answer(String feedbackId, String reply) {
        JsonObject f = Store.table("feedBack").need(feedbackId);
        f.addProperty("reply", reply);
        tell(f.get("userId").getAsString(), "您的反馈已回复", "<p>" + reply + "</p>");
    }

    /** A personal message to one user (message/list type 2). */
    public static JsonObject tell(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", 2);
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", Store.now());
        return Store.table("message").insert(m);
    }

    /** The row, when it belongs to no user or to the token's user. */
    private static JsonObject own(Req r, JsonObject row) {
        if (row.has("userId") && !row.get("userId").getAsString().equals(r.uid())) {
            throw new Api.Fail(1, "记录不存在");
        }
        return row;
    }

    private static boolean read(String uid, String messageId) {
        return !Store.table("messageRead").where(x -> uid.equals(x.get("userId").getAsString())
                && messageId.equals(x.get("messageId").getAsString())).isEmpty();
    }

    private static List<JsonObject> mine(Req r, String table) {
        String uid = r.uid();
        return Store.table(table).where("userId", uid).stream().sorted(newestFirst()).collect(Collectors.toList());
    }

    private static List<JsonObject> sorted(String table) {
        return Store.table(table).all().stream().sorted(newestFirst()).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed();
    }

    static Backend.Reply html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        return new Backend.Reply("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
