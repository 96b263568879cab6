package com.valrivia.hfmetro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.valrivia.hfmetro.config.HttpConstants;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendTest;

/** Register with an SMS code, then log in and read the profile, with the requests shaped as the app sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterLoginTest extends BackendTest {
    private static final String SALT = "SlRJeFFDVXlNeVV";

    @Test
    public void registerThenLogInAndReadTheProfile() throws Exception {
        EasyHttp.init(RuntimeEnvironment.getApplication());
        String mobile = "13912345678";
        assertEquals(0, post(HttpConstants.SEND_REG_MSG, "mobile", mobile, "Ticket", "t1", "Randstr", "r1").getInt("code"));
        assertEquals(1, post(HttpConstants.REGISTER, "mobile", mobile, "password", "abc12345", "verifyCode", "x").getInt("code"));
        assertEquals(0, post(HttpConstants.REGISTER, "mobile", mobile, "password", "abc12345",
                "verifyCode", smsCode(mobile)).getInt("code"));

        // LoginActivity.loginApp: the password salted and Base64-encoded twice
        String once = Base64.encodeToString(("abc12345" + SALT).getBytes(), Base64.DEFAULT);
        String password = Base64.encodeToString((once + SALT).getBytes(), Base64.DEFAULT);
        String url = "http://metro-app.example/app-interface/user/loginV2";
        assertEquals(1, post(url, "mobile", mobile, "password", "wrong", "pushToken", "p").getInt("code"));
        String token = post(url, "mobile", mobile, "password", password, "pushToken", "p").getString("data");

        // Page3Fragment reads it over https
        JSONObject user = post("https://metro.example/app-interface/user/get", "token", token);
        assertEquals(mobile, user.getJSONObject("data").getString("mobile"));
        assertEquals(1001, post("https://metro.example/app-interface/user/get", "token", "x").getInt("code"));
    }

    private static JSONObject post(String url, String... kv) throws Exception {
        PostRequest request = EasyHttp.post(url);
        for (int i = 0; i < kv.length; i += 2) {
            request.params(kv[i], kv[i + 1]);
        }
        Object[] out = new Object[1];
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                out[0] = e;
            }

            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }
        });
        await(() -> out[0] != null);
        if (out[0] instanceof ApiException) {
            throw (ApiException) out[0];
        }
        return new JSONObject((String) out[0]);
    }
}
