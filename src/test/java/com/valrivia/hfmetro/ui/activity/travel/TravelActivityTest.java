/*
 * Checks the route planning screen on one fixed trip from 铜陵北路 to 三里街, reached through
 * TravelFlow.plan, which picks both places by search and taps 查询. Route titles read by
 * TravelFlow.titles are compared with the two known routes FAST and FEW_CHANGES. The order is
 * checked first as it comes back, then after changing the sort choice, and again after swapping
 * the ends; a separate test covers the departure time picker.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.BackendTest;

/** Planning: the metro routes between the two places, re-sorted by the choices, the departure time, the ends swapped. */
@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest extends BackendTest {
    // fewest stops (3 lines) and fewest changes (2 lines)
    private static final String FAST = "地铁3号线 > 地铁1号线 > 地铁2号线", FEW_CHANGES = "地铁3号线 > 地铁2号线";

    @Test
    public void metroRoutesAreListedAndReSortedByTheChoices() throws Exception {
        TravelActivity travel = TravelFlow.plan(AppFlow.start(), "铜陵北路", "三里街");
        // The default order puts the fewest-stops route first.
        assertEquals(List.of(FAST, FEW_CHANGES), TravelFlow.titles(travel));

        TravelFlow.tap(travel, travel.findViewById(R.id.ll_suggest_act_travel));
        // Setting the choice wheel to 3 and confirming selects 换乘少, which flips the order.
        TravelFlow.pick("确定", 3);
        assertEquals("换乘少", ((TextView) travel.findViewById(R.id.tv_suggest_act_travel)).getText().toString());
        assertEquals(List.of(FEW_CHANGES, FAST), TravelFlow.titles(travel));

        // the top row's detail: its legs, its two rides drawn
        PathDetailActivity detail = PathDetailActivityTest.detail(travel);
        // The detail opened from the top row, now FEW_CHANGES, names 地铁3号线 but not 地铁1号线.
        String legs = TravelFlow.texts(detail.findViewById(R.id.bus_segment_list)).toString();
        assertTrue(legs, legs.contains("地铁3号线") && !legs.contains("地铁1号线"));
        // Only solid polylines are counted: two, one per ride of that route.
        await(() -> ((MapView) detail.findViewById(R.id.route_plan_map)).getMap().getPolylines().stream()
                .filter(line -> !line.isDottedLine()).count() == 2);
    }

    @Test
    public void aDepartureInThePastIsRefusedALaterOneTaken() throws Exception {
        TravelActivity travel = TravelFlow.plan(AppFlow.start(), "铜陵北路", "三里街");
        TextView time = travel.findViewById(R.id.tv_time_act_travel);
        String before = time.getText().toString();
        Calendar c = Calendar.getInstance();

        TravelFlow.tap(travel, travel.findViewById(R.id.ll_go_now_act_travel));
        // The wheel takes months from 1, while Calendar counts from 0, hence the +1. Today at
        // 00:00 lies in the past, so a toast with error_choice_time shows and the label keeps its
        // old text.
        TravelFlow.pick("确定", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0);
        assertEquals(travel.getString(R.string.error_choice_time), ShadowToast.getTextOfLatestToast());
        assertEquals(before, time.getText().toString());

        TravelFlow.tap(travel, travel.findViewById(R.id.ll_go_now_act_travel));
        // A time in the next year is in the future in any case; the label then reads the date and
        // time followed by 出发.
        TravelFlow.pick("确定", c.get(Calendar.YEAR) + 1, 1, 2, 8, 30);
        assertEquals((c.get(Calendar.YEAR) + 1) + "-01-02 08:30出发", time.getText().toString());
    }

    @Test
    public void swappingTheEndsPlansTheWayBack() throws Exception {
        TravelActivity travel = TravelFlow.plan(AppFlow.start(), "铜陵北路", "三里街");
        TravelFlow.tap(travel, travel.findViewById(R.id.iv_change_fra_page2));
        assertEquals("三里街(地铁站)", ((TextView) travel.findViewById(R.id.tv_pos_start_act_travel)).getText().toString());
        // The list is replanned asynchronously. Swapping the ends reverses each route's order of
        // lines.
        await(() -> TravelFlow.titles(travel).get(0).startsWith("地铁2号线"));
        assertEquals(List.of("地铁2号线 > 地铁1号线 > 地铁3号线", "地铁2号线 > 地铁3号线"), TravelFlow.titles(travel));
    }
}
