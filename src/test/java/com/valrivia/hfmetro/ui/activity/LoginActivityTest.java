/*
 * Tests log-in, registration and password reset against the BackendTest server, reading accounts
 * from UserArea and settings from MySharedPreference. Each test uses its own mobile number, and
 * most start with loggedOut, which creates the account and then clears the saved token. Typing
 * sets the EditText text directly, and the test then clicks or taps the screen's button. Because
 * requests finish asynchronously, tests wait on a toast or a finishing screen before checking. The
 * static helpers below are shared with MyEasyHttpTest.
 */
package com.valrivia.hfmetro.ui.activity;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.AppFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.ui.activity.mine.PassSet;
import com.valrivia.hfmetro.ui.fragment.Page5Fragment;
import com.valrivia.hfmetro.utils.MySharedPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;
import backend.UserArea;

/** Log in from the mine tab, register and reset a forgotten password from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /**
     * Public, unlike MainActivityTest's copy. Records EventMsgBean codes while registered.
     */
    public static class Codes {
        public final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMsgBean event) {
            seen.add(event.getCode());
        }
    }

    @Test
    public void logInFromTheMineTabSavesTheTokenAndProfile() throws Exception {
        MainActivity main = loggedOut("13900000001");
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);

        // A wrong password must give the server's error toast and keep the screen open. The right
        // password then closes it.
        logIn(login, "13900000001", "wrong1");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13900000001", "abc12345");
        await(login::isFinishing);
        // The saved userid is a token that UserArea resolves back to this account.
        assertEquals("13900000001", UserArea.byToken(pref("userid")).get("mobile").getAsString());
        assertEquals("用户0001", pref("name"));
    }

    @Test
    public void afterLogInTheTagSaysWhereToGo() throws Exception {
        MainActivity main = loggedOut("13900000002");
        Page5Fragment mine = (Page5Fragment) AppFlow.tab(main, 4);
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        // Pairs with expected by index: reflesh gives 1003, safeMain 1005, lineCollectReflesh
        // 1006, and both travelRemind and mapinput give 1007.
        String[] tags = {"reflesh", "safeMain", "lineCollectReflesh", "travelRemind", "mapinput"};
        int[] expected = {1003, 1005, 1006, 1007, 1007};
        for (int i = 0; i < tags.length; i++) {
            // Each tag opens a new log-in screen. After logging in, the last code posted is the
            // one for that tag, since codes builds up across the loop.
            mine.onUnLogin(tags[i]);
            LoginActivity login = open(main, LoginActivity.class);
            logIn(login, "13900000002", "abc12345");
            await(login::isFinishing);
            assertEquals(expected[i], (int) codes.seen.get(codes.seen.size() - 1));
        }
        EventBus.getDefault().unregister(codes);

        // Codes has been unregistered. After logging in from this tag, the app opens MainActivity
        // instead of posting a code.
        mine.onUnLogin("gomain");
        LoginActivity login = open(main, LoginActivity.class);
        logIn(login, "13900000002", "abc12345");
        open(login, MainActivity.class);
    }

    @Test
    public void anAccountWithoutPasswordIsSentToSetOne() throws Exception {
        MainActivity main = loggedOut("13900000003");
        // An empty stored password makes the server answer the log-in with code 2000.
        UserArea.byMobile("13900000003").addProperty("password", "");
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);
        logIn(login, "13900000003", "abc12345");
        // MyEasyHttp: code 2000 opens PassSet in set mode (type 1)
        PassSet set = open(login, PassSet.class);
        // The header title confirms that PassSet opened in set-password mode.
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.tv_tittle_header)).getText().toString());

        // so does the forgotten-password screen, asking for a code
        tap(login.findViewById(R.id.tv_forget_pwd_act_login));
        // Asking for a code for the password-less account opens PassSet too, and closes the
        // forgot-password screen.
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone_act_forget_pwd, "13900000003");
        AppFlow.click(forget.findViewById(R.id.tv_get_code_act_forget_pwd));
        set = open(forget, PassSet.class);
        assertTrue(forget.isFinishing());
        // Both fields must match for the new password to be saved.
        type(set, R.id.d_new, "newpw123");
        type(set, R.id.d_new2, "newpw123");
        AppFlow.click(set.findViewById(R.id.btn));
        await(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The store now holds the new password.
        assertEquals("newpw123", UserArea.byMobile("13900000003").get("password").getAsString());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);
        AppFlow.click(login.findViewById(R.id.bt_register_act_login));
        RegisterActivity reg = open(login, RegisterActivity.class);

        type(reg, R.id.et_phone, "13900000004");
        // Requests the SMS code. The button's countdown text only appears once the request
        // succeeds.
        AppFlow.click(reg.findViewById(R.id.bt_code));
        await(() -> ((TextView) reg.findViewById(R.id.bt_code)).getText().toString().endsWith("s后重新获取"));
        type(reg, R.id.ed_pass1, "abc12345");
        type(reg, R.id.pass2, "abc12345");
        // A wrong code passes the local checks, and the server's answer is a "wrong code" toast.
        type(reg, R.id.et_code, "x");
        AppFlow.click(reg.findViewById(R.id.bt_next));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // smsCode gives the code the server sent to this number.
        type(reg, R.id.et_code, smsCode("13900000004"));
        AppFlow.click(reg.findViewById(R.id.bt_next));
        await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The registration screen hands RESULT_OK back to log-in.
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertNotNull(UserArea.byMobile("13900000004"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        MainActivity main = loggedOut("13900000005");
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);
        AppFlow.click(login.findViewById(R.id.tv_forget_pwd_act_login));
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);

        type(forget, R.id.et_phone_act_forget_pwd, "13900000005");
        AppFlow.click(forget.findViewById(R.id.tv_get_code_act_forget_pwd));
        // Waits for the server to confirm the code was sent before reading it.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_get_code_act_forget_pwd, smsCode("13900000005"));
        type(forget, R.id.et_pwd_act_forget_pwd, "reset123");
        type(forget, R.id.et_pwd_again_act_forget_pwd, "reset123");
        AppFlow.click(forget.findViewById(R.id.bt_sure_act_forget_pwd));
        // A successful reset opens a new log-in screen from the reset screen, where the new
        // password works.
        LoginActivity again = open(forget, LoginActivity.class);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        logIn(again, "13900000005", "reset123");
        open(again, MainActivity.class);
    }

    @Test
    public void resetChecksEachFieldBeforeSending() throws Exception {
        MainActivity main = loggedOut("13900000006");
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);
        AppFlow.click(login.findViewById(R.id.tv_forget_pwd_act_login));
        ForgetPwdActivity forget = open(login, ForgetPwdActivity.class);
        // Every case fills all four fields in this order: phone, code, password, repeated
        // password.
        int[] fields = {R.id.et_phone_act_forget_pwd, R.id.et_get_code_act_forget_pwd, R.id.et_pwd_act_forget_pwd,
                R.id.et_pwd_again_act_forget_pwd};
        // cases[i] must give tips[i]. Case 1's single space counts as an empty code. Case 3's
        // "abc" fails the password rule before the two entries are compared. Case 4 leaves the
        // repeat empty, and case 5 has two different passwords.
        String[][] cases = {{"", "", "", ""}, {"13900000006", " ", "", ""}, {"13900000006", "123456", "", ""},
                {"13900000006", "123456", "abc", "abc"}, {"13900000006", "123456", "abc12345", ""},
                {"13900000006", "123456", "abc12345", "abc12346"}};
        int[] tips = {R.string.tips_phone_empty, R.string.tips_vertify_code_empty, R.string.tips_pwd_empty,
                R.string.tips_pwd_not_match, R.string.tips_pwd_again_empty, R.string.tips_pwd_not_equal};
        for (int i = 0; i < cases.length; i++) {
            for (int f = 0; f < fields.length; f++) {
                type(forget, fields[f], cases[i][f]);
            }
            AppFlow.click(forget.findViewById(R.id.bt_sure_act_forget_pwd));
            // Each toast comes from a local check, so it is already shown when click returns.
            assertEquals(forget.getString(tips[i]), ShadowToast.getTextOfLatestToast());
        }
        // a wrong code: the server's answer
        type(forget, R.id.et_pwd_again_act_forget_pwd, "abc12345");
        // The fields still hold case 5. Fixing the repeat lets every local check pass, so code
        // 123456 goes to the server, which rejects it. The stored password stays the one signIn
        // set.
        AppFlow.click(forget.findViewById(R.id.bt_sure_act_forget_pwd));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc12345", UserArea.byMobile("13900000006").get("password").getAsString());
    }


    /** The intent the screen started last for a result, past the permission requests. */
    public static ShadowActivity.IntentForResult forResult(Activity from) {
        // Takes intents for a result in turn and skips any without a component. If none has a
        // component, the queue runs out and next.intent throws NullPointerException.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next.intent.getComponent() == null);
        return next;
    }

    public static MainActivity loggedOut(String mobile) throws InterruptedException {
        // The account and its token exist first; clearing userid then makes the app start logged
        // out.
        signIn(mobile);
        MySharedPreference.save("userid", "", RuntimeEnvironment.getApplication());
        return AppFlow.start();
    }

    public static void logIn(LoginActivity login, String mobile, String password) throws InterruptedException {
        // Only fills in the fields and taps. Callers wait for the outcome themselves.
        type(login, R.id.et_phone_act_login, mobile);
        type(login, R.id.et_pwd_act_login, password);
        tap(login.findViewById(R.id.bt_login_act_login));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    public static String pref(String key) {
        // Returns "" for a missing key, so "" means never saved or cleared.
        return MySharedPreference.get(key, "", RuntimeEnvironment.getApplication());
    }
}
