/*
 * Robolectric tests of `BoundActivity`, the screen for the payment channels behind a ride code,
 * and of the bank-card forms it opens. `user()` signs in and marks the returned user record as
 * verified; later assertions read the same record to see what the app changed.
 * `UserInfoMgr.saveSelectRideCode` picks which city's ride code is in use before `channels()`
 * opens the screen from the mine tab or the ride-code tab. `started()` finds a matching launched
 * intent, and `fill()` submits the bank-card form.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import backend.BackendTest;
import backend.RideArea;

/** The payment channels behind a ride code: Alipay and UnionPay per city, the default, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class BoundActivityTest extends BackendTest {
    /**
     * The card number shows up masked as 6222****3446 on the bank page, and the holder's ID must
     * match the verified user's.
     */
    private static final String CARD = "6222020200112233446", ID_CARD = "11010519491231002X";

    /** A user who passed real-name verification. */
    private static JsonObject user(String mobile) {
        JsonObject u = signIn(mobile);
        u.addProperty("authStatus", 2);
        u.addProperty("username", "张三");
        u.addProperty("idcard", ID_CARD);
        return u;
    }

    /**
     * Registers Alipay's login activity with the package manager so the app treats Alipay as
     * installed; the test without Alipay leaves this out.
     */
    private static void alipayInstalled() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin"));
    }

    /** The pay channels from the mine tab (tab 4, lay_pay) or the ride-code tab (tab 2, btn_open), loaded. */
    private static BoundActivity channels(int tab, int entry) throws InterruptedException {
        MainActivity main = AppFlow.start();
        View page = AppFlow.tab(main, tab).getView();
        // The tab's content loads asynchronously, so clicking before it settles could miss the
        // entry.
        settle();
        AppFlow.click(page.findViewById(entry));
        BoundActivity channels = AppFlow.open(main, BoundActivity.class);
        settle();
        return channels;
    }

    private static View row(BoundActivity channels, int position) {
        RecyclerView.ViewHolder h = ((RecyclerView) channels.findViewById(R.id.deleteRv)).findViewHolderForAdapterPosition(position);
        // Null while the position has no view holder, so callers can await a row until it is laid
        // out.
        return h == null ? null : h.itemView;
    }

    private static void confirm() {
        AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_my));
    }

    /** The first activity started since, of those the test looks for. */
    private static Intent started(Activity from, Predicate<Intent> which) throws InterruptedException {
        // A one-element array gives the lambda a mutable slot for the intent it finds.
        Intent[] found = new Intent[1];
        await(() -> {
            // Takes started intents one by one until a match; the others are consumed and lost,
            // and `await` repeats this until a match appears.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = which.test(i) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * `ed1` takes the card number, `ed2` the holder's name, `ed3` a phone number and `ed5` the ID
     * number; `bt_next` then submits.
     */
    private static void fill(Activity form, String card, String name) {
        ((TextView) form.findViewById(R.id.ed1)).setText(card);
        ((TextView) form.findViewById(R.id.ed2)).setText(name);
        ((TextView) form.findViewById(R.id.ed3)).setText("13900000020");
        ((TextView) form.findViewById(R.id.ed5)).setText(ID_CARD);
        AppFlow.click(form.findViewById(R.id.bt_next));
    }

    @Test
    public void hefeiChangesTheDefaultChannelAndUnsignsUnionPay() throws Exception {
        JsonObject u = user("13900000021");
        u.addProperty("userQrId", "q1"); // signed by Alipay and the bank
        u.addProperty("payAgency", "0000");
        u.addProperty("unionpayUserQrId", "b1");
        BoundActivity channels = channels(4, R.id.lay_pay);
        await(() -> row(channels, 1) != null);
        // With Alipay and the bank both signed, the first row carries the default mark.
        assertEquals(View.VISIBLE, row(channels, 0).findViewById(R.id.iv1).getVisibility());

        // Choosing row 1 and confirming makes channel 2 the default and moves the mark to that
        // row.
        AppFlow.click(row(channels, 1).findViewById(R.id.item_layout));
        confirm();
        await(() -> u.get("defaultPayChannel").getAsInt() == 2 && row(channels, 1) != null
                && row(channels, 1).findViewById(R.id.iv1).getVisibility() == View.VISIBLE);

        // Deleting the UnionPay row and confirming clears its QR id, shows the bank entry again
        // and leaves one row.
        AppFlow.click(row(channels, 1).findViewById(R.id.tv_delete));
        confirm();
        await(() -> channels.findViewById(R.id.lay_bank).getVisibility() == View.VISIBLE);
        assertEquals("", u.get("unionpayUserQrId").getAsString());
        assertEquals(1, ((RecyclerView) channels.findViewById(R.id.deleteRv)).getAdapter().getItemCount());
    }

    @Test
    public void signingAlipayOpensEachCitysAgreementWhichAlipayLeavesUnsigned() throws Exception {
        JsonObject u = user("13900000022");
        alipayInstalled();
        // Expected part of the agreement URL for ride codes 0, 1 and 2, in that order.
        String[] agreements = {"/user/aliPaySign?token=", "https://openapi.alipay.example/gateway.do?",
                "alipays://platformapi/startapp?appId=60000157"};
        for (int code = 0; code <= 2; code++) {
            UserInfoMgr.saveSelectRideCode(code);
            BoundActivity channels = channels(2, R.id.btn_open);
            AppFlow.click(channels.findViewById(R.id.lay_alipay));
            // The agreement opens as an `ACTION_VIEW` intent; other started activities are
            // skipped.
            String agreement = started(channels, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString();
            assertTrue(agreement, agreement.contains(agreements[code]));
            // For codes 1 and 2, the city record numbered one higher holds the agreement number
            // used in the URL and stays unagreed.
            if (code > 0) {
                JsonObject city = RideArea.connect(u, String.valueOf(code + 1));
                assertTrue(agreement.contains(city.get("agreementNo").getAsString()));
                assertEquals("0", city.get("agreeStatus").getAsString());
            }
        }
        assertEquals("", u.get("payAgency").getAsString());
    }

    @Test
    public void alipayInsideCitiesAskTheServerForTheAuthorisationAlipayNeverGives() throws Exception {
        JsonObject u = user("13900000023");
        alipayInstalled();
        // Ride code 4 takes the route that asks the server for authorisation rather than opening
        // an agreement URL.
        UserInfoMgr.saveSelectRideCode(4);
        BoundActivity channels = channels(2, R.id.btn_open);
        AppFlow.click(channels.findViewById(R.id.lay_alipay));
        // The city record gains a targetId once the server has been asked.
        await(() -> RideArea.connect(u, "4").has("targetId"));
        settle();
        // No Alipay user id is saved, and the Alipay entry is still offered.
        assertEquals("", UserInfoMgr.getAlipayUserId());
        assertEquals(View.VISIBLE, channels.findViewById(R.id.lay_alipay).getVisibility());
    }

    @Test
    public void withoutTheAlipayAppNothingIsSigned() throws Exception {
        user("13900000024");
        AppFlow.click(channels(4, R.id.lay_pay).findViewById(R.id.lay_alipay));
        assertEquals("您还未安装支付宝，请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedUsersAreSentToRealNameFirst() throws Exception {
        // `signIn` without `user()`, so the account is not verified.
        signIn("13900000025");
        BoundActivity channels = channels(4, R.id.lay_pay);
        AppFlow.click(channels.findViewById(R.id.lay_bank));
        // Passes once a `RealNameActivity` start is found; `await` fails the test otherwise.
        started(channels, i -> i.getComponent() != null && i.getComponent().getClassName().equals(RealNameActivity.class.getName()));
    }

    @Test
    public void hefeiBankCardBindingShowsTheBanksPageAndClosesOnItsSuccess() throws Exception {
        JsonObject u = user("13900000026");
        BoundActivity channels = channels(4, R.id.lay_pay);
        AppFlow.click(channels.findViewById(R.id.lay_bank));
        BoundBankTwo bank = AppFlow.open(channels, BoundBankTwo.class);
        fill(bank, CARD, "张三");
        WebView web = bank.findViewById(R.id.mWebView);
        // The bank page arrives as data loaded into the web view once the form is accepted.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page shows the masked card and the app's return URL.
        assertTrue(page, page.contains("6222****3446") && page.contains("http://app.example/interface/unionpay.html"));
        // The form activity itself is exposed to the page's script under the name android.
        assertSame(bank, shadowOf(web).getJavascriptInterface("android"));
        // Bank gateway URLs load inside the web view, and the form stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://gateway.unionpay.example/opencard/front"));
        assertFalse(bank.isFinishing());
        // Reaching the return URL is handled by the app and closes the form.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/interface/unionpay.html"));
        assertTrue(bank.isFinishing());
        assertEquals("", u.get("unionpayUserQrId").getAsString()); // the bank has not bound it
    }

    @Test
    public void aCardHolderOtherThanTheVerifiedUserIsRefused() throws Exception {
        // The verified name is 张三, so a card held by 李四 does not match.
        user("13900000027");
        BoundActivity channels = channels(4, R.id.lay_pay);
        AppFlow.click(channels.findViewById(R.id.lay_bank));
        fill(AppFlow.open(channels, BoundBankTwo.class), CARD, "李四");
        await(() -> "持卡人信息与实名信息不一致".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ningboBindsCardsThroughItsSdkWhoseBankNeverBinds() throws Exception {
        user("13900000028");
        // Ride code 3 uses `BoundBank` rather than `BoundBankTwo`.
        UserInfoMgr.saveSelectRideCode(3);
        BoundActivity channels = channels(4, R.id.lay_pay);
        // The bank entry appears only after this city's channels have loaded.
        await(() -> channels.findViewById(R.id.lay_bank).getVisibility() == View.VISIBLE);
        AppFlow.click(channels.findViewById(R.id.lay_bank));
        BoundBank bank = AppFlow.open(channels, BoundBank.class);
        fill(bank, CARD, "张三");
        // The card SDK reports the service as unavailable, and the form stays open.
        await(() -> "银联绑卡服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bank.isFinishing());
    }
}
