/*
 * Exercises the home tab's fragment against the test backend, each test getting it from
 * HomeFlow.home(). It covers the banner pages, the function grid, the login-gated questionnaire,
 * the scrolling ticket tips, the apology letter dialog and the support icon for flagged users. It
 * also covers the date, the weather and the nearest station's train countdown. Time-dependent
 * tests fix HomeArea.clock through at() before the home screen loads, and realClock() restores it
 * after each test. Countdowns advance by idling the main looper one second at a time.
 */
package com.valrivia.hfmetro.ui.fragment;

import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;
import com.valrivia.hfmetro.ui.activity.home.FindLostActivity;
import com.valrivia.hfmetro.ui.activity.home.HomeFlow;
import com.valrivia.hfmetro.ui.activity.home.MoreActivity;
import com.valrivia.hfmetro.ui.activity.home.RuleActivity;
import com.valrivia.hfmetro.ui.activity.home.ShopActivity;
import com.valrivia.hfmetro.ui.activity.home.SubwayCircleActivity;
import com.valrivia.hfmetro.ui.activity.news.NewsDetail;
import com.valrivia.hfmetro.ui.activity.travel.StationGuideActivity;
import com.valrivia.hfmetro.ui.activity.travel.TimeTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import backend.BackendTest;
import backend.HomeArea;
import backend.Store;

/** The home tab: banner, function grid, questionnaire, tips, letter, support icon, weather, nearby stations. */
@RunWith(RobolectricTestRunner.class)
public class Page1Test extends BackendTest {

    @After
    public void realClock() {
        // Runs after every test, so a clock fixed by one test never leaks into the next.
        HomeArea.clock = Clock.systemDefaultZone();
    }

