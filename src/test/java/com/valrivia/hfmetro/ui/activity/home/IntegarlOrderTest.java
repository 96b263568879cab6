/*
 * Checks the points-order list and the screens that follow it against the backend store. Each
 * order is placed through the same endpoint the app posts to, then the stored row is edited to a
 * later status as the back office would, and only then is the order list opened from the guard
 * dashboard. One test walks the status tabs, express tracking and confirming receipt; the other
 * opens a received order's detail, submits an evaluation with a rating, text and an album photo,
 * and checks what was stored.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapOpen;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarEvaluate;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlOrder;
import com.valrivia.hfmetro.ui.activity.home.integral.IntegarlOrderDetail;
import com.valrivia.hfmetro.ui.activity.mine.Kuaidiinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendTest;
import backend.Store;

/** My points orders by status: tracking, confirming receipt, an order's detail and its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class IntegarlOrderTest extends BackendTest {

    /** An order of the item redeemed as the app does it; then the back office moves it on to the status. */
    private static JsonObject order(String item, int status) throws InterruptedException {
        // Posts one unit of the item, not anonymous, to the address id that GuardFlow.address(1)
        // gives, with a remark; the reply's data field holds the new order's id, which need then
        // looks up in the store.
        JsonObject answer = GuardFlow.post("pagdPointItemOrder/add", "id", item, "num", "1", "isAnonymous", "0",
                "userAddressId", GuardFlow.address(1), "remark", "请放门卫");
        JsonObject o = Store.table("pagdPointItemOrder").need(answer.get("data").getAsString());
        // Status 2 or below leaves the row as created; above 2 it also gets a courier, a tracking
        // number built from the order id (id 7 gives SF1007) and a delivery time one day, 86400 s,
        // back.
        if (status > 2) {
            o.addProperty("status", status);
            o.addProperty("expressCompany", "顺丰速运");
            o.addProperty("expressCompanyCode", "shunfeng");
            o.addProperty("expressNo", "SF100" + o.get("id").getAsString());
            o.addProperty("deliverTime", GuardFlow.ago(86400));
        }
        return o;
    }

    /**
     * The dashboard is opened first, then the balance and the order are set up, and the order
     * entry is tapped last, so the list loads with the order already stored.
     */
    private static IntegarlOrder orders(int points, String item, int status) throws InterruptedException {
        SafeRailActivity rail = GuardFlow.rail();
        GuardFlow.points(points);
        order(item, status);
        return tapOpen(rail, R.id.ll_order, IntegarlOrder.class);
    }

    @Test
    public void ordersByStatusTrackingAndConfirmingReceipt() throws Exception {
        // Two orders: item 1 moved on to status 4, and item 2 left at status 2.
        IntegarlOrder orders = orders(1000, "1", 4);
        order("2", 2);
        RecyclerView rows = orders.findViewById(R.id.rv);
        // lay2 is the 等待卖家发货 tab; only the status-2 order shows, and its row has no action buttons
        // since lay_bottom is gone.
        tap(orders, R.id.lay2);
        await(() -> "等待卖家发货".equals(text(orders, R.id.tv_status)));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, orders.findViewById(R.id.lay_bottom).getVisibility());

        tap(orders, R.id.lay3);
        await(() -> "等待买家领取".equals(text(orders, R.id.tv_status)));
        // After receipt is confirmed below, status is read again from this same object, expecting
        // 5.
        JsonObject shipped = Store.table("pagdPointItemOrder").where("status", "4").get(0);
        tap(orders, R.id.btn1);
        Kuaidiinfo track = AppFlow.open(orders, Kuaidiinfo.class);
        // The tracking page's URL carries the courier code as com and the tracking number as nu.
        assertTrue(shadowOf((WebView) track.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/page/kuaidi.html?com=shunfeng&nu=" + shipped.get("expressNo").getAsString()));

        // btn2 confirms receipt: the order leaves the 等待买家领取 list, and lay4 then shows it as
        // 买家已收货.
        tap(orders, R.id.btn2);
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(5, shipped.get("status").getAsInt());
        tap(orders, R.id.lay4);
        await(() -> "买家已收货".equals(text(orders, R.id.tv_status)));
    }

    @Test
    public void anOrdersDetailAndItsEvaluationWithStarsTextAndAPhoto() throws Exception {
        // Storage read access must be granted before the album is picked; the length of c.png is
        // compared with the uploaded size at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = GuardFlow.media("c.png");
        // Item 3 at status 5, so the order lists under lay4 as received.
        IntegarlOrder orders = orders(500, "3", 5);
        tap(orders, R.id.lay4);
        await(() -> "买家已收货".equals(text(orders, R.id.tv_status)));
        IntegarlOrderDetail detail = tapOpen(orders, R.id.lay, IntegarlOrderDetail.class);
        // The detail loads after a call, so the receiver's name is awaited before the price and
        // the remark are read.
        await(() -> "收货人：孙收货".equals(text(detail, R.id.tv_name)));
        assertEquals("500积分", text(detail, R.id.tv_money));
        assertEquals("请放门卫", text(detail, R.id.tv_sale_message));

        IntegarEvaluate evaluate = tapOpen(detail, R.id.tv_commit_order, IntegarEvaluate.class);
        // Submitting with no rating is refused with the 请选择评分 toast.
        tap(evaluate, R.id.tv_r);
        await(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        View stars = evaluate.findViewById(R.id.ratingbar1);
        // An ACTION_UP at x 10000 lands past the last star; the rating stored below is 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 1, 0));
        ((EditText) evaluate.findViewById(R.id.et_confirm_evaluate)).setText("很实用");
        // The first cell of the photo grid opens a popup; its album entry starts the picker, whose
        // result GuardFlow.pickerResult hands back to the evaluate screen.
        tap(((RecyclerView) evaluate.findViewById(R.id.rv_evaluate_photo)).getChildAt(0).findViewById(R.id.iv1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.click(popup.findViewById(R.id.tv_album_popw_photo));
        GuardFlow.pickerResult(evaluate);
        tap(evaluate, R.id.tv_r);
        // The evaluate screen finishes once the backend accepts, so the toast and the stored
        // fields are read only after that.
        await(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JsonObject order = Store.table("pagdPointItemOrder").where("userId", GuardFlow.uid()).get(0);
        assertEquals(1, order.get("isEvaluate").getAsInt());
        assertEquals(5, order.get("star").getAsInt());
        assertEquals("很实用", order.get("evaluateContent").getAsString());
        // The upload is matched to the local file by its recorded size.
        assertEquals(photo.length(), GuardFlow.uploaded(order.get("evaluateImgs").getAsString()).get("size").getAsLong());

        // Returning RESULT_OK for the evaluate request makes the detail hide its evaluate button.
        shadowOf(detail).receiveResult(evaluate.getIntent(), Activity.RESULT_OK, new Intent());
        await(() -> detail.findViewById(R.id.tv_commit_order).getVisibility() == View.GONE);
    }
}
