/*
 * Tests the mall orders screen reached from the mine tab's lay_order entry. Orders are seeded by
 * ShopFlow.order for the signed-in user, with a status and a creation time made by now(). The
 * default tab and the lay3, lay4 and lay5 tabs each list one status, and shows() waits until the
 * list holds a single row with the expected status text. Actions in the rows and in OrderDeatil
 * change the seeded JsonObject itself, so the tests read the status straight from it. Further
 * tests cover rating in MyEvaluate with a star touch and a photo picked through EasyPhotos, the
 * Kuaidiinfo tracking page, and the pay screen's fifteen-minute limit.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static com.valrivia.hfmetro.AppFlow.row;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ShopFlow;
import com.valrivia.hfmetro.view.adapter.MineOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendTest;
import backend.Store;

/** My mall orders: tabs by status and their actions, the order detail, rating with photos, parcel tracking, paying late. */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest extends BackendTest {

    @Test
    public void tabsListOrdersByStatusAndCancelDeleteAndConfirmThem() throws Exception {
        JsonObject u = signIn("13800000021");
        JsonObject unpaid = ShopFlow.order(u, 1, now(0));
        // The shipped order is one minute older than the unpaid one, but the default tab lists
        // only status 1, so the unpaid order is alone at row 0.
        JsonObject shipped = ShopFlow.order(u, 4, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        RecyclerView rv = orders.findViewById(R.id.rv);
        assertEquals("等待买家付款", text(row(rv, 0), R.id.tv_status));
        assertEquals("共1件商品 合计：￥84.0", text(row(rv, 0), R.id.tv_fee));
        tap(row(rv, 0).findViewById(R.id.btn1)); // 取消订单
        // Cancelling sets status 3 and removes the order from the default tab, so the list empties
        // even though the shipped order still exists.
        await(() -> unpaid.get("status").getAsInt() == 3 && rv.getAdapter().getItemCount() == 0);

        tap(orders.findViewById(R.id.lay5));
        shows(rv, "买家已取消");
        tap(row(rv, 0).findViewById(R.id.btn1)); // 删除
        // Deleting a cancelled order removes it from the mallOrder table entirely, not just from
        // the list.
        await(() -> Store.table("mallOrder").get(unpaid.get("id").getAsString()) == null);

        tap(orders.findViewById(R.id.lay3));
        shows(rv, "等待买家领取");
        tap(row(rv, 0).findViewById(R.id.btn2)); // 确认收货
        // Confirming receipt sets status 5, and the order then shows on the lay4 tab.
        await(() -> shipped.get("status").getAsInt() == 5);
        tap(orders.findViewById(R.id.lay4));
        shows(rv, "买家已收货");
    }

    @Test
    public void anotherTabOpensOnItsFirstPageAfterLoadingMore() throws Exception {
        JsonObject u = signIn("13800000026");
        for (int i = 0; i < 11; i++) {
            // Eleven unpaid orders one second apart fill more than the first page, and one
            // cancelled order waits on the lay5 tab.
            ShopFlow.order(u, 1, now(-i));
        }
        ShopFlow.order(u, 3, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        RecyclerView rv = orders.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() >= 10);
        Lists.toEnd(rv);
        // The adapter's data reaching 11 shows the second page has been added before the tab is
        // switched.
        await(() -> ((MineOrderAdapter) rv.getAdapter()).getDataSize() == 11);
        tap(orders.findViewById(R.id.lay5));
        // The cancelled tab must show just its one order, so switching tabs restarts at the first
        // page rather than carrying over the loaded page.
        shows(rv, "买家已取消");
    }

    @Test
    public void aDetailThatCannotBeLoadedLeavesItsTrackingButtonIdle() throws Exception {
        JsonObject u = signIn("13800000027");
        JsonObject shipped = ShopFlow.order(u, 4, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        tap(orders.findViewById(R.id.lay3));
        shows(orders.findViewById(R.id.rv), "等待买家领取");
        tap(row(orders.findViewById(R.id.rv), 0));
        Store.table("mallOrder").remove(shipped); // gone before the detail asks for it
        OrderDeatil detail = AppFlow.open(orders, OrderDeatil.class);
        ShopFlow.awaitToast("订单不存在");
        shadowOf(detail).clearNextStartedActivities(); // its permission request
        tap(detail.tv_commit_cancel); // 查看物流
        // The failed load leaves the tracking button inert: no activity is started by the tap.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailShowsTheOrderAndPaysCancelsTracksAndConfirms() throws Exception {
        JsonObject u = signIn("13800000022");
        JsonObject unpaid = ShopFlow.order(u, 1, now(0));
        JsonObject shipped = ShopFlow.order(u, 4, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        tap(row(orders.findViewById(R.id.rv), 0));
        OrderDeatil detail = AppFlow.open(orders, OrderDeatil.class);
        await(() -> detail.tv_name.getText().toString().equals("收货人：王五"));
        assertEquals("订单编号：" + unpaid.get("orderNo").getAsString(), detail.tv_order.getText().toString());
        assertEquals("￥84.0", detail.tv_total.getText().toString());
        // The order was made at now(0), so the time left is just under fifteen minutes, e.g.
        // 14:59, or 15:00 if no second has passed; the pattern accepts both.
        assertTrue(detail.tv_rest_pay_time.getText().toString().matches("1[45]:\\d\\d"));
        tap(detail.tv_commit_order); // 立即付款
        // Paying opens PayMathodActivity with the order's id in the mallOrderId extra.
        Intent pay = AppFlow.started(detail);
        assertEquals(PayMathodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("id").getAsString(), pay.getStringExtra("mallOrderId"));
        // Cancelling from the detail sets status 3 and closes the detail.
        tap(detail.tv_commit_cancel); // 取消订单
        ShopFlow.awaitToast("取消成功");
        assertEquals(3, unpaid.get("status").getAsInt());
        assertTrue(detail.isFinishing());

        tap(orders.findViewById(R.id.lay3));
        shows(orders.findViewById(R.id.rv), "等待买家领取");
        tap(row(orders.findViewById(R.id.rv), 0));
        OrderDeatil parcel = AppFlow.open(orders, OrderDeatil.class);
        // The same button pays on an unpaid order and confirms receipt on a shipped one, so the
        // test waits for its text to change as the shipped order's detail loads.
        await(() -> parcel.tv_commit_order.getText().toString().equals("确认收货"));
        assertEquals("快递公司：顺丰速运\n快递单号:" + shipped.get("expressNo").getAsString(),
                parcel.tvTransportMessage.getText().toString());
        tap(parcel.tv_commit_cancel); // 查看物流
        // On a shipped order tv_commit_cancel starts tracking, passing the seeded express number.
        assertEquals(shipped.get("expressNo").getAsString(), AppFlow.started(parcel).getStringExtra("expressNo"));
        tap(parcel.tv_commit_order);
        ShopFlow.awaitToast("收货成功");
        assertEquals(5, shipped.get("status").getAsInt());
    }

    @Test
    public void trackingShowsTheParcelsCompanyNumberAndStates() throws Exception {
        JsonObject u = signIn("13800000023");
        JsonObject shipped = ShopFlow.order(u, 4, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        tap(orders.findViewById(R.id.lay3));
        shows(orders.findViewById(R.id.rv), "等待买家领取");
        tap(row(orders.findViewById(R.id.rv), 0).findViewById(R.id.btn1)); // 查看物流
        Kuaidiinfo info = AppFlow.open(orders, Kuaidiinfo.class);
        // The web view is only checked for the URL it loaded; the page itself is then fetched over
        // that URL so its text can be checked as served.
        String url = shadowOf(info.mWebView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/page/kuaidi.html?com=shunfeng&nu=" + shipped.get("expressNo").getAsString()));
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // A status 4 order must show the paid and shipped states but not the signed-for one.
        assertTrue(page, page.contains("快递公司：顺丰速运") && page.contains("已付款") && page.contains("已发货")
                && !page.contains("已签收"));
    }

    @Test
    public void ratingTheItemsUploadsThePhotosAndSavesTheRating() throws Exception {
        JsonObject u = signIn("13800000024");
        JsonObject received = ShopFlow.order(u, 5, now(-60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        tap(orders.findViewById(R.id.lay4));
        shows(orders.findViewById(R.id.rv), "买家已收货");
        tap(row(orders.findViewById(R.id.rv), 0).findViewById(R.id.btn2)); // 评价
        MyEvaluate rate = AppFlow.open(orders, MyEvaluate.class);
        View item = row(rate.findViewById(R.id.rv), 0);
        View stars = item.findViewById(R.id.ratingbar1);
        // Taking each star as 24 dp wide, 3.5 stars lands in the middle of the fourth, e.g. 84 px
        // at density 1, or 168 px at density 2; the saved rating must be 4.
        float x = 3.5f * 24 * stars.getResources().getDisplayMetrics().density; // on the 4th star
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        ((EditText) item.findViewById(R.id.et_confirm_evaluate)).setText("做工不错");

        File pictures = rate.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A small file named bag.png is written to the app's pictures folder, and the read
        // permission is granted, so the album picker has something to return.
        Files.write(new File(pictures, "bag.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first photo slot opens a popup whose album entry starts EasyPhotosActivity; the test
        // builds that activity from the same intent and hands its result back to the rating
        // screen.
        tap(row(item.findViewById(R.id.rv_evaluate_photo), 0).findViewById(R.id.iv1));
        AppFlow.click(ShopFlow.popup().findViewById(R.id.tv_album_popw_photo));
        Intent album = AppFlow.started(rate);
        ShadowActivity picker = shadowOf(Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get());
        shadowOf(rate).receiveResult(album, picker.getResultCode(), picker.getResultIntent());

        tap(rate.findViewById(R.id.tv_r));
        ShopFlow.awaitToast("评价成功");
        // The saved rating must carry the star, the text and an image path that keeps the file's
        // name, and the order is flagged as rated.
        assertEquals(1, received.get("isEvaluate").getAsInt());
        JsonObject saved = Store.table("mallOrderEvaluate").all().get(0);
        assertEquals(4, saved.get("star").getAsInt());
        assertEquals("做工不错", saved.get("evaluateContent").getAsString());
        assertTrue(saved.get("evaluateImgs").getAsString().endsWith("/bag.png"));
    }

    @Test
    public void payingMoreThanFifteenMinutesAfterOrderingIsRefused() throws Exception {
        JsonObject u = signIn("13800000025");
        // An order sixteen minutes old is past the fifteen-minute window, so the pay screen shows
        // its timeout text and refuses to pay.
        ShopFlow.order(u, 1, now(-16 * 60));
        MineOrder orders = ShopFlow.fromMine(R.id.lay_order, MineOrder.class);
        tap(row(orders.findViewById(R.id.rv), 0).findViewById(R.id.btn2)); // 付款
        PayMathodActivity pay = AppFlow.open(orders, PayMathodActivity.class);
        assertEquals("付款超时", pay.tv_time.getText().toString());
        tap(pay.btn);
        assertEquals("付款超时，请重新购买", ShopFlow.toast());
    }

    private static void shows(RecyclerView rv, String status) throws InterruptedException {
        // Requires exactly one row, so a tab that still lists other orders fails the wait.
        await(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.tv_status).equals(status));
    }

    /** The time this many seconds from now, as the server keeps times. */
    private static String now(int seconds) {
        // The 1000L keeps the arithmetic in long; with int 1000 any offset beyond about 2,147,483
        // seconds (roughly 24.8 days) would overflow. For example, now(-960) is sixteen minutes
        // ago.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }
}
