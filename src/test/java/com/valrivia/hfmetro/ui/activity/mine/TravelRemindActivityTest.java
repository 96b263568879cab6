/*
 * Checks the departure reminders list and its detail screen by inserting reminder rows straight
 * into the chuxingRemind table, then opening the screens the way the mine tab does. The open
 * helper builds the list activity from the intent that the lay3 tab row started. The detail helper
 * builds RemindDetailActivity from the intent the first list row starts, and waits until its route
 * text is filled. The first test checks ordering and the separate past list; the second changes
 * the lead, cancels, and reloads the list by pausing and resuming its controller.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.travel.TravelFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** Departure reminders from the mine tab: those to come and the past ones, one shown, its lead changed, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TravelRemindActivityTest extends BackendTest {
    /**
     * One hour in milliseconds, used to place start times and to derive remindTime.
     */
    private static final long HOUR = 3600000L;

    @Test
    public void remindersToComeAreListedSoonestFirstAndPastOnesApart() throws Exception {
        String uid = signIn("13900000601").get("id").getAsString();
        // Truncated to a whole minute so that start times match the minute-precision text on
        // screen; for example, 10:15:42.300 becomes 10:15:00.000.
        long now = System.currentTimeMillis() / 60000 * 60000;
        remind(uid, "地铁1号线", now + 48 * HOUR);
        remind(uid, "地铁2号线", now + 24 * HOUR);
        // This reminder is a day in the past, so it must not appear in the upcoming list, only on
        // the past screen.
        remind(uid, "地铁3号线", now - 24 * HOUR);
        TravelRemindActivity reminders = open(AppFlow.start()).get();
        RecyclerView list = reminders.findViewById(R.id.rv_act_travel_remind);
        await(() -> TravelFlow.rows(list) == 2);
        assertEquals(List.of("地铁2号线", "乘车时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(now + 24 * HOUR)),
                TravelFlow.texts(AppFlow.row(list, 0)));

        // The right header text starts the past-reminders screen, and that intent is then used to
        // build the screen directly.
        Intent past = TravelFlow.tap(reminders, reminders.findViewById(R.id.tv_r));
        OverTravelRemind over = Robolectric.buildActivity(OverTravelRemind.class, past).setup().get();
        RecyclerView old = over.findViewById(R.id.rv_act_travel_remind);
        await(() -> TravelFlow.rows(old) == 1);
        assertEquals("地铁3号线", TravelFlow.texts(AppFlow.row(old, 0)).get(0));
    }

    @Test
    public void aReminderIsShownItsLeadChangedWithinTheTimeLeftThenCancelled() throws Exception {
        String uid = signIn("13900000602").get("id").getAsString();
        // The departure is three hours ahead, and remind stores the 60-minute lead with it.
        long leave = System.currentTimeMillis() / 60000 * 60000 + 3 * HOUR;
        String id = remind(uid, "地铁2号线", leave).get("id").getAsString();
        ActivityController<TravelRemindActivity> reminders = open(AppFlow.start());
        RecyclerView list = reminders.get().findViewById(R.id.rv_act_travel_remind);
        await(() -> TravelFlow.rows(list) == 1);

        RemindDetailActivity detail = detail(reminders.get());
        assertEquals("乘车时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(leave),
                ((TextView) detail.findViewById(R.id.tv_time_act_remind_detail)).getText().toString());
        assertEquals("地铁2号线", ((TextView) detail.findViewById(R.id.tv_path_act_remind_detail)).getText().toString());
        // The stored route detail shows as three rows on this screen.
        assertEquals(3, TravelFlow.rows(detail.findViewById(R.id.rv_act_remind_detail)));

        TravelFlow.tap(detail, detail.findViewById(R.id.ll_modify_time_act_remind_detail));
        // A lead of 4 h 0 min would put the reminder an hour before now (leave minus 240 min is
        // about now minus 60 min). It is refused with a toast, and the screen stays open for a
        // second pick.
        TravelFlow.pick("确定", 4, 0);
        assertEquals("提醒时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        // A lead of 2 h 30 min fits within the three hours left, so it is saved as 2 × 60 + 30 =
        // 150 minutes, the advanceTime asserted below.
        TravelFlow.pick("确定", 2, 30);
        await(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(150, Store.table("chuxingRemind").get(id).get("advanceTime").getAsInt());

        // The first detail screen has finished, so a new one is opened from the list, which is
        // still live.
        RemindDetailActivity again = detail(reminders.get());
        TravelFlow.tap(again, again.findViewById(R.id.ll_cancel_act_remind_detail));
        await(again::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(Store.table("chuxingRemind").get(id));
        // Cycling the list controller through pause and resume is what makes the list drop the
        // cancelled row here.
        reminders.pause().resume();
        await(() -> TravelFlow.rows(list) == 0);
    }

    /** 出行提醒 on the mine tab. */
    private static ActivityController<TravelRemindActivity> open(MainActivity main) throws InterruptedException {
        // Clicking row lay3 of tab 4 gives the intent the main screen started; the activity is
        // built and set up from it, and AppFlow.idle runs before the controller is returned.
        Intent open = TravelFlow.tap(main, AppFlow.tab(main, 4).getView().findViewById(R.id.lay3));
        ActivityController<TravelRemindActivity> reminders = Robolectric.buildActivity(TravelRemindActivity.class, open).setup();
        AppFlow.idle();
        return reminders;
    }

    private static RemindDetailActivity detail(TravelRemindActivity reminders) throws InterruptedException {
        // The first row is tapped, and the detail screen is then built from the intent that tap
        // started.
        Intent open = TravelFlow.tap(reminders, AppFlow.row(reminders.findViewById(R.id.rv_act_travel_remind), 0));
        RemindDetailActivity detail = Robolectric.buildActivity(RemindDetailActivity.class, open).setup().get();
        // The screen is returned only once the route text is non-empty, so callers read loaded
        // data.
        await(() -> ((TextView) detail.findViewById(R.id.tv_path_act_remind_detail)).length() > 0);
        return detail;
    }

    /** A reminder as the server keeps it (set from a route's detail, an hour ahead). */
    private static JsonObject remind(String uid, String line, long start) {
        JsonObject c = TravelFlow.record(uid);
        c.addProperty("lineName", line);
        c.addProperty("detail", TravelFlow.DETAIL);
        c.addProperty("startTime", start);
        c.addProperty("advanceTime", 60);
        // remindTime is start minus the 60-minute lead; for example, a start at 12:00 gives 11:00.
        c.addProperty("remindTime", start - HOUR);
        // The inserted object is returned, and the second test reads its id to look the row up
        // later.
        return Store.table("chuxingRemind").insert(c);
    }
}
