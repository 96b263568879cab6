// Part of the backend stand-in: the goods shop (carousel, goods, collecting, goods pages), the cart,
// mall orders (1 unpaid, 2 paid, 3 cancelled, 4 shipped, 5 received; nothing here makes one paid:
// the payment goes through Alipay, whose stand-in never pays), parcel tracking pages, the user's
// shipping addresses and invoice titles. Prices in fen.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class ShopArea implements Area {
    static final int UNPAID = 1, PAID = 2, CANCELLED = 3, SHIPPED = 4, RECEIVED = 5;
    private static final String[] INVOICE = {"companyName", "taxNum", "bankName", "bankNo", "companyAddress",
            "companyPhone", "email"};
    private static final String[] ADDRESS = {"username", "mobile", "address", "detailAddress"};

    @Override
    public void routes(Backend b) {
        b.on("mallCarousel/list", r -> Api.ok(Store.table("mallCarousel").all()));
        b.on("mallItem/list", r -> {
            JsonObject u = UserArea.byToken(r.param("token"));
            String name = r.param("name") == null ? "" : r.param("name").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : Store.table("mallItem").all()) {
                if (i.get("name").getAsString().contains(name)) {
                    JsonObject row = goods(i);
                    row.addProperty("isCollec", u != null && collec(u, id(i)) != null ? 1 : 0);
                    rows.add(row);
                }
            }
            // 1 by id; 2 price low to high, 3 high to low; none: best selling first
            String sort = r.param("sort") == null ? "" : r.param("sort");
            Comparator<JsonObject> by = sort.equals("1") ? Comparator.comparingInt(ShopArea::id)
                    : sort.equals("2") || sort.equals("3") ? Comparator.comparingInt(i -> i.get("price").getAsInt())
                    : Comparator.comparingInt((JsonObject i) -> -i.get("sale").getAsInt());
            rows.sort(sort.equals("3") ? by.reversed() : by);
            return Api.rows(r, rows);
        });
        b.on("mallItem/get", r -> Api.ok(goods(item(r.need("mallItemId")))));
        b.on("page/goodsdetails.html", r -> {
            JsonObject i = item(r.need("id"));
            return NewsArea.html(i.get("name").getAsString(), i.get("detail").getAsString());
        });
        b.on("mallItemCollec/add", r -> {
            JsonObject u = r.user();
            int item = id(item(r.need("mallItemId")));
            if (collec(u, item) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", id(u));
                c.addProperty("mallItemId", item);
                c.addProperty("createTime", Store.now());
                Store.table("mallItemCollec").insert(c);
            }
            return Api.ok(null);
        });
        b.on("mallItemCollec/del", r -> {
            JsonObject c = collec(r.user(), r.intParam("mallItemId", -1));
            if (c != null) {
                Store.table("mallItemCollec").remove(c);
            }
            return Api.ok(null);
        });

        b.on("mallCart/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.table("mallCart").where("userId", String.valueOf(id(r.user())))) {
                JsonObject row = goods(item(c.get("mallItemId").getAsString()));
                row.addProperty("num", c.get("num").getAsInt());
                rows.add(row);
            }
            return Api.ok(rows);
        });
        b.on("mallCart/add", r -> {
            JsonObject u = r.user();
            JsonObject i = item(r.need("mallItemId"));
            int num = positive(r, "num");
            JsonObject c = cart(u, id(i));
            int total = num + (c == null ? 0 : c.get("num").getAsInt());
            inStock(i, total);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("userId", id(u));
                c.addProperty("mallItemId", id(i));
                Store.table("mallCart").insert(c);
            }
            c.addProperty("num", total);
            return Api.ok(null);
        });
        b.on("mallCart/setNum", r -> {
            JsonObject c = cart(r.user(), r.intParam("mallItemId", -1));
            if (c == null) {
                throw new Api.Fail(1, "购物车中没有该商品");
            }
            int num = r.intParam("num", -1);
            if (num < 0) {
                throw new Api.Fail(1, "数量不正确");
            }
            if (num == 0) {
                Store.table("mallCart").remove(c);
            } else {
                inStock(item(c.get("mallItemId").getAsString()), num);
                c.addProperty("num", num);
            }
            return Api.ok(null);
        });

        b.on("mallOrder/getPlaceOrder", r -> {
            r.user();
            return Api.ok(place(r.need("items")));
        });
        b.on("mallOrder/createMallOrder", r -> {
            JsonObject u = r.user();
            JsonObject a = Store.table("userAddress").get(r.need("userAddressId"));
            if (a == null || !mine(u, a)) {
                throw new Api.Fail(1, "请选择收货地址");
            }
            JsonObject place = place(r.need("items"));
            boolean fromCart = "1".equals(r.param("isFromMallCart"));
            String remark = r.param("remark") == null || "null".equals(r.param("remark")) ? "" : r.param("remark");
            JsonObject o = newOrder(u, a, place, remark);
            o.addProperty("isAnonymous", r.intParam("isAnonymous", 0));
            for (JsonElement e : place.getAsJsonArray("mallOrderItemList")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject i = item(line.get("mallItemId").getAsString());
                int num = line.get("num").getAsInt();
                i.addProperty("stock", i.get("stock").getAsInt() - num);
                line.addProperty("mallOrderId", id(o));
                Store.table("mallOrderItem").insert(line);
                JsonObject c = fromCart ? cart(u, id(i)) : null;
                if (c != null) {
                    Store.table("mallCart").remove(c);
                }
            }
            return Api.ok(id(o));
        });
        b.on("mallOrder/getPayParam", r -> {
            JsonObject o = order(r);
            if (o.get("status").getAsInt() != UNPAID) {
                throw new Api.Fail(1, "订单不是待付款状态");
            }
            String no = o.get("orderNo").getAsString();
            String content = "app_id=hfmetro&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount="
                    + o.get("totalPrice").getAsInt() / 100.0 + "&subject=" + no + "&sign_type=RSA2";
            // a digest stands in for the merchant's RSA signature
            byte[] sign = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            JsonObject d = new JsonObject();
            d.addProperty("param", content + "&sign=" + Base64.getEncoder().encodeToString(sign));
            d.addProperty("orderNo", no);
            return Api.ok(d);
        });
        b.on("mallOrder/list", r -> {
            String uid = String.valueOf(id(r.user()));
            List<JsonObject> rows = Store.table("mallOrder").where(o -> uid.equals(o.get("userId").getAsString())
                    && o.get("status").getAsString().equals(r.param("status")));
            rows.sort(Comparator.comparingInt(ShopArea::id).reversed());
            return Api.rows(r, rows.stream().map(ShopArea::view).collect(Collectors.toList()));
        });
        b.on("mallOrder/get", r -> Api.ok(view(order(r))));
        b.on("mallOrder/cancel", r -> {
            JsonObject o = step(order(r), UNPAID, CANCELLED, "cancelTime");
            for (JsonObject line : lines(o)) {
                JsonObject i = item(line.get("mallItemId").getAsString());
                i.addProperty("stock", i.get("stock").getAsInt() + line.get("num").getAsInt());
            }
            return Api.ok(null);
        });
        b.on("mallOrder/confirm", r -> {
            step(order(r), SHIPPED, RECEIVED, "confirmTime");
            return Api.ok(null);
        });
        b.on("mallOrder/del", r -> {
            JsonObject o = order(r);
            if (o.get("status").getAsInt() != CANCELLED) {
                throw new Api.Fail(1, "只能删除已取消的订单");
            }
            Store.table("mallOrder").remove(o);
            return Api.ok(null);
        });
        b.on("mallOrder/evaluate", r -> {
            JsonObject o = order(r);
            if (o.get("status").getAsInt() != RECEIVED || o.get("isEvaluate").getAsInt() == 1) {
                throw new Api.Fail(1, "该订单不能评价");
            }
            List<JsonObject> lines = lines(o);
            for (JsonElement e : JsonParser.parseString(r.need("evaluate")).getAsJsonArray()) {
                JsonObject ev = e.getAsJsonObject();
                String line = ev.get("mallOrderItemId").getAsString();
                int star = ev.get("star").getAsInt();
                if (lines.stream().noneMatch(l -> l.get("id").getAsString().equals(line)) || star < 0 || star > 5) {
                    throw new Api.Fail(1, "评价内容不正确");
                }
                ev.addProperty("userId", id(r.user()));
                ev.addProperty("createTime", Store.now());
                Store.table("mallOrderEvaluate").insert(ev);
            }
            o.addProperty("isEvaluate", 1);
            return Api.ok(null);
        });
        b.on("page/kuaidi.html", r -> {
            String nu = r.param("nu") == null ? "" : r.param("nu");
            for (String table : new String[]{"mallOrder", "pagdPointItemOrder"}) {
                for (JsonObject o : Store.table(table).where("expressNo", nu.isEmpty() ? "-" : nu)) {
                    StringBuilder page = new StringBuilder("<p>快递公司：" + o.get("expressCompany").getAsString()
                            + "</p><p>快递单号：" + nu + "</p><ul>");
                    String[][] states = {{"createTime", "已下单"}, {"payTime", "已付款"}, {"deliverTime", "已发货"},
                            {"confirmTime", "已签收"}};
                    for (String[] s : states) {
                        if (o.has(s[0]) && !o.get(s[0]).isJsonNull()) {
                            page.append("<li>").append(o.get(s[0]).getAsString()).append(' ').append(s[1]).append("</li>");
                        }
                    }
                    return NewsArea.html("物流信息", page + "</ul>");
                }
            }
            return NewsArea.html("物流信息", "<p>暂无物流信息</p>");
        });

        b.on("userAddress/list", r -> {
            String uid = String.valueOf(id(r.user()));
            List<JsonObject> rows = Store.table("userAddress").where("userId", uid);
            rows.sort(Comparator.comparingInt((JsonObject a) -> -a.get("isDefault").getAsInt()).thenComparing(ShopArea::id));
            return Api.rows(r, rows);
        });
        b.on("userAddress/get", r -> Api.ok(address(r)));
        b.on("userAddress/add", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("userId", id(r.user()));
            return Api.ok(id(Store.table("userAddress").insert(fill(r, a))));
        });
        b.on("userAddress/edit", r -> {
            fill(r, address(r));
            return Api.ok(null);
        });
        b.on("userAddress/del", r -> {
            Store.table("userAddress").remove(address(r));
            return Api.ok(null);
        });

        b.on("userInvoice/get", r -> Api.ok(invoice(r.user(), r.need("type"))));
        b.on("userInvoice/modify", r -> {
            JsonObject inv = invoice(r.user(), r.need("type"));
            boolean company = "1".equals(inv.get("type").getAsString());
            for (String f : INVOICE) {
                boolean needed = f.equals("companyName") || f.equals("email") || company && f.equals("taxNum");
                String v = needed ? r.need(f) : r.param(f);
                if (company || needed) {
                    inv.addProperty(f, v == null ? "" : v.trim());
                }
            }
            if (!inv.has("id")) {
                Store.table("userInvoice").insert(inv);
            }
            return Api.ok(null);
        });
    }

    /** A new unpaid order of the user to the address, at the prices of place() (its lines are added by the caller). */
    private static JsonObject newOrder(JsonObject u, JsonObject a, JsonObject place, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(u));
        o.addProperty("status", UNPAID);
        o.addProperty("isEvaluate", 0);
        o.add("freightPrice", place.get("freightPrice"));
        o.add("totalPrice", place.get("totalPrice"));
        for (String f : new String[]{"username", "mobile"}) {
            o.add(f, a.get(f));
        }
        o.addProperty("address", a.get("address").getAsString() + a.get("detailAddress").getAsString());
        o.addProperty("remark", remark);
        o.addProperty("createTime", Store.now());
        for (String f : new String[]{"payTime", "cancelTime", "deliverTime", "confirmTime", "expressCompany",
                "expressCompanyCode", "expressNo"}) {
            o.add(f, null);
        }
        Store.table("mallOrder").insert(o);
        o.addProperty("orderNo", "M" + Store.now().replaceAll("\\D", "") + String.format("%04d", id(o)));
        return o;
    }

    /** The lines and prices of an order of these items ([{mallItemId, num}]), in stock. */
    private static JsonObject place(String items) {
        JsonArray lines = new JsonArray();
        int goods = 0, freight = 0;
        for (JsonElement e : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject i = item(want.get("mallItemId").getAsString());
            int num = want.get("num").getAsInt();
            if (num < 1) {
                throw new Api.Fail(1, "数量不正确");
            }
            inStock(i, num);
            JsonObject line = new JsonObject();
            line.addProperty("mallItemId", id(i));
            for (String f : new String[]{"name", "mainImg", "price"}) {
                line.add(f, i.get(f));
            }
            line.addProperty("num", num);
            lines.add(line);
            goods += num * i.get("price").getAsInt();
            freight = Math.max(freight, i.get("freightPrice").getAsInt()); // one parcel
        }
        if (lines.size() == 0) {
            throw new Api.Fail(1, "请选择商品");
        }
        JsonObject d = new JsonObject();
        d.addProperty("goodsPrice", goods);
        d.addProperty("freightPrice", freight);
        d.addProperty("totalPrice", goods + freight);
        d.add("mallOrderItemList", lines);
        return d;
    }

    /** The order with its lines and times in ms, as the app reads it. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = Api.millis(List.of(o), "createTime", "payTime", "cancelTime", "deliverTime", "confirmTime").get(0);
        v.add("mallOrderItemList", Backend.GSON.toJsonTree(lines(o)));
        return v;
    }

    private static List<JsonObject> lines(JsonObject o) {
        return Store.table("mallOrderItem").where("mallOrderId", o.get("id").getAsString());
    }

    private static JsonObject step(JsonObject o, int from, int to, String timeField) {
        if (o.get("status").getAsInt() != from) {
            throw new Api.Fail(1, "订单状态已变化，请刷新");
        }
        o.addProperty("status", to);
        o.addProperty(timeField, Store.now());
        return o;
    }

    private static JsonObject order(Req r) {
        JsonObject o = Store.table("mallOrder").get(r.need("mallOrderId"));
        if (o == null || !mine(r.user(), o)) {
            throw new Api.Fail(1, "订单不存在");
        }
        return o;
    }

    /** The goods as lists show them, with the sold count of paid orders. */
    private static JsonObject goods(JsonObject i) {
        JsonObject g = i.deepCopy();
        g.addProperty("listImgs", i.get("imgs").getAsString());
        int sale = 0;
        for (JsonObject l : Store.table("mallOrderItem").where("mallItemId", String.valueOf(id(i)))) {
            JsonObject o = Store.table("mallOrder").get(l.get("mallOrderId").getAsString());
            int s = o == null ? CANCELLED : o.get("status").getAsInt();
            if (s == PAID || s == SHIPPED || s == RECEIVED) {
                sale += l.get("num").getAsInt();
            }
        }
        g.addProperty("sale", sale);
        return g;
    }

    private static JsonObject item(String id) {
        JsonObject i = Store.table("mallItem").get(id);
        if (i == null) {
            throw new Api.Fail(1, "商品不存在");
        }
        return i;
    }

    private static void inStock(JsonObject i, int num) {
        if (num > i.get("stock").getAsInt()) {
            throw new Api.Fail(1, i.get("name").getAsString() + "库存不足");
        }
    }

    private static int positive(Req r, String name) {
        int n = r.intParam(name, 0);
        if (n < 1) {
            throw new Api.Fail(1, "数量不正确");
        }
        return n;
    }

    private static JsonObject collec(JsonObject u, int item) {
        List<JsonObject> c = Store.table("mallItemCollec").where(x -> x.get("userId").getAsInt() == id(u)
                && x.get("mallItemId").getAsInt() == item);
        return c.isEmpty() ? null : c.get(0);
    }

    private static JsonObject cart(JsonObject u, int item) {
        List<JsonObject> c = Store.table("mallCart").where(x -> x.get("userId").getAsInt() == id(u)
                && x.get("mallItemId").getAsInt() == item);
        return c.isEmpty() ? null : c.get(0);
    }

    private static JsonObject address(Req r) {
        JsonObject a = Store.table("userAddress").get(r.need("id"));
        if (a == null || !mine(r.user(), a)) {
            throw new Api.Fail(1, "地址不存在");
        }
        return a;
    }

    /** The address fields of the request; one made default clears the user's others. */
    private static JsonObject fill(Req r, JsonObject a) {
        for (String f : ADDRESS) {
            a.addProperty(f, r.need(f).trim());
        }
        if (!a.get("mobile").getAsString().matches("1\\d{10}")) {
            throw new Api.Fail(1, "请输入正确的手机号");
        }
        a.addProperty("proviceId", r.intParam("proviceId", 0));
        a.addProperty("isDefault", r.intParam("isDefault", 0) == 1 ? 1 : 0);
        if (a.get("isDefault").getAsInt() == 1) {
            for (JsonObject other : Store.table("userAddress").where("userId", a.get("userId").getAsString())) {
                if (other != a) {
                    other.addProperty("isDefault", 0);
                }
            }
        }
        return a;
    }

    /** The user's invoice title of the type (1 company, 2 personal); empty fields when none is saved. */
    private static JsonObject invoice(JsonObject u, String type) {
        if (!type.equals("1") && !type.equals("2")) {
            throw new Api.Fail(1, "发票类型不正确");
        }
        for (JsonObject inv : Store.table("userInvoice").where("userId", String.valueOf(id(u)))) {
            if (inv.get("type").getAsString().equals(type)) {
                return inv;
            }
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("userId", id(u));
        inv.addProperty("type", Integer.parseInt(type));
        for (String f : INVOICE) {
            inv.addProperty(f, "");
        }
        return inv;
    }

    private static boolean mine(JsonObject u, JsonObject row) {
        return row.get("userId").getAsInt() == id(u);
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }
}
