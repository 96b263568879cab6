package com.valrivia.hfmetro;

import static com.valrivia.hfmetro.AppFlow.tap;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.ui.activity.home.ShopActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendTest;
import backend.Store;

/** The shop's path for the tests: home tab -> 商城, taps past the screens' 500 ms double-tap guard, rows, orders. */
public final class ShopFlow {

    private ShopFlow() {
    }

    /** Home tab, then the 商城 cell of the first menu page. */
    public static ShopActivity shop() throws InterruptedException {
        MainActivity main = AppFlow.start();
        View home = AppFlow.tab(main, 0).getView();
        for (View cell : all(home, R.id.ll2_item_banner_home)) {
            if (((TextView) cell.findViewById(R.id.tv2_item_banner_home)).getText().toString().equals("商城")) {
                tap(cell);
                return AppFlow.open(main, ShopActivity.class);
            }
        }
        throw new AssertionError("no 商城 cell");
    }

    /** The mine tab, then its row with this id, which opens the screen. */
    public static <T extends android.app.Activity> T fromMine(int row, Class<T> type) throws InterruptedException {
        MainActivity main = AppFlow.start();
        tap(AppFlow.tab(main, 4).getView().findViewById(row));
        return AppFlow.open(main, type);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) throws InterruptedException {
        BackendTest.await(() -> text.equals(toast()));
    }

    /** The popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * An order of the user in the store, one goods line (goods 1 x2) and a parcel, in the given
     * status: what the back office's shipping (4) and the user's receipt (5) leave; only a test
     * makes one paid.
     */
    public static JsonObject order(JsonObject user, int status, String createTime) {
        JsonObject o = new JsonObject();
        o.add("userId", user.get("id"));
        o.addProperty("status", status);
        o.addProperty("isEvaluate", 0);
        o.addProperty("orderNo", "M" + status + createTime.replaceAll("\\D", ""));
        o.addProperty("totalPrice", 8400);
        o.addProperty("freightPrice", 600);
        o.addProperty("username", "王五");
        o.addProperty("mobile", "13900000000");
        o.addProperty("address", "安徽省合肥市蜀山区长江西路1号");
        o.addProperty("remark", "");
        o.addProperty("createTime", createTime);
        o.addProperty("payTime", status >= 4 ? createTime : null);
        o.addProperty("deliverTime", status >= 4 ? createTime : null);
        o.addProperty("confirmTime", status == 5 ? createTime : null);
        o.add("cancelTime", null);
        o.addProperty("expressCompany", "顺丰速运");
        o.addProperty("expressCompanyCode", "shunfeng");
        o.addProperty("expressNo", "SF" + createTime.replaceAll("\\D", "") + status);
        Store.table("mallOrder").insert(o);
        JsonObject line = Store.table("mallItem").get("1").deepCopy();
        line.remove("id");
        line.addProperty("mallItemId", 1);
        line.add("mallOrderId", o.get("id"));
        line.addProperty("num", 2);
        Store.table("mallOrderItem").insert(line);
        return o;
    }

    private static java.util.List<View> all(View v, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }
}
