/*
 * Covers the line screens reached from two entries. The home banner's 时刻表 item and tab 1's line
 * query entry both open TimeTableActivity with 3 line rows, which lines() waits for; only the
 * title differs. From the timetable, a line row opens TimeTableDetailActivity, whose direction
 * rows swap the times list in place. From the line query, a row opens LineQueryActivity with that
 * line's stations, and a station row there opens StationDetailActivity.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendTest;

/** The lines: the home tab's timetable (per direction) and line map, the travel tab's line query (a line's stations). */
@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest extends BackendTest {

    @Test
    public void theTimetableShowsEachDirectionsFirstAndLastTrains() throws Exception {
        MainActivity main = AppFlow.start();
        View banner = AppFlow.tab(main, 0).getView().findViewById(R.id.banner_layout_fra_page1);
        // The banner item is found by its 时刻表 label, and its parent is the view that takes the
        // tap.
        TimeTableActivity lines = lines(main, (View) AppFlow.withText(banner, "时刻表").getParent());
        assertEquals("时刻表", ((TextView) lines.findViewById(R.id.tv_tittle_header)).getText().toString());
        RecyclerView list = lines.findViewById(R.id.rv_act_line_query);
        // subList(1, 3) skips the row's first text and keeps the line name and its two ends.
        assertEquals(List.of("1号线", "合肥火车站-九联圩"), TravelFlow.texts(AppFlow.row(list, 0)).subList(1, 3));

        // the line map, full screen
        TravelFlow.tap(lines, lines.findViewById(R.id.iv_act_line_query));
        // Tapping the map icon shows the map in a dialog instead of starting a screen, so the
        // latest dialog is inspected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageView map = AppFlow.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class).get(0);
        // The map arrives asynchronously; a BitmapDrawable shows the picture has loaded.
        await(() -> map.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        Intent open = TravelFlow.tap(lines, AppFlow.row(list, 0));
        TimeTableDetailActivity table = Robolectric.buildActivity(TimeTableDetailActivity.class, open).setup().get();
        RecyclerView times = table.findViewById(R.id.rv_act_time_table);
        // 1号线 lists 9 stations in the chosen direction.
        await(() -> TravelFlow.rows(times) == 9);
        // The screen opens on the direction toward 合肥火车站, so the list starts at the far end, 九联圩
        // (06:00 to 22:30); row 1 runs two minutes later.
        assertEquals("往合肥火车站", ((TextView) table.findViewById(R.id.tv_station1_act_time_table_detail)).getText().toString());
        assertEquals(List.of("九联圩", "06:00", "22:30"), TravelFlow.texts(AppFlow.row(times, 0)));
        assertEquals(List.of("塘西河公园", "06:02", "22:32"), TravelFlow.texts(AppFlow.row(times, 1)));

        // Tapping the second direction refills the same list in reverse. It starts at 合肥火车站 and
        // reaches 合工大南区 at row 7, 17 minutes after the first stop.
        TravelFlow.tap(table, table.findViewById(R.id.rl_station2_act_time_table_detail));
        assertEquals(List.of("合肥火车站", "06:00", "22:30"), TravelFlow.texts(AppFlow.row(times, 0)));
        assertEquals(List.of("合工大南区", "06:17", "22:47"), TravelFlow.texts(AppFlow.row(times, 7)));
    }

    @Test
    public void theLineQueryListsALinesStationsWithTheirLinesAndOpensOne() throws Exception {
        MainActivity main = AppFlow.start();
        View page = AppFlow.tab(main, 1).getView();
        // The line query entry opens the same activity as the timetable, told apart by the title
        // asserted next.
        TimeTableActivity lines = lines(main, page.findViewById(R.id.ll_path_search_fra_page2));
        assertEquals("线路查询", ((TextView) lines.findViewById(R.id.tv_tittle_header)).getText().toString());

        // Row 1 is 2号线, whose 8 stations the next screen waits for.
        Intent open = TravelFlow.tap(lines, AppFlow.row(lines.findViewById(R.id.rv_act_line_query), 1));
        LineQueryActivity line = Robolectric.buildActivity(LineQueryActivity.class, open).setup().get();
        assertEquals("2号线", ((TextView) line.findViewById(R.id.tv_tittle_header)).getText().toString());
        RecyclerView stations = line.findViewById(R.id.rv_act_station_query);
        await(() -> TravelFlow.rows(stations) == 8);
        // 大东门: 4 stops from 大蜀山, 3 from 龙岗; 1号线 stops there too
        View east = AppFlow.row(stations, 4);
        assertEquals("大东门", ((TextView) east.findViewById(R.id.tv_station_item_rv_station_query)).getText().toString());
        assertEquals("首班：06:07 ～ 末班：22:40", ((TextView) east.findViewById(R.id.tv_start_end_item_rv_station_query)).getText().toString());
        // The row's badges show the digits of both lines that stop at 大东门.
        assertTrue(TravelFlow.texts(east).containsAll(List.of("1", "2")));

        Intent detail = TravelFlow.tap(line, east);
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id matches the one the station guide sends for 大东门.
        assertEquals("205", detail.getStringExtra("stationId"));
    }

    /**
     * Taps the entry, builds the started TimeTableActivity from its intent, and waits for its 3
     * line rows.
     */
    private static TimeTableActivity lines(MainActivity main, View entry) throws InterruptedException {
        Intent open = TravelFlow.tap(main, entry);
        TimeTableActivity lines = Robolectric.buildActivity(TimeTableActivity.class, open).setup().get();
        await(() -> TravelFlow.rows(lines.findViewById(R.id.rv_act_line_query)) == 3);
        return lines;
    }
}
