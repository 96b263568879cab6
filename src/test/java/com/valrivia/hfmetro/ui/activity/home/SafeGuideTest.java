/*
 * Drives the guard duty screens reached from the dashboard, using the location client and the
 * backend store. Location permission is granted before each test and the device location cleared
 * after, so a test that moves the device leaves the default place for the next. Duty rows in
 * pagdHuhang are read and edited directly, for instance to age a running duty, and the app's
 * timers are advanced on the main looper. The leaderboard test reads each tab's list from the
 * pager's fragment found by its tag; the statistics test seeds two duties, of which only one falls
 * in this week.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapOpen;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LeaderBoardBean;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.view.adapter.LeaderBoardAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** Going on and off duty by a station, the leaderboard, my statistics and history, the guard explanation. */
@RunWith(RobolectricTestRunner.class)
public class SafeGuideTest extends BackendTest {

    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void backToTheDefaultPlace() {
        // Clearing the set location returns the client to its default place, which the on-duty
        // test expects to read as valid.
        AMapLocationClient.setDeviceLocation(null);
    }

    private static SafeGuideActivity guide(SafeRailActivity rail) throws InterruptedException {
        SafeGuideActivity guide = tapOpen(rail, R.id.ll_safe_act_safe_rail, SafeGuideActivity.class);
        // The location line is filled only once a place is found; waiting for any text keeps
        // callers from reading it empty.
        await(() -> !text(guide, R.id.tv_location_act_safe_guide).isEmpty());
        return guide;
    }

    private static List<JsonObject> myDuty() {
        return Store.table("pagdHuhang").where("userId", GuardFlow.uid());
    }

    @Test
    public void onDutyByAStationTheTimersRunAndOffDutyEarnsPoints() throws Exception {
        SafeRailActivity rail = GuardFlow.rail();
        SafeGuideActivity guide = guide(rail);
        assertEquals("当前位置有效", text(guide, R.id.tv_location_act_safe_guide));

        tap(guide, R.id.bt_guard_act_safe_guide);
        // The label turns to 离岗 once the backend stored the duty, whose endTime stays null while
        // it runs.
        await(() -> "离岗".equals(text(guide, R.id.bt_guard_act_safe_guide)));
        assertTrue(myDuty().get(0).get("endTime").isJsonNull());
        String shown = text(guide, R.id.tv_time_act_safe_guide);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Only the seconds (from index 6) are read and 2 added, so this expects a duty that has
        // run for seconds only: 00:00:03 becomes 00:00:05 after 2.5 s.
        assertEquals(DateUtils.secondToTime(2 + Integer.parseInt(shown.substring(6))), text(guide, R.id.tv_time_act_safe_guide));
        // The dashboard's timer runs alongside the guide's.
        assertNotEquals("00:00:00", text(rail, R.id.tv_time_act_safe_rail));

        // two hours later
        myDuty().get(0).addProperty("startTime", GuardFlow.ago(7200));
        // With startTime two hours back, going off duty credits +20 as this guard's point record,
        // and endTime gets a value.
        tap(guide, R.id.bt_guard_act_safe_guide);
        await(() -> "点击上岗".equals(text(guide, R.id.bt_guard_act_safe_guide)));
        assertTrue(myDuty().get(0).get("endTime").isJsonPrimitive());
        assertEquals("+20", Store.table("pagdPointRecord").where("userId", GuardFlow.uid()).get(0).get("num").getAsString());
        String stopped = text(rail, R.id.tv_time_act_safe_rail);
        // Two more seconds on the looper leave the dashboard's timer unchanged, so it stopped when
        // duty ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(stopped, text(rail, R.id.tv_time_act_safe_rail));
    }

    @Test
    public void farFromAStationGoingOnDutyIsRefused() throws Exception {
        // A place the app rates invalid: the on-duty tap only toasts and writes no duty row.
        AMapLocationClient.setDeviceLocation("31.70,117.00");
        SafeGuideActivity guide = guide(GuardFlow.rail());
        assertEquals("当前位置无效", text(guide, R.id.tv_location_act_safe_guide));
        tap(guide, R.id.bt_guard_act_safe_guide);
        assertEquals("当期位置无效，无法上岗", ShadowToast.getTextOfLatestToast());
        assertTrue(myDuty().isEmpty());
    }

