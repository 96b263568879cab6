/*
 * Covers the points mall reached from the guard dashboard: the item grid, a search by name, an
 * item's detail, and redeeming it. After a redeem the backend store is checked for the order, the
 * item's stock and the point record. Refusals cover an item with no stock and a balance below the
 * item's price, both leaving the store untouched. Helpers open the mall, open an item by its row
 * text and wait for its name, and list the current guard's orders.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapOpen;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapRow;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlDetail;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlOrder;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlSureOrderActivity;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegralOrderSucess;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegralShop;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegralShopSearch;
import com.valrivia.hfmetro.ui.activity.mine.MyAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The points mall: the items, a search, an item's detail and redeeming it for points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopTest extends BackendTest {

    private static IntegralShop shop() throws InterruptedException {
        return tapOpen(GuardFlow.rail(), R.id.ll_point_mall_act_safe_rail, IntegralShop.class);
    }

    /**
     * Taps the row showing this name, then waits until the detail shows the same name, so callers
     * read fields that have loaded.
     */
    private static IntegarlDetail item(IntegralShop shop, String name) throws InterruptedException {
        tapRow(shop.findViewById(R.id.rv), name);
        IntegarlDetail detail = AppFlow.open(shop, IntegarlDetail.class);
        await(() -> name.equals(text(detail, R.id.tv_name_act_integarl_detail)));
        return detail;
    }

    /**
     * Every order row of the current guard, whatever its status.
     */
    private static List<JsonObject> myOrders() {
        return Store.table("pagdPointItemOrder").where("userId", GuardFlow.uid());
    }

    @Test
    public void theMallListsTheItemsAndASearchFindsOneByName() throws Exception {
        IntegralShop shop = shop();
        RecyclerView grid = shop.findViewById(R.id.rv);
        // At least four, since the mall may list more; the search below must narrow to exactly
        // one.
        await(() -> grid.getAdapter().getItemCount() >= 4);
        IntegralShopSearch search = tapOpen(shop, R.id.iv_collect_header, IntegralShopSearch.class);
        ((EditText) search.findViewById(R.id.ed1)).setText("马甲");
        tap(search, R.id.iv_search);
        RecyclerView found = search.findViewById(R.id.rv);
        await(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, "志愿者马甲");
        // The found row starts the detail with the item id as a string extra; 志愿者马甲 is item 2.
        assertEquals("2", AppFlow.started(search).getStringExtra("id"));
    }

    @Test
    public void redeemingTakesThePointsAndTheStockAndShowsTheOrder() throws Exception {
        IntegarlDetail detail = item(shop(), "定制保温杯");
        // Points and the address are set after the detail opened; the confirm screen opened next
        // loads them.
        GuardFlow.points(500);
        GuardFlow.address(0);
        assertEquals("库存：40", text(detail, R.id.tv_stock_act_integarl_detail));
        IntegarlSureOrderActivity sure = tapOpen(detail, R.id.bt_exchange_act_integarl_detail, IntegarlSureOrderActivity.class);
        // The total shows the price with one decimal and 积分, as in 300.0积分.
        assertEquals("300.0积分", text(sure, R.id.tv_total));

        MyAddress pick = tapOpen(sure, R.id.lay_address1, MyAddress.class);
        tapRow(pick.findViewById(R.id.rv_address), "孙收货 13800001111");
        // The address list sets its result when a row is tapped; forwarding its code and intent to
        // the confirm screen fills in the chosen address.
        shadowOf(sure).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("安徽省合肥市蜀山区长江西路1号", text(sure, R.id.tv_address));
        tap(sure, R.id.tv_ok);
        await(sure::isFinishing);

        JsonObject order = myOrders().get(0);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("安徽省合肥市蜀山区长江西路1号", order.get("address").getAsString());
        // Stock goes from 40 to 39, and exactly one -300 record is written for this guard.
        assertEquals(39, Store.table("pagdPointItem").get("1").get("stock").getAsInt());
        assertEquals(1, Store.table("pagdPointRecord").where(p -> p.get("num").getAsString().equals("-300")
                && p.get("userId").getAsString().equals(GuardFlow.uid())).size());

        // Once the confirm screen finishes, the success screen is the one it started; its btn2
        // opens my orders, where the redeemed item must be a row.
        IntegralOrderSucess done = AppFlow.open(sure, IntegralOrderSucess.class);
        IntegarlOrder orders = tapOpen(done, R.id.btn2, IntegarlOrder.class);
        tapRow(orders.findViewById(R.id.rv), "定制保温杯");
    }

    @Test
    public void noStockOrTooFewPointsIsRefused() throws Exception {
        IntegralShop shop = shop();
        IntegarlDetail gone = item(shop, "线路图鼠标垫");
        // 线路图鼠标垫 has no stock, so the tap only shows 库存不足 and opens no confirm screen.
        tap(gone, R.id.bt_exchange_act_integarl_detail);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // 100 points is below the vest's price, so confirming is refused; no order is written and
        // the vest's stock stays at 100.
        GuardFlow.points(100);
        GuardFlow.address(1);
        IntegarlDetail vest = item(shop, "志愿者马甲");
        IntegarlSureOrderActivity sure = tapOpen(vest, R.id.bt_exchange_act_integarl_detail, IntegarlSureOrderActivity.class);
        await(() -> "孙收货".equals(text(sure, R.id.tv_name)));
        tap(sure, R.id.tv_ok);
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(myOrders().isEmpty());
        assertEquals(100, Store.table("pagdPointItem").get("2").get("stock").getAsInt());
    }
}
