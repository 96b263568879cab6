/*
 * Robolectric tests of the shop cart, the order confirmation and the payment screen. `cart()`
 * seeds mallCart with goods 1 x1 and goods 2 x2 for the user and opens the cart from the shop
 * header. Tests then tap rows and check the displayed total via `total()`, the stored lines via
 * `line()` and `cartGoods()`, and the started order intent. `address()` seeds userAddress rows for
 * the confirmation's address section. Orders are read back from mallOrder.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import static com.valrivia.hfmetro.AppFlow.row;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ShopFlow;
import com.valrivia.hfmetro.ui.activity.home.ShopActivity;
import com.valrivia.hfmetro.ui.activity.mine.MyAddress;
import com.valrivia.hfmetro.ui.activity.mine.PayMathodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The cart, the order confirmation and the payment that follows it. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest extends BackendTest {

    @Test
    public void cartChangesQuantitiesRemovesTotalsTheCheckedAndChecksOut() throws Exception {
        JsonObject u = signIn("13800000011");
        ShopCarActivity car = cart(u);
        RecyclerView rv = car.findViewById(R.id.rv);
        // Row 1 holds goods 2, the second seeded line.
        assertEquals("1号线纪念徽章", text(row(rv, 1), R.id.tv_name));
        // Nothing is checked when the cart opens, so the total starts at zero.
        assertEquals("￥ 0.0", total(car));

        // Checking row 0 (goods 1, x1) gives 39.0, which is goods 1's unit price.
        tap(row(rv, 0).findViewById(R.id.cb_order));
        await(() -> total(car).equals("￥ 39.0"));
        // `tv_sum` adds one to the quantity, so 2 x 39.0 = 78.0, and the stored line is updated to
        // num 2.
        tap(row(rv, 0).findViewById(R.id.tv_sum));
        await(() -> total(car).equals("￥ 78.0"));
        assertEquals(2, line(u, 1).get("num").getAsInt());
        // Removing row 1 deletes goods 2's line from Store and from the adapter.
        tap(row(rv, 1).findViewById(R.id.iv_cancel_order));
        await(() -> line(u, 2) == null && rv.getAdapter().getItemCount() == 1);

        tap(car.findViewById(R.id.tv_go_pay));
        Intent order = AppFlow.started(car);
        // The order intent carries `from` 1 and the checked lines as JSON with their current
        // quantities.
        assertEquals(1, order.getIntExtra("from", 0));
        assertEquals("[{\"mallItemId\":1,\"num\":2}]", order.getStringExtra("items"));
    }

    @Test
    public void allCheckedTotalsEveryLineAndNothingCheckedIsRefused() throws Exception {
        JsonObject u = signIn("13800000012");
        ShopCarActivity car = cart(u);
        // Raises goods 1 to 2 first, so both lines hold 2 when all are checked.
        tap(row(car.findViewById(R.id.rv), 0).findViewById(R.id.tv_sum));
        await(() -> line(u, 1).get("num").getAsInt() == 2);
        settle();
        tap(car.findViewById(R.id.cb_all_check));
        // All checked: 2 x 39.0 + 2 x 15.0 = 108.0.
        assertEquals("￥ 108.0", total(car));
        tap(car.findViewById(R.id.tv_go_pay));
        assertEquals("[{\"mallItemId\":1,\"num\":2},{\"mallItemId\":2,\"num\":2}]",
                AppFlow.started(car).getStringExtra("items"));
        tap(car.findViewById(R.id.cb_all_check));
        // After unchecking all, the total is printed with two decimals, unlike the "￥ 0.0" the
        // cart shows when it opens.
        assertEquals("￥ 0.00", total(car));
        tap(car.findViewById(R.id.tv_go_pay));
        assertEquals("请选择您需要购买的商品", ShopFlow.toast());
    }

    @Test
    public void checkoutShowsTheDefaultAddressTakesAnotherCreatesTheOrderAndPaymentLeavesItUnpaid() throws Exception {
        JsonObject u = signIn("13800000013");
        ShopCarActivity car = cart(u);
        // 张三 is the default address and 李四 is not.
        address(u, "张三", 1);
        address(u, "李四", 0);
        tap(row(car.findViewById(R.id.rv), 0).findViewById(R.id.cb_order));
        await(() -> total(car).equals("￥ 39.0"));
        tap(car.findViewById(R.id.tv_go_pay));
        SureOrderActivity sure = AppFlow.open(car, SureOrderActivity.class);
        // Only goods 1 x1 is checked, so 39.0 plus freight.
        await(() -> text(sure.getWindow().getDecorView(), R.id.tv_total).equals("￥ 45.0")); // with 6.00 freight
        assertEquals("张三", text(sure.getWindow().getDecorView(), R.id.tv_name));
        View line = row(sure.findViewById(R.id.rv), 0);
        assertEquals("地铁线路图帆布包", text(line, R.id.tv_name));
        assertEquals("x1", text(line, R.id.tv_count));

        tap(sure.findViewById(R.id.lay_address2));
        MyAddress pick = AppFlow.open(sure, MyAddress.class);
        // Tapping the second address (李四) sets the picker's result.
        tap(row(pick.findViewById(R.id.rv_address), 1));
        ShadowActivity picked = shadowOf(pick);
        // Robolectric does not deliver activity results on its own, so the picker's code and
        // intent are fed back to the confirmation for the request it started.
        shadowOf(sure).receiveResult(shadowOf(sure).getNextStartedActivityForResult().intent,
                picked.getResultCode(), picked.getResultIntent());
        AppFlow.idle();
        assertEquals("李四", text(sure.getWindow().getDecorView(), R.id.tv_name));

        tap(sure.findViewById(R.id.tv_ok));
        ShopFlow.awaitToast("创建订单成功");
        JsonObject o = Store.table("mallOrder").where("userId", u.get("id").getAsString()).get(0);
        assertEquals(1, o.get("status").getAsInt());
        assertEquals("李四", o.get("username").getAsString());
        // The total is stored in hundredths: 45.0 is 4500.
        assertEquals(4500, o.get("totalPrice").getAsInt());
        assertEquals(List.of(2), cartGoods(u)); // the ordered goods left the cart

        // Creating the order goes straight on to the payment-method screen.
        PayMathodActivity pay = AppFlow.open(sure, PayMathodActivity.class);
        // The time field must read 14 or 15 hours followed by two minute digits.
        assertTrue(text(pay.getWindow().getDecorView(), R.id.tv_time).matches("1[45]:\\d\\d"));
        tap(pay.findViewById(R.id.btn));
        ShopFlow.awaitToast("支付失败");
        // A failed payment leaves the order at status 1, and the payment screen stays open.
        assertEquals(1, o.get("status").getAsInt());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() throws Exception {
        JsonObject u = signIn("13800000014");
        ShopActivity shop = ShopFlow.shop();
        // Buys the second shop item directly rather than through the cart.
        tap(row(shop.findViewById(R.id.rv), 1));
        ShopDetail detail = AppFlow.open(shop, ShopDetail.class);
        tap(detail.findViewById(R.id.tv_now));
        AppFlow.click(ShopFlow.popup().findViewById(R.id.btn));
        SureOrderActivity sure = AppFlow.open(detail, SureOrderActivity.class);
        // The direct purchase of one item totals 15.0.
        await(() -> text(sure.getWindow().getDecorView(), R.id.tv_total).equals("￥ 15.0"));
        // `lay_address1` is the section shown when the user has no address.
        assertEquals(View.VISIBLE, sure.findViewById(R.id.lay_address1).getVisibility());
        tap(sure.findViewById(R.id.tv_ok));
        assertEquals("请先选择收获地址", ShopFlow.toast());
        assertTrue(Store.table("mallOrder").where("userId", u.get("id").getAsString()).isEmpty());
    }

    /** A signed-in user with goods 1 x1 and goods 2 x2 in the cart, on the cart screen (shop header icon). */
    private static ShopCarActivity cart(JsonObject u) throws InterruptedException {
        // The goods id doubles as the quantity.
        for (int goods = 1; goods <= 2; goods++) {
            JsonObject c = new JsonObject();
            c.add("userId", u.get("id"));
            c.addProperty("mallItemId", goods);
            c.addProperty("num", goods);
            Store.table("mallCart").insert(c);
        }
        ShopActivity shop = ShopFlow.shop();
        tap(shop.findViewById(R.id.iv_collect_header));
        ShopCarActivity car = AppFlow.open(shop, ShopCarActivity.class);
        // The returned row is not used; the call just fetches the second row, so both cart lines
        // are there before tests act.
        row(car.findViewById(R.id.rv), 1);
        return car;
    }

    private static void address(JsonObject u, String name, int isDefault) {
        JsonObject a = new JsonObject();
        a.add("userId", u.get("id"));
        a.addProperty("username", name);
        a.addProperty("mobile", "13900000000");
        a.addProperty("address", "安徽省合肥市蜀山区");
        a.addProperty("detailAddress", "长江西路" + name);
        a.addProperty("proviceId", 340000);
        // 1 marks the default address.
        a.addProperty("isDefault", isDefault);
        Store.table("userAddress").insert(a);
    }

    private static String total(Activity car) {
        return ((TextView) car.findViewById(R.id.tv_main_prices)).getText().toString();
    }

    private static JsonObject line(JsonObject u, int goods) {
        // Matches the userId element directly, so the id type must equal the one the cart line was
        // stored with.
        List<JsonObject> c = Store.table("mallCart").where(x -> x.get("userId").equals(u.get("id"))
                && x.get("mallItemId").getAsInt() == goods);
        // Null once the line has been removed from the cart.
        return c.isEmpty() ? null : c.get(0);
    }

    private static List<Integer> cartGoods(JsonObject u) {
        // Ids of the goods still in the user's cart, in Store order.
        return Store.table("mallCart").where("userId", u.get("id").getAsString()).stream().map(c -> c.get("mallItemId").getAsInt()).collect(java.util.stream.Collectors.toList());
    }
}