    @Test
    public void theLeaderboardRanksThisWeeksAndAllTimeDuty() throws Exception {
        SafeRailActivity rail = GuardFlow.rail();
        // One finished duty for this guard; this week's list shows it as my row at 60 seconds, and
        // 王护航 has no row this week.
        GuardFlow.duty(120, 60);
        LeaderBoardActivity board = tapOpen(guide(rail), R.id.ll_phb_act_safe_guide, LeaderBoardActivity.class);
        List<LeaderBoardBean.DataBeanX.DataBean> week = rows(board, 0);
        assertTrue(week.stream().anyMatch(r -> r.getIsMine() == 1 && r.getTime() == 60));
        assertTrue(week.stream().noneMatch(r -> "王护航".equals(r.getUsername())));

        ((TabLayout) board.findViewById(R.id.tl_act_leader_board)).getTabAt(2).select();
        AppFlow.idle();
        assertEquals(View.VISIBLE, board.findViewById(R.id.rl3_act_leader_board).getVisibility());
        List<LeaderBoardBean.DataBeanX.DataBean> total = rows(board, 2);
        assertEquals("王护航", total.get(0).getUsername());
        assertEquals(20 * 3600, total.get(0).getTime());
        // "me" is below the top three: the tip on top shows
        assertTrue(total.stream().skip(3).anyMatch(r -> r.getIsMine() == 1));
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_tips_act_leader_board).getVisibility());
    }

    /**
     * FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; the page may not
     * exist or have a view yet, so the lookup is repeated inside await until its list has data.
     * The one-element array carries the found list out of the lambda.
     */
    private static List<LeaderBoardBean.DataBeanX.DataBean> rows(LeaderBoardActivity board, int tab) throws InterruptedException {
        ViewPager pager = board.findViewById(R.id.vp_act_leader_board);
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            androidx.fragment.app.Fragment page = board.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_fra_leader_board);
            return list[0] != null && !((LeaderBoardAdapter) list[0].getAdapter()).getData().isEmpty();
        });
        return ((LeaderBoardAdapter) list[0].getAdapter()).getData();
    }

    @Test
    public void myStatisticsAndThisWeeksHistory() throws Exception {
        SafeRailActivity rail = GuardFlow.rail();
        // Going by the expected numbers, only the first duty falls in this week and lasts 2 hours,
        // while the second, 400 days back, adds 1 hour: 2 and 03:00:00 in total, 1 and 02:00:00
        // this week.
        GuardFlow.duty(7260, 7200);
        GuardFlow.duty(400 * 86400, 3600);
        MyGuardActivity mine = tapOpen(guide(rail), R.id.ll_wdhh_act_safe_guide, MyGuardActivity.class);
        await(() -> "2".equals(text(mine, R.id.tv_num_total_act_my_guard)));
        assertEquals("1", text(mine, R.id.tv_num_week_act_my_guard));
        assertEquals("03:00:00", text(mine, R.id.tv_duration_total_act_my_guard));
        assertEquals("02:00:00", text(mine, R.id.tv_duration_week_act_my_guard));

        SafeGuardDetailActivity week = tapOpen(mine, R.id.ll_week_act_my_guard, SafeGuardDetailActivity.class);
        RecyclerView rows = week.findViewById(R.id.rv_act_guard_detail);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // One more idle lets the rows bind before a row's duration is read.
        AppFlow.idle();
        assertEquals("02:00:00", text(week, R.id.tv_duration_item_rv_guard_detail));
        // Only the duty within this week is listed.
        assertEquals(1, ((com.valrivia.hfmetro.view.adapter.GuardDetailAdapter) rows.getAdapter()).getData().size());
    }

    @Test
    public void theGuardExplanationPage() throws Exception {
        WebViewActivity page = tapOpen(guide(GuardFlow.rail()), R.id.ll_hhsm_act_safe_guide, WebViewActivity.class);
        assertEquals("护航说明", text(page, R.id.tv_tittle_header));
        // The explanation page is loaded from the guardexplain.html path.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/page/guardexplain.html"));
    }
}
