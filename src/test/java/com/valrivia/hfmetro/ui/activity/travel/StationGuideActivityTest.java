/*
 * Drives the station guide and station detail screens under Robolectric against the test backend
 * that BackendTest provides. Each test reaches the guide the way a user does: guide() starts the
 * main activity and taps the guide entry on tab 1. station() then selects the line at row 2 and
 * taps the station at row 4 to open its detail. Lists are read back through TravelFlow.rows and
 * TravelFlow.texts. The favourite test checks the server's stationCollec table directly through
 * Store.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The station guide (all stations, by line, filtered by name) and a station's detail: its info, its map and exits, the favourite. */
@RunWith(RobolectricTestRunner.class)
public class StationGuideActivityTest extends BackendTest {

    @Test
    public void stationsAreShownByLineAndFilteredByName() throws Exception {
        // guide() has already waited for the station list to hold rows, so the counts below are
        // not taken against an empty adapter.
        StationGuideActivity guide = guide();
        RecyclerView lines = guide.findViewById(R.id.rv_line_act_station);
        RecyclerView stations = guide.findViewById(R.id.rv_station_act_station);
        // Row 0 of the line list is the all-lines entry, so line n sits at row n; names() takes
        // the first text of each row.
        assertEquals(List.of("全部", "1号线", "2号线", "3号线"), names(lines));
        // With the all-lines entry selected, the station list holds 22 rows.
        assertEquals(22, TravelFlow.rows(stations));

        // Tapping row 2 selects 2号线 and narrows the list to its 8 stations.
        AppFlow.click(AppFlow.row(lines, 2));
        assertEquals(8, TravelFlow.rows(stations));
        ((EditText) guide.findViewById(R.id.et_act_station_guide)).setText("蜀山");
        // The name 蜀山 typed above narrows the 2号线 rows to the two names containing it.
        assertEquals(List.of("大蜀山", "蜀山西"), names(stations));
        // Clearing the field brings back the 8 rows of the selected line, so the line choice
        // survives the name filter.
        AppFlow.click(guide.findViewById(R.id.iv_clear_act_station_guide));
        assertEquals(8, TravelFlow.rows(stations));

        // rv_item_rv_station is the nested list of line badges inside row 4; a drag on it must not
        // count as a tap on the row.
        RecyclerView badges = AppFlow.row(stations, 4).findViewById(R.id.rv_item_rv_station);
        // Earlier starts are dropped so that the check below sees only what the gesture starts.
        // later() then waits past the 500 ms double-tap guard, so a tap that registered would not
        // be swallowed.
        shadowOf(guide).clearNextStartedActivities();
        TravelFlow.later();
        // A horizontal drag on the badge list from x=200 to x=20 at y=10, made of down, move and
        // up events over 100 ms.
        badges.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        badges.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 20, 10, 0));
        badges.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 20, 10, 0));
        // Runs the main looper so that a click posted by the gesture would have been handled
        // before the check.
        AppFlow.idle();
        assertNull("dragging the line badges opens no station", shadowOf(guide).getNextStartedActivity());

        // A plain tap on the same row starts the detail screen with the station's id and name as
        // extras.
        Intent open = TravelFlow.tap(guide, AppFlow.row(stations, 4));
        assertEquals("205", open.getStringExtra("stationId"));
        assertEquals("大东门", open.getStringExtra("stationName"));
    }

    @Test
    public void aStationShowsItsTrainsItsChangesItsMapAndExits() throws Exception {
        StationDetailActivity station = station(guide());
        assertEquals("大东门", ((TextView) station.findViewById(R.id.tv_tittle_header)).getText().toString());
        assertEquals("大东门站，位于合肥市，共设A、B两个出入口。", text(station, R.id.tv_desc_fra_base_info));
        assertEquals("本站可换乘1号线", text(station, R.id.tv_tips_fra_base_info));
        // station() waited for exactly 4 rows here. Each row reads line and direction, then first
        // train, then last train; rows 0 and 3 cover the two lines that stop here.
        RecyclerView trains = station.findViewById(R.id.rv_fra_base_info);
        assertEquals(List.of("1号线 往九联圩", "06:05", "22:35"), TravelFlow.texts(AppFlow.row(trains, 0)));
        assertEquals(List.of("2号线 往大蜀山", "06:07", "22:37"), TravelFlow.texts(AppFlow.row(trains, 3)));

        // Tapping this header row switches to the part of the screen holding the map picture and
        // the exit list.
        AppFlow.click(station.findViewById(R.id.rl_station_act_station_detail));
        android.widget.ImageView map = station.findViewById(R.id.iv_map_fra_station);
        assertTrue(map.isShown());
        // the station's map picture, from the server
        await(() -> map.getDrawable() != null);
        // The shown drawable must not come from the pic_load_fail resource.
        assertTrue(org.robolectric.Shadows.shadowOf(map.getDrawable()).getCreatedFromResId() != R.mipmap.pic_load_fail);
        // Row 1 of the exit list is the B exit, matching the two exits named in the description.
        assertTrue(TravelFlow.texts(AppFlow.row(station.findViewById(R.id.rv_fra_station), 1)).contains("B出入口"));
    }

    @Test
    public void theFavouriteNeedsALogInThenTogglesOnTheServer() throws Exception {
        StationDetailActivity station = station(guide());
        android.widget.ImageView star = station.findViewById(R.id.iv_collect_header);
        // With no one signed in, the star opens the login screen instead of toggling.
        // TravelFlow.opens keeps polling in case that start comes only after a server answer.
        assertEquals(LoginActivity.class.getName(), TravelFlow.opens(station, star).getComponent().getClassName());

        // After signIn, the same star now toggles the favourite.
        signIn("13900000401");
        AppFlow.click(star);
        // The star's drawable turning into icon_shoucang_023x marks the favourite as set; the
        // server table then holds one record carrying the station id 205.
        await(() -> org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_shoucang_023x);
        assertEquals("205", Store.table("stationCollec").all().get(0).get("stationId").getAsString());
        // A second tap removes the record, and the wait ends once the table is empty.
        AppFlow.click(star);
        await(() -> Store.table("stationCollec").all().isEmpty());
    }

    /**
     * buildActivity is needed because Robolectric records the started intent but does not launch
     * it. The wait covers the station list filling from the server.
     */
    private static StationGuideActivity guide() throws InterruptedException {
        com.valrivia.hfmetro.MainActivity main = AppFlow.start();
        Intent open = TravelFlow.tap(main, AppFlow.tab(main, 1).getView().findViewById(R.id.ll_guide_fra_page2));
        StationGuideActivity guide = Robolectric.buildActivity(StationGuideActivity.class, open).setup().get();
        await(() -> TravelFlow.rows(guide.findViewById(R.id.rv_station_act_station)) > 0);
        return guide;
    }

    /** 大东门 on 2号线, from the guide. */
    private static StationDetailActivity station(StationGuideActivity guide) throws InterruptedException {
        // 2号线 is selected first so that row 4 is 大东门, as in the first test.
        AppFlow.click(AppFlow.row(guide.findViewById(R.id.rv_line_act_station), 2));
        Intent open = TravelFlow.tap(guide, AppFlow.row(guide.findViewById(R.id.rv_station_act_station), 4));
        StationDetailActivity station = Robolectric.buildActivity(StationDetailActivity.class, open).setup().get();
        // The null check covers the moment before the info view exists; the wait ends once all 4
        // train rows are in.
        await(() -> station.findViewById(R.id.rv_fra_base_info) != null
                && TravelFlow.rows(station.findViewById(R.id.rv_fra_base_info)) == 4);
        return station;
    }

    /**
     * Collects each row's label, taken as the first TextView text found depth first.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < TravelFlow.rows(list); i++) {
            out.add(TravelFlow.texts(AppFlow.row(list, i)).get(0));
        }
        return out;
    }

    private static String text(StationDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
