/*
 * Drives the travel tab of MainActivity under Robolectric against the BackendTest backend. Each
 * test starts the app with AppFlow.start, opens tab index 1 as a Page2Fragment, fills the start
 * and end labels through TravelFlow, then checks the labels and the Tip extras of the intent the
 * tab starts. A null query fills a field with my position. A place name is searched, and
 * MapInputActivity offers its history row and its home entry. Home and company live in the
 * backend's userLocation table, and when one is missing a dialog leads to MyCollectActivity.
 */
package com.valrivia.hfmetro.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.travel.MapInputActivity;
import com.valrivia.hfmetro.ui.activity.travel.MyCollectActivity;
import com.valrivia.hfmetro.ui.activity.travel.TravelActivity;
import com.valrivia.hfmetro.ui.activity.travel.TravelFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;

/** The travel tab: where I am, the start and the end (search, history, my position), swapping them, home and company. */
@RunWith(RobolectricTestRunner.class)
public class Page2FragmentTest extends BackendTest {

    /**
     * Both fields are filled, and the search button must hand both places to TravelActivity as the
     * Tip extras "tipStart" and "tipEnd".
     */
    @Test
    public void myPositionAndASearchedPlaceGoToThePlanner() throws Exception {
        MainActivity main = AppFlow.start();
        Page2Fragment page = (Page2Fragment) AppFlow.tab(main, 1);

        TravelFlow.place(main, page.getView().findViewById(R.id.tv_pos_start_fra_page2), null);
        TravelFlow.place(main, page.getView().findViewById(R.id.tv_pos_end_fra_page2), "大蜀山");
        assertEquals("我的位置", text(page, R.id.tv_pos_start_fra_page2));
        assertEquals("大蜀山(地铁站)", text(page, R.id.tv_pos_end_fra_page2));

        // TravelFlow.tap returns the intent that the tap started, so its component names the
        // screen that opened.
        Intent plan = TravelFlow.tap(main, page.getView().findViewById(R.id.ll_search_fra_page2));
        assertEquals(TravelActivity.class.getName(), plan.getComponent().getClassName());
        Tip start = plan.getParcelableExtra("tipStart"), end = plan.getParcelableExtra("tipEnd");
        // my position is the device's fix, as the tab's location client got it
        assertEquals(new AMapLocationClient(main).getLastKnownLocation().getLatitude(), start.getPoint().getLatitude(), 1e-9);
        // The position Tip carries the city name as its address.
        assertEquals("合肥市", start.getAddress());
        // The end keeps the searched place's latitude, compared to within 1e-6.
        assertEquals(31.8475, end.getPoint().getLatitude(), 1e-6);
    }

    @Test
    public void aPickedPlaceIsOfferedAgainAndTheEndsSwap() throws Exception {
        MainActivity main = AppFlow.start();
        Page2Fragment page = (Page2Fragment) AppFlow.tab(main, 1);
        // Picking a start first puts that place at the top of the picker's history, which is what
        // row 0 is expected to hold below.
        TravelFlow.place(main, page.getView().findViewById(R.id.tv_pos_start_fra_page2), "三里庵");
        Intent request = TravelFlow.tap(main, page.getView().findViewById(R.id.tv_pos_end_fra_page2));
        // Robolectric only records a started activity, so the picker is built by hand from the
        // recorded intent.
        MapInputActivity input = Robolectric.buildActivity(MapInputActivity.class, request).setup().get();
        RecyclerView history = input.findViewById(R.id.rv_act_map_input);
        AppFlow.click(AppFlow.row(history, 0));
        // AppFlow.result passes the picker's result back to main, and that result fills the end
        // label.
        AppFlow.result(main, input);
        assertEquals("三里庵(地铁站)", text(page, R.id.tv_pos_end_fra_page2));

        TravelFlow.place(main, page.getView().findViewById(R.id.tv_pos_start_fra_page2), "龙岗");
        // The swap button exchanges the two labels, so the start now holds the place picked
        // earlier.
        AppFlow.click(page.getView().findViewById(R.id.iv_change_fra_page2));
        assertEquals("三里庵(地铁站)", text(page, R.id.tv_pos_start_fra_page2));
        assertEquals("龙岗(地铁站)", text(page, R.id.tv_pos_end_fra_page2));
    }

