/*
 * Tests FindLostActivity opened from the home grid: its paged list of finds, the keyword search
 * fired by the IME search action, and the SiftActivity filter screen whose result is handed back
 * to the list. title reads a row's title text and gives an empty string while that row is not
 * bound, so awaits can poll it without failing.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;
import backend.Store;

/** Lost and found: the paged list, the keyword search and the filter screen with its station list. */
@RunWith(RobolectricTestRunner.class)
public class FindLostTest extends BackendTest {

    @Test
    public void searchByKeywordPagesThroughTheFinds() throws Exception {
        // Twenty-five umbrella finds at 三里街, one for each day from March 1 to 25, are added to the
        // finds the store already holds.
        for (int day = 1; day <= 25; day++) {
            Store.table("laf").insert(JsonParser.parseString("{goodsTypeName:'日用品类（雨伞、玩具、杂物等）',goodsStatus:'正常',"
                    + "lineName:'2号线',stationName:'三里街',materialEvidence:'雨伞" + day + "',pickupDate:'2025-03-"
                    + (day < 10 ? "0" : "") + day + "'}").getAsJsonObject());
        }
        FindLostActivity lost = HomeFlow.open("失物招领", FindLostActivity.class);
        RecyclerView rows = lost.findViewById(R.id.rv_1);
        BaseQuickAdapter<?, ?> finds = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        await(() -> finds.getData().size() == 20); // 29 finds, pages of 20
        // The newest pickup comes first: the April 6 find stands ahead of every March umbrella.
        assertEquals("04月06日1号线大东门拾获灰色双肩包", title(rows, 0));

        EditText keyword = lost.findViewById(R.id.editText);
        keyword.setText("雨伞");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results are newest first as well, so the find of March 25 heads the list.
        await(() -> title(rows, 0).endsWith("雨伞25"));
        // The search keeps the page size of 20, so its 25 matches take two pages.
        assertEquals(20, finds.getData().size());
        rows.scrollToPosition(19); // the last row asks for the next page
        await(() -> finds.getData().size() == 25);
        rows.scrollToPosition(24);
        AppFlow.idle();
        // The last row is the oldest umbrella; a title joins the month and day, the line, the
        // station, "拾获" and the evidence text.
        assertEquals("03月01日2号线三里街拾获雨伞1", title(rows, 24));
    }

    @Test
    public void filtersNarrowTheFindsAndClearBringsThemBack() throws Exception {
        FindLostActivity lost = HomeFlow.open("失物招领", FindLostActivity.class);
        BaseQuickAdapter<?, ?> finds = (BaseQuickAdapter<?, ?>) ((RecyclerView) lost.findViewById(R.id.rv_1)).getAdapter();
        await(() -> finds.getData().size() > 1);
        int all = finds.getData().size();
        AppFlow.tap(lost.findViewById(R.id.iv_collect_header));
        SiftActivity sift = AppFlow.open(lost, SiftActivity.class);
        AppFlow.tap(sift.findViewById(R.id.tv_good_type_act_sift));
        HomeFlow.pick(sift, "包");
        AppFlow.tap(sift.findViewById(R.id.tv_statue_act_sift));
        HomeFlow.pick(sift, "正常");
        AppFlow.tap(sift.findViewById(R.id.tv_time_act_sift));
        // The date is picked as year, month and day in turn; the field then shows 2025/04/06 with
        // a padded month and day.
        HomeFlow.pick(sift, "2025", "4", "6");
        AppFlow.tap(sift.findViewById(R.id.tv_address_act_sift)); // stations of laf/GetAllStationV2
        HomeFlow.pick(sift, "大东门");
        assertEquals("2025/04/06", ((TextView) sift.findViewById(R.id.tv_time_act_sift)).getText().toString());
        AppFlow.tap(sift.findViewById(R.id.tv_sure_act_sift));
        AppFlow.result(lost, sift);
        // Type 包, status 正常, the date and the station together leave a single find.
        await(() -> finds.getData().size() == 1);
        assertEquals("04月06日1号线大东门拾获灰色双肩包", title((RecyclerView) lost.findViewById(R.id.rv_1), 0));

        AppFlow.tap(lost.findViewById(R.id.iv_collect_header)); // the filters stay set
        sift = AppFlow.open(lost, SiftActivity.class);
        // The reopened filter screen still shows the station chosen before.
        assertEquals("大东门", ((TextView) sift.findViewById(R.id.tv_address_act_sift)).getText().toString());
        AppFlow.tap(sift.findViewById(R.id.tv_clear_act_sift));
        AppFlow.result(lost, sift);
        // Clearing and handing the result back restores the unfiltered count taken at the start.
        await(() -> finds.getData().size() == all);
    }

    private static String title(RecyclerView rows, int position) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        // Returns an empty string while the row is not bound, so a poll keeps waiting instead of
        // failing.
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_tittle_item_lost_find)).getText().toString();
    }
}
