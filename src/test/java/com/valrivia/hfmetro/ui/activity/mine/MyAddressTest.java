/*
 * Tests shipping addresses reached from the mine tab's profile screen through addresses(): the
 * list in MyAddress, adding and editing in AddAddress, deleting through a confirm dialog, and form
 * checks. address() seeds one default address for the user, and tests read that JsonObject back to
 * see the changes saves make. MyAddress starts the editor for a result, so back() hands the
 * editor's result to the list by hand and lets it settle before the list is checked again.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static com.valrivia.hfmetro.AppFlow.row;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ShopFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** Shipping addresses from the mine tab's profile: the list, adding one with the region picker, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressTest extends BackendTest {

    @Test
    public void listShowsTheAddressesAndANewOneWithItsRegionBecomesTheDefault() throws Exception {
        JsonObject u = signIn("13800000031");
        JsonObject home = address(u);
        MyAddress list = addresses();
        RecyclerView rv = list.findViewById(R.id.rv_address);
        // Each row shows the receiver's name and mobile joined by a space.
        assertEquals("张三 13900000000", text(row(rv, 0), R.id.tv_name));

        tap(list.iv_collect_header);
        AddAddress add = AppFlow.open(list, AddAddress.class);
        add.edName.setText("李四");
        add.edPhone.setText("13900000001");
        tap(add.tvCity);
        // Confirms the area popup's initial selection; the assertions below expect it as the
        // joined province, city and district text and as proviceId 110000 on the saved row.
        AppFlow.click(ShopFlow.popup().findViewById(R.id.tv_sure_popw_area));
        assertEquals("北京市北京市东城区", add.tvCity.getText().toString());
        add.edAddress.setText("长安街1号");
        tap(add.iv1); // default
        tap(add.tvR);
        ShopFlow.awaitToast("添加成功");
        List<JsonObject> mine = Store.table("userAddress").where("userId", u.get("id").getAsString());
        // The new address is the user's second row; saving it as default clears the seeded
        // address's isDefault to 0, so only one default remains.
        JsonObject added = mine.get(1);
        assertEquals("长安街1号", added.get("detailAddress").getAsString());
        assertEquals(110000, added.get("proviceId").getAsInt());
        assertEquals(1, added.get("isDefault").getAsInt());
        assertEquals(0, home.get("isDefault").getAsInt());

        back(list, add);
        // Once the result reaches the list, it reloads with two rows and the new default first.
        await(() -> rv.getAdapter().getItemCount() == 2 && text(row(rv, 0), R.id.tv_name).startsWith("李四"));
    }

    @Test
    public void anAddressIsEditedAndDeleted() throws Exception {
        JsonObject u = signIn("13800000032");
        JsonObject home = address(u);
        MyAddress list = addresses();
        RecyclerView rv = list.findViewById(R.id.rv_address);
        tap(row(rv, 0));
        AddAddress edit = AppFlow.open(list, AddAddress.class);
        // The editor fills its fields from the chosen address asynchronously, so the test waits
        // for the detail text.
        await(() -> edit.edAddress.getText().toString().equals("长江西路1号"));
        assertEquals("安徽省合肥市蜀山区", edit.tvCity.getText().toString());
        edit.edName.setText("张三丰");
        tap(edit.tvR);
        ShopFlow.awaitToast("修改成功");
        // Only the name changes; the seeded region and default flag are saved back unchanged.
        assertEquals("张三丰", home.get("username").getAsString());
        assertEquals(340000, home.get("proviceId").getAsInt());
        assertEquals(1, home.get("isDefault").getAsInt());

        back(list, edit);
        await(() -> text(row(rv, 0), R.id.tv_name).startsWith("张三丰"));
        tap(row(rv, 0));
        AddAddress delete = AppFlow.open(list, AddAddress.class);
        // Deleting asks for confirmation in a dialog, and only its sure button removes the row.
        tap(delete.bnt_dedl);
        AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_my));
        ShopFlow.awaitToast("删除成功");
        assertTrue(Store.table("userAddress").where("userId", u.get("id").getAsString()).isEmpty());
    }

    @Test
    public void anAddressWithoutANameOrARegionIsRefused() throws Exception {
        signIn("13800000033");
        MyAddress list = addresses();
        tap(list.iv_collect_header);
        AddAddress add = AppFlow.open(list, AddAddress.class);
        // An empty form is refused on the name first; once name, phone and street are filled it is
        // refused on the missing region, and nothing is stored in the whole table.
        tap(add.tvR);
        assertEquals("请输入收货人姓名", ShopFlow.toast());
        add.edName.setText("李四");
        add.edPhone.setText("13900000001");
        add.edAddress.setText("长安街1号");
        tap(add.tvR);
        assertEquals("请选择省市区", ShopFlow.toast());
        assertTrue(Store.table("userAddress").all().isEmpty());
    }

    /** Mine tab -> profile -> 收货地址. */
    private static MyAddress addresses() throws InterruptedException {
        UserInforActivity profile = ShopFlow.fromMine(R.id.lay_mine, UserInforActivity.class);
        tap(profile.findViewById(R.id.lay_address));
        return AppFlow.open(profile, MyAddress.class);
    }

    private static JsonObject address(JsonObject u) {
        JsonObject a = new JsonObject();
        a.add("userId", u.get("id"));
        a.addProperty("username", "张三");
        a.addProperty("mobile", "13900000000");
        a.addProperty("address", "安徽省合肥市蜀山区");
        a.addProperty("detailAddress", "长江西路1号");
        a.addProperty("proviceId", 340000);
        a.addProperty("isDefault", 1);
        return Store.table("userAddress").insert(a);
    }

    /** The editor's result goes back to the list (which started it for result 1). */
    private static void back(Activity list, Activity editor) {
        // The editor must already be finishing; its result code and intent are then delivered to
        // the list against the intent the list started for a result, and pending work is run so
        // the list's reload has happened before the caller checks it.
        ShadowActivity done = shadowOf(editor);
        assertTrue(editor.isFinishing());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, done.getResultCode(),
                done.getResultIntent());
        AppFlow.idle();
    }
}
