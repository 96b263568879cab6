/*
 * Checks the favourites screen by inserting station and route rows for the signed-in user straight
 * into the stationCollec and lineCollec tables, then opening the screen from row lay1 of tab 4.
 * Child screens are built from the intents the list rows start, and once a child finishes,
 * AppFlow.result hands its result back so the list reloads. Station favourites also carry the
 * company address, saved into the userLocation table. Saved routes arrive in pages of 20, and
 * saved counts the adapter data rather than the visible rows.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** My favourites (mine tab): stations with home and company, and the saved routes, paged, each shown and unsaved. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest extends BackendTest {
    @Test
    public void favouriteStationsAreListedOneIsDroppedAndTheCompanyIsSet() throws Exception {
        String uid = signIn("13900000501").get("id").getAsString();
        // Two favourite stations are inserted for this user, and the list shows them in this
        // order.
        for (String[] s : new String[][]{{"205", "大东门"}, {"303", "合肥火车站"}}) {
            JsonObject c = TravelFlow.record(uid);
            c.addProperty("stationId", s[0]);
            c.addProperty("name", s[1]);
            Store.table("stationCollec").insert(c);
        }
        MyCollectActivity collect = open(AppFlow.start());
        RecyclerView stations = collect.findViewById(R.id.rv_fra_station_collect);
        await(() -> TravelFlow.rows(stations) == 2);
        assertEquals(List.of("大东门"), TravelFlow.texts(AppFlow.row(stations, 0)));

        // place chooses a company address for the field. The field then shows it with a suffix,
        // and the user's userLocation row receives its coordinates as a longitude,latitude string.
        TravelFlow.place(collect, collect.findViewById(R.id.tv_company_fra_station_collect), "政务中心");
        assertEquals("政务中心(地铁站)", ((TextView) collect.findViewById(R.id.tv_company_fra_station_collect)).getText().toString());
        await(() -> "117.223,31.817".equals(Store.table("userLocation").where("userId", uid).get(0).get("companyLocation").getAsString()));

        // Tapping the first row opens the station detail. Its star starts in the saved state, and
        // clicking it unsaves the station, leaving one row in the table.
        Intent request = TravelFlow.tap(collect, AppFlow.row(stations, 0));
        ActivityController<StationDetailActivity> station = Robolectric.buildActivity(StationDetailActivity.class, request).setup();
        android.widget.ImageView star = station.get().findViewById(R.id.iv_collect_header);
        await(() -> org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_shoucang_023x);
        AppFlow.click(star);
        await(() -> Store.table("stationCollec").all().size() == 1);
        // The station screen is taken through pause, stop and destroy before its result goes back
        // to the list, which then shows only the other station.
        station.pause().stop().destroy();
        AppFlow.result(collect, station.get());
        await(() -> TravelFlow.rows(stations) == 1);
        assertEquals(List.of("合肥火车站"), TravelFlow.texts(AppFlow.row(stations, 0)));
    }

    @Test
    public void savedRoutesComeInPagesAndOneIsShownThenUnsaved() throws Exception {
        String uid = signIn("13900000502").get("id").getAsString();
        for (int i = 1; i <= 21; i++) {
            JsonObject c = TravelFlow.record(uid);
            c.addProperty("createTime", String.format("2026-01-01 08:%02d:00", i));
            c.addProperty("startName", "2027-01-02 08:30");
            c.addProperty("lineName", "地铁2号线 " + i);
            c.addProperty("time", 900);
            c.addProperty("price", "2.0");
            c.addProperty("walk", 150);
            c.addProperty("detail", TravelFlow.DETAIL);
            Store.table("lineCollec").insert(c);
        }
        MyCollectActivity collect = open(AppFlow.start());
        AppFlow.click(collect.findViewById(R.id.tv_line_collect_act_my_collect));
        RecyclerView routes = collect.findViewById(R.id.rv_fra_line_collect);
        // The first page holds 20 entries.
        await(() -> saved(routes) == 20);
        // Fetching row 19 brings the end of the list into view, which is what triggers loading the
        // next page.
        AppFlow.row(routes, 19); // scrolled to the end: the next page comes
        await(() -> saved(routes) == 21);
        assertEquals(List.of("地铁2号线 21", "大约15分钟  |  票价¥2.0  |  步行150米"), TravelFlow.texts(AppFlow.row(routes, 0)));

        Intent request = TravelFlow.tap(collect, AppFlow.row(routes, 0));
        LineCollectDetail detail = Robolectric.buildActivity(LineCollectDetail.class, request).setup().get();
        RecyclerView legs = detail.findViewById(R.id.rv);
        await(() -> TravelFlow.rows(legs) == 3);
        // startName is shown here as the departure time.
        assertEquals("出发时间 2027-01-02 08:30", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) AppFlow.row(legs, i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("我的位置", "步行150米 约2分钟", "地铁2号线(大蜀山--龙岗)"), names);

        TravelFlow.tap(detail, detail.findViewById(R.id.iv_collect_header));
        await(detail::isFinishing);
        assertEquals(20, Store.table("lineCollec").all().size());
        AppFlow.result(collect, detail);
        await(() -> saved(routes) == 20 && !TravelFlow.texts(AppFlow.row(routes, 0)).contains("地铁2号线 21"));
    }

    /** MyCollectActivity from the mine tab. */
    private static MyCollectActivity open(MainActivity main) throws InterruptedException {
        View mine = AppFlow.tab(main, 4).getView();
        // The screen is built from the intent the lay1 row started, and AppFlow.idle then runs
        // before it is returned.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class,
                TravelFlow.tap(main, mine.findViewById(R.id.lay1))).setup().get();
        AppFlow.idle();
        return collect;
    }

    /**
     * Counts the adapter's loaded data rather than laid-out rows, so entries not yet scrolled into
     * view are counted too.
     */
    private static int saved(RecyclerView routes) {
        return ((BaseQuickAdapter<?, ?>) routes.getAdapter()).getData().size();
    }
}

