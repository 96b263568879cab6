/*
 * Checks the route detail screen opened from the first planned route: the map lines, the leg list,
 * handing the walk to a map app, saving the route and setting a reminder. TravelFlow.plan plans a
 * trip to a station, and detail builds the screen from the intent the first planned row started.
 * Saving and reminding write to the lineCollec and chuxingRemind tables, which the tests read
 * back. A screen built with no route finishes at once.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** A route's detail: drawn on the map with its legs, the walk handed to a map app, saved, and a reminder set. */
@RunWith(RobolectricTestRunner.class)
public class PathDetailActivityTest extends BackendTest {

    @Test
    public void theRouteIsDrawnWithItsLegsAndTheStationsOfARide() throws Exception {
        PathDetailActivity detail = detail(TravelFlow.plan(AppFlow.start(), null, "三里街"));
        // Two polylines are drawn on the map for this route.
        await(() -> ((MapView) detail.findViewById(R.id.route_plan_map)).getMap().getPolylines().size() == 2);
        RecyclerView legs = detail.findViewById(R.id.bus_segment_list);
        List<String> names = new ArrayList<>();
        // The legs run in order: the start, a walk whose distance and minutes vary, the ride, and
        // the arrival station.
        for (int i = 0; i < TravelFlow.rows(legs); i++) {
            names.add(((TextView) AppFlow.row(legs, i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals("我的位置", names.get(0));
        assertTrue(names.get(1), names.get(1).matches("步行\\d+米 约\\d+分钟"));
        assertEquals(List.of("地铁2号线(大蜀山--龙岗)", "三里街(地铁站)"), names.subList(2, 4));
        // the departure is now: too close for a reminder
        assertEquals(View.GONE, detail.findViewById(R.id.ll_cancel_layout_result_sheet).getVisibility());

        // Clicking the ride's station info expands the stations it passes, here the boarding and
        // the arrival station.
        View ride = AppFlow.row(legs, 2);
        AppFlow.click(ride.findViewById(R.id.stationinfo));
        assertEquals(List.of("大东门", "三里街"), TravelFlow.texts(ride.findViewById(R.id.expand_content)));
    }

    @Test
    public void theWalkOpensAnInstalledMapApp() throws Exception {
        PathDetailActivity detail = detail(TravelFlow.plan(AppFlow.start(), null, "三里街"));
        View walk = AppFlow.row(detail.findViewById(R.id.bus_segment_list), 1).findViewById(R.id.stationinfo);
        // With no map app installed, tapping the walk starts nothing.
        assertNull(TravelFlow.tap(detail, walk));

        // With one map package installed, the walk goes straight to it through a URI that carries
        // the destination coordinates.
        install(detail, "com.autonavi.minimap");
        Intent amap = TravelFlow.tap(detail, walk);
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://route/plan/")
                && amap.getDataString().contains("dlat=31.8632&dlon=117.2895"));

        // With a second package present, a chooser appears; picking index 0 starts the package
        // installed last.
        install(detail, "com.baidu.BaiduMap");
        TravelFlow.tap(detail, walk);
        TravelFlow.pick("确定", 0);
        assertEquals("com.baidu.BaiduMap", AppFlow.started(detail).getPackage());
    }

    @Test
    public void savingTheRouteNeedsALogInThenTheServerKeepsIt() throws Exception {
        PathDetailActivity detail = detail(TravelFlow.plan(AppFlow.start(), null, "三里街"));
        // While signed out, the save row starts LoginActivity instead of saving.
        Intent login = TravelFlow.tap(detail, detail.findViewById(R.id.ll_modify_time_layout_result_sheet));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn("13900000301");
        TravelFlow.tap(detail, detail.findViewById(R.id.ll_modify_time_layout_result_sheet));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = Store.table("lineCollec").all().get(0);
        assertEquals("地铁2号线", saved.get("lineName").getAsString());
        // The detail is stored as a JSON array with a walk leg followed by a busline leg.
        assertTrue(saved.get("detail").getAsString().matches("\\[\\{\"type\":\"walk\".*\\{\"type\":\"busline\".*\\]"));
    }

    @Test
    public void aReminderMustFallAfterNowAndIsKeptForTheLaterDeparture() throws Exception {
        signIn("13900000302");
        TravelActivity travel = TravelFlow.plan(AppFlow.start(), null, "三里街");
        Calendar leave = Calendar.getInstance();
        // The departure is set 150 minutes ahead so the reminder row is offered and there is room
        // for a lead.
        leave.add(Calendar.MINUTE, 150);
        TravelFlow.tap(travel, travel.findViewById(R.id.ll_go_now_act_travel));
        TravelFlow.pick("确定", leave.get(Calendar.YEAR), leave.get(Calendar.MONTH) + 1, leave.get(Calendar.DAY_OF_MONTH),
                leave.get(Calendar.HOUR_OF_DAY), leave.get(Calendar.MINUTE));
        PathDetailActivity detail = detail(travel);
        View remind = detail.findViewById(R.id.ll_cancel_layout_result_sheet);
        assertEquals(View.VISIBLE, remind.getVisibility());

        TravelFlow.tap(detail, remind);
        // A 3 h lead on a departure 2 h 30 min away falls before now and is refused. A 2 h lead
        // fits and is stored as 120 minutes.
        TravelFlow.pick("确定", 3, 0);
        assertEquals("提醒时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        TravelFlow.pick("确定", 2, 0);
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = Store.table("chuxingRemind").all().get(0);
        assertEquals(1, Store.table("chuxingRemind").all().size());
        assertEquals(120, kept.get("advanceTime").getAsInt());
        // Compared at minute precision, because the picker sets the departure only down to the
        // minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(leave.getTime()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(kept.get("startTime").getAsLong()));
    }

    @Test
    public void withoutARouteTheScreenClosesAtOnce() {
        // Built without an intent carrying a route, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(PathDetailActivity.class).setup().get().isFinishing());
    }

    /** The first route's detail, opened from the planning screen. */
    static PathDetailActivity detail(TravelActivity travel) throws InterruptedException {
        // The first route row is tapped, and the detail screen is then built from the intent that
        // tap started.
        Intent open = TravelFlow.tap(travel, AppFlow.row(travel.findViewById(R.id.rv_act_travel), 0));
        PathDetailActivity detail = Robolectric.buildActivity(PathDetailActivity.class, open).setup().get();
        AppFlow.idle();
        return detail;
    }

    /**
     * Registers a bare package with the shadow package manager so that the screen sees it as
     * installed.
     */
    private static void install(PathDetailActivity detail, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(detail.getPackageManager()).installPackage(info);
    }
}
