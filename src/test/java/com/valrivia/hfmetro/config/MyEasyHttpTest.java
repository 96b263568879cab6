/*
 * Tests how MyEasyHttp's doPostAsync routes server answers. Code -2 opens the real-name screen for
 * a result, 1001 clears the saved token and opens log-in, and 1 reaches onResponse. A dropped
 * connection reaches the caller's failure path. post sends one request with a chosen token and
 * waits until a callback records its name. The LoginActivityTest helpers sign in, read preferences
 * and find started intents.
 */
package com.valrivia.hfmetro.config;

import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.forResult;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.logIn;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.loggedOut;
import static com.valrivia.hfmetro.AppFlow.open;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;
import backend.BackendTest;

/** The server codes MyEasyHttp handles before the caller sees them, and a network failure. */
@RunWith(RobolectricTestRunner.class)
public class MyEasyHttpTest extends BackendTest {

    @Test
    public void codesMinus2And1001AreHandledOthersReachTheCaller() throws Exception {
        // Creates the account and saves its token, so pref("userid") below holds a token the
        // server accepts.
        signIn("13900000031");
        MainActivity main = AppFlow.start();
        String host = "https://api.transit.example/hfmetro-app-interface/user/";

        // -2: not verified -> the real-name screen, for a result
        assertEquals("onError", post(main, host + "bindAliPay", pref("userid")));
        // Skips permission-request intents to reach the screen started for a result.
        ShadowActivity.IntentForResult real = forResult(main);
        assertEquals(RealNameActivity.class.getName(), real.intent.getComponent().getClassName());
        // The request code the real-name screen is started with.
        assertEquals(MyEasyHttp.REQ_MODIFY_PASS, real.requestCode);

        // 1: the caller's
        assertEquals("onResponse", post(main, host + "unbindUnionPay", pref("userid")));

        // 1001: the token is dropped and the log-in screen opens
        assertEquals("onError", post(main, host + "get", "stale"));
        // Code 1001 clears the saved token and stores "1" under index.
        assertEquals("", pref("userid"));
        assertEquals("1", pref("index"));
        // Log-in must be the screen opened next.
        open(main, LoginActivity.class);
    }

    @Test
    public void aNetworkFailureReachesOnFailure() throws Exception {
        MainActivity main = loggedOut("13900000032");
        // Reaches the log-in screen from the mine tab's lay_mine row, as a logged-out user would.
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        LoginActivity login = open(main, LoginActivity.class);
        Backend.stop();
        // Clears earlier toasts, so a count of exactly one below means the failed log-in's toast.
        ShadowToast.reset();
        try {
            logIn(login, "13900000032", "abc12345");
            // LoginActivity.onFailure shows what failed
            await(() -> ShadowToast.shownToastCount() == 1);
            // The toast shows the connection error's message.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
            // Nothing was saved, so the user is still logged out.
            assertEquals("", pref("userid"));
        } finally {
            Backend.start();
        }
    }

    private static String post(MainActivity from, String url, String token) throws InterruptedException {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // A one-element array, so the anonymous callback can write the result. A later callback
        // would overwrite it, and the value is read once the first one has run.
        String[] reached = new String[1];
        MyEasyHttp.getInstance().doPostAsync(from, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                reached[0] = "onFailure";
            }

            @Override
            public void onError(String response) {
                reached[0] = "onError";
            }

            @Override
            public void onResponse(String response) {
                reached[0] = "onResponse";
            }
        });
        await(() -> reached[0] != null);
        return reached[0];
    }
}
