/*
 * Tests the invoice centre reached from the mine tab's lay4 entry, using the ShopFlow and AppFlow
 * helpers, with rows read back from the store's userInvoice table by saved(). Titles are entered
 * in InvoiceManager, which manager() opens from the centre; tvR saves the form and tv2 switches to
 * the personal form. One test checks the history list's size. The last test seeds a company title
 * directly, opens TakeInvoice from the centre and then InvoiceManager in choosing mode, whose
 * result carries the chosen type back.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static com.valrivia.hfmetro.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ShopFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The invoice centre from the mine tab: company and personal titles, the history, taking an invoice. */
@RunWith(RobolectricTestRunner.class)
public class MineInvoiceTest extends BackendTest {

    @Test
    public void companyAndPersonalTitlesAreSavedAndShownAgain() throws Exception {
        JsonObject u = signIn("13800000041");
        InvoiceManager titles = manager();
        titles.edTt1.setText("合肥轨道科技有限公司");
        titles.edShuihao.setText("91340100MA2N000001");
        titles.edEmail.setText("fp@example.com");
        // Saving the company title is confirmed by its toast before the form is switched, so that
        // save has completed before the personal fields are filled.
        tap(titles.tvR);
        ShopFlow.awaitToast("修改成功");
        tap(titles.tv2);
        titles.edTt2.setText("王五");
        titles.edEmail2.setText("ww@example.com");
        tap(titles.tvR);
        // Each save makes its own row: the company title at index 0 and the personal one at index
        // 1, where the personal name is stored under companyName.
        await(() -> saved(u).size() == 2);
        assertEquals("91340100MA2N000001", saved(u).get(0).get("taxNum").getAsString());
        assertEquals("王五", saved(u).get(1).get("companyName").getAsString());

        // A new InvoiceManager built from the same intent must load the saved company title back
        // into its fields, so the check does not rest on the first activity's leftover text.
        InvoiceManager again = Robolectric.buildActivity(InvoiceManager.class, titles.getIntent()).setup().get();
        await(() -> again.edTt1.getText().toString().equals("合肥轨道科技有限公司"));
        assertEquals("fp@example.com", again.edEmail.getText().toString());
    }

    @Test
    public void aCompanyTitleWithoutATaxNumberIsRefused() throws Exception {
        JsonObject u = signIn("13800000042");
        InvoiceManager titles = manager();
        titles.edTt1.setText("合肥轨道科技有限公司");
        titles.edEmail.setText("fp@example.com");
        // Without a tax number, saving is refused: the toast is read at once, without waiting, and
        // no row exists for the user.
        tap(titles.tvR);
        assertEquals("请输入税号", ShopFlow.toast());
        assertTrue(saved(u).isEmpty());
    }

    @Test
    public void historyListsTheInvoicesRows() throws Exception {
        signIn("13800000043");
        MineInvoice centre = ShopFlow.fromMine(R.id.lay4, MineInvoice.class);
        tap(centre.findViewById(R.id.lay2));
        InvoiceHistory history = AppFlow.open(centre, InvoiceHistory.class);
        // Nothing is seeded in this test, so the three rows are what the history screen shows for
        // a fresh user.
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void takingAnInvoiceShowsTheSavedTitlesAndOpensThemToChoose() throws Exception {
        JsonObject u = signIn("13800000044");
        // Seeds a type 1 title whose fields are all blank except the name, so the take screen
        // shows the name in tv1 and its not-set text in tv2.
        JsonObject title = new JsonObject();
        title.add("userId", u.get("id"));
        title.addProperty("type", 1);
        for (String f : new String[]{"taxNum", "bankName", "bankNo", "companyAddress", "companyPhone", "email"}) {
            title.addProperty(f, "");
        }
        title.addProperty("companyName", "合肥轨道科技有限公司");
        Store.table("userInvoice").insert(title);
        MineInvoice centre = ShopFlow.fromMine(R.id.lay4, MineInvoice.class);
        assertEquals(View.GONE, centre.tvR.getVisibility()); // 立即开票 is hidden: the tap below is the program's own handler
        tap(centre.tvR);
        TakeInvoice take = AppFlow.open(centre, TakeInvoice.class);
        await(() -> take.tv1.getText().toString().equals("合肥轨道科技有限公司"));
        await(() -> take.tv2.getText().toString().equals("未设置"));
        tap(take.findViewById(R.id.lay1));
        InvoiceManager choose = AppFlow.open(take, InvoiceManager.class);
        // The from extra of 1 opens the manager in choosing mode, with the company name field
        // disabled; btn1 then finishes it with a result intent whose type matches the seeded
        // title's type 1.
        assertEquals(1, choose.getIntent().getIntExtra("from", 0));
        assertFalse(choose.edTt1.isEnabled());
        tap(choose.btn1);
        assertTrue(choose.isFinishing());
        assertEquals(1, shadowOf(choose).getResultIntent().getIntExtra("type", 0));
    }

    /** Mine tab -> 发票 -> 发票管理. */
    private static InvoiceManager manager() throws InterruptedException {
        MineInvoice centre = ShopFlow.fromMine(R.id.lay4, MineInvoice.class);
        tap(centre.findViewById(R.id.lay1));
        return AppFlow.open(centre, InvoiceManager.class);
    }

    /**
     * Filters userInvoice on the user's id as a string, so only this user's titles are counted.
     */
    private static List<JsonObject> saved(JsonObject u) {
        return Store.table("userInvoice").where("userId", u.get("id").getAsString());
    }
}
