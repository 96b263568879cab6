/*
 * Checks the guard dashboard's counts and running timer against the backend store, its reload
 * after an expired login, and how DateUtils.secondToTime formats durations. Data is seeded after
 * the home screen is up but before the dashboard opens, so the dashboard's first load sees it.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendTest;
import backend.Store;

/** The guard dashboard: the duty timer and the statistics, and their reload after a login. */
@RunWith(RobolectricTestRunner.class)
public class SafeRailTest extends BackendTest {

    @Test
    public void theDashboardShowsMyRunningDutyAndTheCounts() throws Exception {
        MainActivity main = GuardFlow.home();
        // A duty begun an hour ago and still running, going by the timer asserted below; the one
        // report row makes my count of things 1.
        GuardFlow.duty(3600, -1);
        JsonObject report = new JsonObject();
        report.addProperty("userId", GuardFlow.uid());
        Store.table("pagdReport").insert(report);

        SafeRailActivity rail = GuardFlow.rail(main);
        await(() -> "1".equals(text(rail, R.id.tv_my_thing_act_safe_rail)));
        assertEquals("1", text(rail, R.id.tv_mine_safe_act_safe_rail));
        // The total counts every duty row in the store, not only this guard's.
        assertEquals("" + Store.table("pagdHuhang").all().size(), text(rail, R.id.tv_total_safe_act_safe_rail));

        String shown = text(rail, R.id.tv_time_act_safe_rail);
        // Only the last digit may vary, from the seconds passing between seeding and reading.
        assertTrue(shown, shown.matches("01:00:0\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the timer reads 3600 + 3 + the seconds shown before: 01:00:02 becomes
        // 01:00:05.
        assertEquals(DateUtils.secondToTime(3603 + Integer.parseInt(shown.substring(6))), text(rail, R.id.tv_time_act_safe_rail));
    }

    @Test
    public void anExpiredLoginGoesToLoginAndTheDashboardReloadsAfterIt() throws Exception {
        MainActivity main = GuardFlow.home();
        GuardFlow.duty(60, 30);
        // Removing the current token from the store turns the dashboard's calls into an expired
        // login.
        Store.table("token").remove(Store.table("token").get(UserInfoMgr.getToken()));
        SafeRailActivity rail = GuardFlow.rail(main);
        // the dashboard's own call to login, tagged to reload it after (others may go to login untagged)
        Intent[] toLogin = new Intent[1];
        // Started activities are taken one by one until the intent tagged safeMain appears, and
        // that match is kept.
        await(() -> {
            Intent next = shadowOf(rail).getNextStartedActivity();
            toLogin[0] = next != null && "safeMain".equals(next.getStringExtra("tag")) ? next : toLogin[0];
            return toLogin[0] != null;
        });
        assertEquals(LoginActivity.class.getName(), toLogin[0].getComponent().getClassName());
        assertEquals("0", text(rail, R.id.tv_mine_safe_act_safe_rail));

        // The login screen is built from that tagged intent, so a successful login makes the
        // dashboard reload, turning my count from 0 to 1.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin[0]).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_act_login)).setText(GuardFlow.user.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.et_pwd_act_login)).setText("abc12345");
        AppFlow.click(login.findViewById(R.id.bt_login_act_login));
        await(() -> "1".equals(text(rail, R.id.tv_mine_safe_act_safe_rail)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theDutyTimerReadsHoursMinutesAndSecondsPastADay() {
        assertEquals("00:00:00", DateUtils.secondToTime(0));
        assertEquals("01:01:05", DateUtils.secondToTime(3665));
        // 100000 s is 27 h 46 min 40 s: hours go past 24 rather than wrapping.
        assertEquals("27:46:40", DateUtils.secondToTime(100000));
    }
}
