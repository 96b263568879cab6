/*
 * Checks AMapUtil's route text and the planner's path list in TravelActivity. Paths are built by
 * the Legs helpers: path takes a duration in seconds, a walking distance in metres and the rides,
 * and ride takes a line name and a line type. The first test checks a path's title, summary, metro
 * check and friendly time and length. The second feeds a search result to onBusRouteSearched, then
 * checks which paths are kept and what each suggest choice puts first.
 */
package com.valrivia.hfmetro.utils.map;

import static com.amap.api.services.route.Legs.path;
import static com.amap.api.services.route.Legs.ride;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.travel.TravelActivity;
import com.valrivia.hfmetro.ui.activity.travel.TravelFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;

/** The route rules: a path's title and summary, metro paths only, and the path each choice puts first. */
@RunWith(RobolectricTestRunner.class)
public class AMapUtilTest extends BackendTest {
    private static final String METRO = "地铁线路", BUS = "普通公交";

    @Test
    public void aPathIsTitledByItsLinesAndCountsAsMetroOnlyWithoutABus() {
        BusPath mixed = path(3900, 1234, ride("地铁1号线(合肥火车站--九联圩)", METRO), ride("12路(火车站--南站)", BUS));
        // The title drops the bracketed stops from each line name and joins the lines with " > ".
        assertEquals("地铁1号线 > 12路", AMapUtil.getBusPathTitle(mixed));
        // 3900 seconds gives 1 hour 5 minutes, and 1234 metres of walking gives 1.2 km.
        assertEquals("大约1小时5分钟  |  票价¥3.0  |  步行1.2公里", AMapUtil.getBusPathDes(mixed));
        assertTrue(AMapUtil.containSubway(mixed));
        // A path with a metro leg and a bus leg counts as containing the subway, while one whose
        // second leg has an empty type does not.
        assertFalse(AMapUtil.containSubway(path(59, 999, ride("地铁1号线", METRO), ride("轨道交通3号线", ""))));
        // 59 seconds rounds up to one minute, and distances under 1000 m stay in metres.
        assertEquals("1分钟", AMapUtil.getFriendlyTime(59));
        assertEquals("999米", AMapUtil.getFriendlyLength(999));
    }

    @Test
    public void thePlannerKeepsMetroPathsAndEachChoiceBringsItsBestFirst() throws Exception {
        TravelActivity travel = TravelFlow.plan(AppFlow.start(), "铜陵北路", "三里街");
        BusPath first = path(1500, 300, ride("地铁1号线", METRO), ride("地铁2号线", METRO));
        BusPath walkLess = path(2000, 50, ride("地铁1号线", METRO), ride("地铁3号线", METRO));
        BusPath fast = path(1000, 500, ride("地铁3号线", METRO), ride("地铁2号线", METRO));
        BusPath fewChanges = path(2500, 800, ride("地铁2号线", METRO));
        List<BusPath> paths = new ArrayList<>(List.of(path(500, 10, ride("12路", BUS)), first, walkLess,
                path(400, 0, ride("地铁1号线", METRO), ride("12路", BUS)), fast, fewChanges));
        travel.onBusRouteSearched(new BusRouteResult(new LatLonPoint(31.9, 117.277), new LatLonPoint(31.874, 117.308), paths),
                AMapException.CODE_AMAP_SUCCESS);
        // Both paths that ride "12路" are dropped, and the four metro-only paths keep their given
        // order.
        assertEquals(List.of("地铁1号线 > 地铁2号线", "地铁1号线 > 地铁3号线", "地铁3号线 > 地铁2号线", "地铁2号线"), TravelFlow.titles(travel));

        // Choice 2 brings the least walking first (50 m), choice 3 the fewest rides (one line),
        // and choice 0 the shortest time (1000 s).
        String[][] choices = {{"2", "地铁1号线 > 地铁3号线"}, {"3", "地铁2号线"}, {"0", "地铁3号线 > 地铁2号线"}};
        for (String[] choice : choices) {
            TravelFlow.tap(travel, travel.findViewById(R.id.ll_suggest_act_travel));
            TravelFlow.pick("确定", Integer.parseInt(choice[0]));
            assertEquals(choice[1], TravelFlow.titles(travel).get(0));
        }
    }
}