    @Test
    public void bannerOpensItsItem() throws Exception {
        Page1Fragment home = HomeFlow.home();
        ViewPager pager = pager(home, R.id.banner_ad_fra_page1);
        // The banner's pager has 3 pages once the server's answer is in.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        AppFlow.tap(pager.getChildAt(0)); // type 1: the carousel's own page
        WebView web = AppFlow.open(home.getActivity(), NewsDetail.class).findViewById(R.id.webview);
        // A type 1 page shows HTML that contains the banner1.png picture.
        assertTrue(Lists.page(web).contains("img/banner1.png"));
        AppFlow.tap(pager.getChildAt(1)); // type 2: a news item
        web = AppFlow.open(home.getActivity(), NewsDetail.class).findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("page/details.html?id=5"));
    }

    @Test
    public void gridCellsOpenTheirScreens() throws Exception {
        Page1Fragment home = HomeFlow.home();
        // Each cell holds a label, the screen it must start and the expected source extra. null
        // stands for no extra, since getStringExtra returns null when it is absent. 时刻表 and 线路查询
        // open the same activity and differ only by that extra.
        Object[][] cells = {{"时刻表", TimeTableActivity.class, "timetable"}, {"商城", ShopActivity.class, null},
                {"线路查询", TimeTableActivity.class, "pathquery"}, {"车站向导", StationGuideActivity.class, null},
                {"失物招领", FindLostActivity.class, null}, {"规章", RuleActivity.class, null},
                {"地铁圈", SubwayCircleActivity.class, null}, {"更多", MoreActivity.class, null}};
        for (Object[] cell : cells) {
            AppFlow.tap(HomeFlow.cell(home, (String) cell[0]));
            Intent started = AppFlow.started(home.getActivity());
            assertEquals(((Class<?>) cell[1]).getName(), started.getComponent().getClassName());
            assertEquals(cell[2], started.getStringExtra("source"));
        }
    }

    @Test
    public void questionnaireOpensForAUserAndAsksOthersToLogIn() throws Exception {
        Page1Fragment home = HomeFlow.home();
        Activity main = home.getActivity();
        AppFlow.tap(HomeFlow.cell(home, "问卷调查"));
        // Signed out, the questionnaire cell starts the login screen.
        assertEquals(LoginActivity.class.getName(), AppFlow.started(main).getComponent().getClassName());

        signIn("13800000001");
        AppFlow.tap(HomeFlow.cell(home, "问卷调查"));
        WebViewActivity web = AppFlow.open(main, WebViewActivity.class);
        assertEquals("问卷调查", HomeFlow.title(web));
        // Signed in, the same cell opens a web screen titled 问卷调查 whose page holds the survey.
        assertTrue(Lists.page(web.findViewById(R.id.webview)).contains("乘客满意度调查"));
    }

    @Test
    public void ticketTipsRunAndOpenInADialog() throws Exception {
        Page1Fragment home = HomeFlow.home();
        MarqueeView tips = home.getView().findViewById(R.id.mv_tips_fra_page1);
        // The marquee holds one child per tip once all 3 have loaded.
        await(() -> tips.getChildCount() == 3);
        // Tapping the second tip opens a dialog showing its full text.
        AppFlow.tap(tips.getChildAt(1));
        TextView tip = HomeFlow.dialog(home.getActivity()).findViewById(R.id.tv_tips_dialog_tips);
        assertEquals("1.3米以下儿童在成人陪同下免费乘车。", tip.getText().toString());
    }

    @Test
    public void apologyLetterShowsOncePerLetter() throws Exception {
        // The letter dialog shows on the first home start.
        Dialog letter = letter(HomeFlow.home());
        assertEquals("关于2号线临时停运致歉信", title(letter));
        AppFlow.tap(letter.findViewById(R.id.tv_know_dialog_letter));
        assertFalse(letter.isShowing());

        Page1Fragment again = HomeFlow.home(); // the next start (its answers in): that letter was read
        // A newer letter added to the server's apologyLetter table shows on the following start.
        Store.table("apologyLetter").insert(JsonParser.parseString("{\"title\":\"关于3号线延误致歉信\","
                + "\"content\":\"<p>特此致歉。</p>\",\"createTime\":\"2099-01-01 00:00:00\"}").getAsJsonObject());
        assertEquals("关于3号线延误致歉信", title(letter(HomeFlow.home())));
        // The start right after the first letter was read showed no dialog.
        assertNull(HomeFlow.dialog(again.getActivity()));
    }

    @Test
    public void supportStaffSeeTheirIcon() throws Exception {
        // The signed-in record carries isPagdUser = "1". The icon stays hidden on the current
        // screen and appears only after tab 4 and then tab 0 are shown again.
        signIn("13800000002").addProperty("isPagdUser", "1");
        Page1Fragment home = HomeFlow.home();
        View icon = home.getView().findViewById(R.id.iv_support_fra_page1);
        assertEquals(View.GONE, icon.getVisibility());
        AppFlow.tab((MainActivity) home.getActivity(), 4);
        AppFlow.tab((MainActivity) home.getActivity(), 0);
        await(() -> icon.getVisibility() == View.VISIBLE);
    }

    @Test
    public void dateAndWeatherOfTheDistrict() throws Exception {
        at("2025-04-08T08:00:30");
        Page1Fragment home = HomeFlow.home();
        TextView date = home.getView().findViewById(R.id.tv_date_fra_page1);
        await(() -> date.getText().length() > 0);
        // The fixed clock's day renders as month, day, two spaces and the weekday.
        assertEquals("04月08日  星期二", date.getText().toString());
        // the point by 大东门 lies in 瑶海区
        assertEquals("晴 | 18°C", ((TextView) home.getView().findViewById(R.id.tv_weather_fra_page1)).getText().toString());
    }

    @Test
    public void nearestStationCountsDownToTheNextTrains() throws Exception {
        LinearLayout rows = nearby("2025-04-08T08:00:30");
        assertEquals(2, rows.getChildCount()); // 大东门 is on lines 1 and 2
        View line1 = rows.getChildAt(0);
        assertEquals("大东门", text(line1, R.id.tv_station_name_fra_page1));
        // The station is 0.17 km away, and the first and last trains appear next to it.
        assertEquals("附近 0.17km | 首 06:04 末 22:44", text(line1, R.id.tv_desc_fra_page1));
        assertEquals("1号线 往九联圩", text(line1, R.id.tv1));
        assertEquals("下一站包公园", text(line1, R.id.tv_next1));
        // At 08:00:30 the two next trains are 3:29 and 1:29 away. The clock stays fixed, so the
        // drop to 3:28 after one idle second comes from the screen's own ticking on the main
        // looper.
        assertEquals("3:29", text(line1, R.id.tv_time1));
        assertEquals("下一站明光路", text(line1, R.id.tv_next2));
        assertEquals("1:29", text(line1, R.id.tv_time2));
        idleSeconds(1);
        assertEquals("3:28", text(line1, R.id.tv_time1));
    }

    @Test
    public void countdownShowsMinutesAndSecondsThenArrivingSoon() throws Exception {
        LinearLayout rows = nearby("2025-04-08T08:00:50");
        View line1 = rows.getChildAt(0);
        assertEquals("1:09", text(line1, R.id.tv_time2)); // 70 s to the train, one second gone
        idleSeconds(9);
        // After 9 more seconds the countdown reads 1:00. One more second puts it under a minute,
        // which shows 即将到站 instead of 0:59.
        assertEquals("1:00", text(line1, R.id.tv_time2));
        idleSeconds(1);
        assertEquals("即将到站", text(line1, R.id.tv_time2));
    }

    @Test
    public void noTrainShowsDashes() throws Exception {
        // 23:30 is after the last trains on both lines, so each time shows dashes.
        LinearLayout rows = nearby("2025-04-08T23:30:00");
        assertEquals("--", text(rows.getChildAt(0), R.id.tv_time1));
        assertEquals("--", text(rows.getChildAt(1), R.id.tv_time2));
    }

    @Test
    public void countdownStopsWhenTheHomeScreenIsGone() throws Exception {
        LinearLayout rows = nearby("2025-04-08T08:00:30");
        TextView time = rows.getChildAt(0).findViewById(R.id.tv_time1);
        String shown = time.getText().toString();
        ((Activity) rows.getContext()).recreate();
        // After recreate, the old time view must keep its text through 2 idle seconds, so the
        // ticking stops with the screen it belongs to.
        idleSeconds(2);
        assertEquals(shown, time.getText().toString());
    }

    private static void at(String time) {
        ZoneId zone = ZoneId.systemDefault();
        // The given local time is fixed in the system zone, so the home screen reads that moment
        // for the whole test.
        HomeArea.clock = Clock.fixed(LocalDateTime.parse(time).atZone(zone).toInstant(), zone);
    }

    private static LinearLayout nearby(String time) throws Exception {
        at(time);
        // The clock must be fixed before the home screen loads; the wait covers the nearby rows
        // arriving from the server.
        LinearLayout rows = HomeFlow.home().getView().findViewById(R.id.lay_item);
        await(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static void idleSeconds(int n) {
        for (int i = 0; i < n; i++) {
            // Idling in one-second steps lets each scheduled tick run in turn.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static Dialog letter(Page1Fragment home) throws InterruptedException {
        // The letter dialog appears only once the server answers, so the helper waits for it.
        await(() -> HomeFlow.dialog(home.getActivity()) != null);
        return HomeFlow.dialog(home.getActivity());
    }

    private static String title(Dialog letter) {
        return ((TextView) letter.findViewById(R.id.tv_title_dialog_letter)).getText().toString();
    }

    private static ViewPager pager(Page1Fragment home, int banner) {
        // The ViewPager is taken to be the XBanner's first child.
        return (ViewPager) ((XBanner) home.getView().findViewById(banner)).getChildAt(0);
    }
}
