/*
 * Seeds ride records in the backend store, drives the app from a main tab into RecordActivity, and
 * checks the title, row texts, fees and paging. The static helpers build on one another: ride and
 * across insert rows into the store, records opens the screen and waits for its first row, text
 * and rows read the list, and more scrolls to the end and waits for the loaded count to reach a
 * given number. Each test signs in first, so the seeded rows carry that user's id.
 */
package com.valrivia.hfmetro.ui.activity.code;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;
import backend.Store;

/** Ride records: from the ride-code tab per city (type 1) and as footprints from the mine tab (type 2). */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest extends BackendTest {

    /** A trip "A<app>-<day> —> B<app>-<day>" for 2 yuan, as Hefei ("0") or a city's gates report it. */
    private static void ride(String uid, String app, int day) {
        // Entry and exit fall on the same day, half an hour apart; the day is zero-padded, so day
        // 5 gives 2024-05-05 08:00:00 in and 08:30:00 out.
        String in = String.format("2024-05-%02d 08:00:00", day), out = String.format("2024-05-%02d 08:30:00", day);
        JsonObject t = new JsonObject();
        t.addProperty("userId", uid);
        // App "0" writes to the trip table with the long field names and no connectAppId; any
        // other app writes to connectTrip with the short names, so each city's reader is tested
        // against its own field set.
        boolean hefei = app.equals("0");
        if (!hefei) {
            t.addProperty("connectAppId", app);
        }
        t.addProperty(hefei ? "entryStationName" : "entry", "A" + app + "-" + day);
        t.addProperty(hefei ? "exitStationName" : "exit", "B" + app + "-" + day);
        t.addProperty(hefei ? "entryTimeStamp" : "entryTime", in);
        t.addProperty(hefei ? "exitTimeStamp" : "exitTime", out);
        // The amount is stored as 200, and the tests expect "-2.00元" on screen for it.
        t.addProperty(hefei ? "transAmount" : "amount", 200);
        Store.table(hefei ? "trip" : "connectTrip").insert(t);
    }

    /** A Wenzhou gate's scan of the user's code (7 in, 8 out). */
    private static void across(String uid, int type, String station, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("guidUser", uid);
        a.addProperty("GuidAcross", station);
        a.addProperty("Type", type);
        a.addProperty("StationName", station);
        a.addProperty("TimeAcross", time);
        Store.table("itpsAcross").insert(a);
    }

    /** The records a tap on the tab's entry opens, once the first page is in. */
    private static RecordActivity records(int tab, int entry) throws InterruptedException {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, tab).getView().findViewById(entry));
        RecordActivity records = AppFlow.open(main, RecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // The first row's holder exists only once the first page has been loaded and laid out, so
        // waiting on it keeps the reads that follow from seeing an empty list.
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return records;
    }

    private static String text(RecordActivity records, int position, int id) {
        RecyclerView rv = records.findViewById(R.id.rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(RecordActivity records) {
        // This counts loaded records, which the last test compares with the adapter's item count
        // to tell when the list has ended.
        return ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.rv)).getAdapter()).getDataSize();
    }

    /** Scrolling to the end asks for the next page. */
    private static void more(RecordActivity records, int expected) throws InterruptedException {
        RecyclerView rv = records.findViewById(R.id.rv);
        // Scrolling to the last adapter position is what asks for the next page; the wait then
        // holds until the loaded count equals expected.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        await(() -> rows(records) == expected);
    }

    @Test
    public void hefeiRideRecordsComeNewestFirstTenAPage() throws Exception {
        String uid = signIn("13900000011").get("id").getAsString();
        // Twelve rides, one per day, give a full first page of ten and two more on the second
        // page.
        for (int day = 1; day <= 12; day++) {
            ride(uid, "0", day);
        }
        RecordActivity records = records(2, R.id.tv_center_record);
        assertEquals("乘车记录", ((TextView) records.findViewById(R.id.tv_tittle_header)).getText().toString());
        assertEquals(10, rows(records));
        // Day 12 is the newest ride, so it heads the list.
        assertEquals("A0-12 —> B0-12", text(records, 0, R.id.tv1));
        assertEquals("-2.00元", text(records, 0, R.id.tv_fee));
        assertEquals("出站时间：2024.05.12 08:30", text(records, 0, R.id.tv_time2));
        more(records, 12);
    }

    @Test
    public void footprintsFromTheMineTabShowEntryAndExitWithoutFares() throws Exception {
        ride(signIn("13900000012").get("id").getAsString(), "0", 1);
        RecordActivity records = records(4, R.id.lay_zuji);
        assertEquals("我的足迹", ((TextView) records.findViewById(R.id.tv_tittle_header)).getText().toString());
        assertEquals("进站时间：2024.05.01 08:00", text(records, 0, R.id.tv_time1));
        // Footprints leave the fee field empty even though the ride was stored with an amount.
        assertEquals("", text(records, 0, R.id.tv_fee));
    }

    @Test
    public void eachCitysRecordsAreReadInItsOwnFields() throws Exception {
        String uid = signIn("13900000013").get("id").getAsString();
        for (int day = 1; day <= 11; day++) {
            ride(uid, "2", day);
        }
        // Apps 5, 4 and 6 get one day-1 ride each; app 3 gets none here and is seeded only through
        // the two gate scans below.
        for (String app : new String[]{"5", "4", "6"}) {
            ride(uid, app, 1);
        }
        across(uid, 7, "A3-1", "2024-05-01 08:00:00");
        across(uid, 8, "B3-1", "2024-05-01 08:30:00");
        String[] apps = {"2", "3", "5", "4", "6"}; // ride codes 1 Shanghai .. 5 Nanjing
        for (int code = 1; code <= 5; code++) {
            UserInfoMgr.saveSelectRideCode(code);
            RecordActivity records = records(2, R.id.tv_center_record);
            // For code 1 (app "2", eleven rides) the newest trip is day 11; every other code has a
            // single day-1 trip, e.g. code 2 expects "A3-1 —> B3-1", built from the across scans.
            String trip = "A" + apps[code - 1] + "-" + (code == 1 ? 11 : 1);
            assertEquals(trip + " —> B" + trip.substring(1), text(records, 0, R.id.tv1));
            assertEquals("-2.00元", text(records, 0, R.id.tv_fee));
            if (code == 1) { // Shanghai pages by the last flow id seen
                assertEquals(10, rows(records));
                more(records, 11);
            }
            // the next page comes back empty and ends the list (before the city changes under it)
            RecyclerView rv = records.findViewById(R.id.rv);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // The wait ends when the adapter's item count matches the loaded records, which this
            // test takes as the list having stopped after the empty page.
            await(() -> rv.getAdapter().getItemCount() == rows(records));
        }
    }
}
