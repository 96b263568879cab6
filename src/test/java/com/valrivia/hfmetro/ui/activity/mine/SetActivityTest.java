/*
 * Runs the settings screens reached from tab 4 of the main screen under Robolectric, against the
 * BackendTest user records and the stored preferences. Each test that needs a user signs in with
 * its own mobile first. It then opens a screen through mineRow and walks the child screens one at
 * a time, each built from the intent its parent started. The password test feeds six form states
 * in a fixed order and waits for one toast per state. The cancellation tests chain four steps, and
 * the About test checks the version text, a call intent and the agreement page.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static com.valrivia.hfmetro.AppFlow.open;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.pref;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendTest;
import backend.UserArea;

/** Settings from the mine tab: change the password, cancel the account in four steps; About us. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends BackendTest {

    @Test
    public void changeThePasswordWithItsChecks() throws Exception {
        // The returned object is the user record, and the last assertion reads its password field
        // to see that the change reached it.
        JsonObject user = signIn("13900000021");
        SetActivity set = mineRow(R.id.lay9, SetActivity.class);
        AppFlow.click(set.findViewById(R.id.lay1));
        PassSet pass = open(set, PassSet.class);
        assertEquals("修改密码", ((TextView) pass.findViewById(R.id.tv_tittle_header)).getText().toString());
        // Each row holds the old, new and confirm fields for one attempt, and is paired by index
        // with the expected toast in shown. Only the last row, with old password abc12345, is
        // expected to succeed, so every earlier row must leave the screen open.
        String[][] typed = {{"", "", ""}, {"", "abc12345", "abc12346"}, {"", "abc", "abc"}, {"", "new12345", "new12345"},
                {"wrong123", "new12345", "new12345"}, {"abc12345", "new12345", "new12345"}};
        String[] shown = {"新密码和确认密码不能为空", "两次输入的密码不一致", pass.getString(R.string.tips_pwd_not_match),
                "请输入旧密码", "原密码错误", "修改成功"};
        // All three fields are typed in every round, including the empty ones, so nothing from the
        // previous attempt carries over. Each round waits for its own toast before the next tap.
        for (int i = 0; i < typed.length; i++) {
            type(pass, R.id.d_old, typed[i][0]);
            type(pass, R.id.d_new, typed[i][1]);
            type(pass, R.id.d_new2, typed[i][2]);
            tap(pass.findViewById(R.id.btn));
            // The loop variable i changes, so a lambda cannot capture it; this effectively final
            // copy holds the index for the await condition.
            int at = i;
            await(() -> shown[at].equals(ShadowToast.getTextOfLatestToast()));
        }
        // A successful change finishes the screen and stores the new password on the record.
        assertTrue(pass.isFinishing());
        assertEquals("new12345", user.get("password").getAsString());
    }

    @Test
    public void cancelTheAccountInFourSteps() throws Exception {
        signIn("13900000022");
        SetActivity set = mineRow(R.id.lay9, SetActivity.class);
        AppFlow.click(set.findViewById(R.id.lay3));
        // Each step is built from the intent the previous step started, so these four references
        // are the same instances whose finishing is checked at the end.
        ZhuXiaoOne one = open(set, ZhuXiaoOne.class);
        AppFlow.click(one.findViewById(R.id.btn));
        ZhuXiaoTwo two = open(one, ZhuXiaoTwo.class);
        AppFlow.click(two.findViewById(R.id.btn));
        ZhuXiaoThree three = open(two, ZhuXiaoThree.class);
        // nothing stops it: on to the SMS step
        ZhuXiaoFour four = open(three, ZhuXiaoFour.class);

        // The code typed next comes from smsCode for the same mobile, so the request must be sent
        // before it is read.
        AppFlow.click(four.findViewById(R.id.tv_get_code_act_register));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(four, R.id.et_get_code_act_register, smsCode("13900000022"));
        tap(four.findViewById(R.id.btn1));
        // Confirming shows the lay2 panel, and by then UserArea no longer finds the mobile.
        await(() -> four.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        assertNull(UserArea.byMobile("13900000022"));

        // The second button finishes all four steps, empties userid and sets tag to gomain;
        // LoginActivity is then expected to start from the last step.
        tap(four.findViewById(R.id.btn2));
        for (Activity step : new Activity[]{one, two, three, four}) {
            assertTrue(step.isFinishing());
        }
        assertEquals("", pref("userid"));
        assertEquals("gomain", pref("tag"));
        open(four, LoginActivity.class);
    }

    @Test
    public void cancellationListsWhatStopsIt() throws Exception {
        // Unlike the pass-through test, this record carries a unionpayUserQrId, and the third step
        // then shows lay2 with a blocking row instead of letting the flow through.
        signIn("13900000023").addProperty("unionpayUserQrId", "q1");
        SetActivity set = mineRow(R.id.lay9, SetActivity.class);
        AppFlow.click(set.findViewById(R.id.lay3));
        ZhuXiaoOne one = open(set, ZhuXiaoOne.class);
        AppFlow.click(one.findViewById(R.id.btn));
        ZhuXiaoTwo two = open(one, ZhuXiaoTwo.class);
        AppFlow.click(two.findViewById(R.id.btn));
        ZhuXiaoThree three = open(two, ZhuXiaoThree.class);
        await(() -> three.findViewById(R.id.lay2).getVisibility() == View.VISIBLE);
        RecyclerView rows = three.findViewById(R.id.rv);
        // The RecyclerView is measured and laid out by hand in a 480 by 800 box so that its first
        // child row exists to be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("1.请先解绑银行卡", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionCallsTheHotlineAndOpensTheAgreement() throws Exception {
        // No sign-in is needed here; lay11 on the same tab leads to the About screen.
        AboutUs about = mineRow(R.id.lay11, AboutUs.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // The call permission is granted before the hotline row is clicked, so confirming the
        // popup can start the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppFlow.click(about.findViewById(R.id.lay1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.click(popup.findViewById(R.id.tv_ok));
        Intent call;
        // Other intents may have been started before the call, so started intents are taken one at
        // a time until one has ACTION_CALL.
        do {
            call = AppFlow.started(about);
        } while (!Intent.ACTION_CALL.equals(call.getAction()));
        assertEquals("tel:000-00000000", call.getDataString());

        tap(about.findViewById(R.id.lay2));
        WebViewActivity page = open(about, WebViewActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_tittle_header)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/page/agreement.html"));
    }

    /**
     * Starts the main screen, clicks the given row in the view of tab 4's fragment, and returns
     * the activity of the given type opened from main.
     */
    private static <T extends Activity> T mineRow(int row, Class<T> type) throws InterruptedException {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(row));
        return open(main, type);
    }
}