    @Test
    public void noHomeYetLeadsToMyFavouritesWhereItIsSetThenHomePlansTheRoute() throws Exception {
        // The id from the signed-in record keys the userLocation row that is checked after home is
        // set.
        String uid = signIn("13900000201").get("id").getAsString();
        MainActivity main = AppFlow.start();
        Page2Fragment page = (Page2Fragment) AppFlow.tab(main, 1);
        TravelFlow.tap(main, page.getView().findViewById(R.id.ll_home_fra_page2));
        // With no home stored, the tap raises the question dialog, and confirming it must open the
        // favourites screen.
        await(() -> asks("您还未设置家的地址,是否马上去设置"));
        TravelFlow.pick("确定");
        MyCollectActivity collect = AppFlow.open(main, MyCollectActivity.class);

        TravelFlow.place(collect, collect.findViewById(R.id.tv_home_fra_station_collect), "合肥火车站");
        assertEquals("合肥火车站(地铁站)", text(collect, R.id.tv_home_fra_station_collect));
        // Setting home is saved to the backend as "longitude,latitude" text, here
        // "117.3075,31.8835". The await holds until that write lands.
        await(() -> backend.Store.table("userLocation").where("userId", uid).get(0).get("homeLocation").getAsString().equals("117.3075,31.8835"));

        // Once home exists, the same button plans at once. The started intent's "tipEnd" is the
        // saved place, at longitude 117.3075.
        Tip end = TravelFlow.opens(main, page.getView().findViewById(R.id.ll_home_fra_page2)).getParcelableExtra("tipEnd");
        assertEquals("合肥火车站(地铁站)", end.getName());
        assertEquals(117.3075, end.getPoint().getLongitude(), 1e-6);
    }

    @Test
    public void thePlacePickerOffersHomeAndAsksForAMissingCompany() throws Exception {
        // Seeds a home and an empty company before the app starts, so the picker shows home as
        // ready and company as missing.
        JsonObject where = TravelFlow.record(signIn("13900000202").get("id").getAsString());
        where.addProperty("homeName", "合肥火车站(地铁站)");
        where.addProperty("homeLocation", "117.3075,31.8835");
        where.addProperty("companyName", "");
        where.addProperty("companyLocation", "");
        backend.Store.table("userLocation").insert(where);
        MainActivity main = AppFlow.start();
        Page2Fragment page = (Page2Fragment) AppFlow.tab(main, 1);
        Intent request = TravelFlow.tap(main, page.getView().findViewById(R.id.tv_pos_start_fra_page2));
        MapInputActivity input = Robolectric.buildActivity(MapInputActivity.class, request).setup().get();
        // The picker loads home from the backend after it is built, so the label is awaited rather
        // than read at once.
        await(() -> "合肥火车站(地铁站)".equals(text(input, R.id.tv_home_act_map_input)));
        TravelFlow.tap(input, input.findViewById(R.id.ll_home_act_map_input));
        AppFlow.result(main, input);
        assertEquals("合肥火车站(地铁站)", text(page, R.id.tv_pos_start_fra_page2));

        // A second picker, requested by the end field, is used to test the missing company.
        MapInputActivity again = Robolectric.buildActivity(MapInputActivity.class,
                TravelFlow.tap(main, page.getView().findViewById(R.id.tv_pos_end_fra_page2))).setup().get();
        TravelFlow.tap(again, again.findViewById(R.id.ll_company_act_map_input));
        await(() -> asks("您还未设置公司的地址,是否马上去设置"));
        TravelFlow.pick("确定");
        // Reaching MyCollectActivity from the picker after confirming is the check here.
        AppFlow.open(again, MyCollectActivity.class);
    }

    /** The popup shown last asks this. */
    private static boolean asks(String question) {
        // ShadowDialog keeps the most recently shown dialog. It is null before any dialog appears,
        // which makes the check false.
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The question only has to appear among the texts gathered from the dialog's view tree.
        return popup != null && TravelFlow.texts(popup.getWindow().getDecorView()).contains(question);
    }

    /**
     * A wrong id or a view that isn't a TextView makes the cast fail, rather than the helper
     * returning a value.
     */
    private static String text(Page2Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
