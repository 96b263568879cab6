package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.fragment.Page2Fragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;

/** The travel screens' steps for the tests: places picked on Page2, rows, pickers, results. */
public final class TravelFlow {
    /** A route's legs as the route detail screen sends them (a walk, then a ride). */
    public static final String DETAIL = "[{\"type\":\"walk\",\"startName\":\"我的位置\",\"walkInfo\":\"步行150米 约2分钟\"},"
            + "{\"type\":\"busline\",\"startName\":\"大东门\",\"endName\":\"三里街\",\"lineInfo\":\"地铁2号线(大蜀山--龙岗)\","
            + "\"changeInfo\":\"\",\"timeInfo\":\"首班：06:10:00 ～ 末班：22:40:00\",\"stationList\":[]}]";

    private TravelFlow() {
    }

    /** A record of the user's as the server keeps it. */
    public static com.google.gson.JsonObject record(String uid) {
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        c.addProperty("userId", uid);
        c.addProperty("createTime", backend.Store.now());
        return c;
    }

    /** Page2 with the start (null: 我的位置) and end picked by POI search, then 查询: the planning screen. */
    public static TravelActivity plan(MainActivity main, String from, String to) throws InterruptedException {
        Page2Fragment page = (Page2Fragment) AppFlow.tab(main, 1);
        place(main, page.getView().findViewById(R.id.tv_pos_start_fra_page2), from);
        place(main, page.getView().findViewById(R.id.tv_pos_end_fra_page2), to);
        AppFlow.click(page.getView().findViewById(R.id.ll_search_fra_page2));
        TravelActivity travel = AppFlow.open(main, TravelActivity.class);
        BackendTest.await(() -> rows(travel.findViewById(R.id.rv_act_travel)) > 0);
        return travel;
    }

    /** The routes as listed, by their titles. */
    public static List<String> titles(TravelActivity travel) {
        RecyclerView list = travel.findViewById(R.id.rv_act_travel);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            out.add(((TextView) AppFlow.row(list, i).findViewById(R.id.tv_detail_item_path)).getText().toString());
        }
        return out;
    }

    /** Taps the field, searches the place in MapInputActivity and takes the first hit (null: 我的位置). */
    public static void place(Activity host, View field, String keyword) throws InterruptedException {
        Intent request = tap(host, field);
        MapInputActivity input = org.robolectric.Robolectric.buildActivity(MapInputActivity.class, request).setup().get();
        RecyclerView list = input.findViewById(R.id.rv_act_map_input);
        RecyclerView.Adapter<?> history = list.getAdapter();
        ((EditText) input.findViewById(R.id.et_act_map_input)).setText(keyword == null ? "合肥" : keyword);
        BackendTest.await(() -> list.getAdapter() != history && rows(list) > 0);
        AppFlow.click(keyword == null ? input.findViewById(R.id.ll_my_position_act_map_input) : AppFlow.row(list, 0));
        AppFlow.result(host, input);
    }

    /** Taps the view after the double-tap guard; the intent the host started then (null when none). */
    public static Intent tap(Activity host, View view) throws InterruptedException {
        later();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // earlier starts (e.g. the permission request) are not this tap's
        }
        AppFlow.click(view);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Taps the view and waits for the screen it opens once the server has answered. */
    public static Intent opens(Activity host, View view) throws InterruptedException {
        Intent[] started = {tap(host, view)};
        BackendTest.await(() -> started[0] != null || (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Texts of the views under root, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : AppFlow.all(root, TextView.class)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** The open picker (or popup): its wheels set in order to these values, then the view with the text tapped. */
    public static void pick(String tap, int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = AppFlow.all(root, NumberPicker.class);
        try { // as a turn of the wheel: its listener hears of it (the date wheels fit their ranges)
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            for (int i = 0; i < values.length; i++) {
                turn.invoke(wheels.get(i), values[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View button = AppFlow.withText(root, tap);
        assertNotNull("no " + tap, button);
        AppFlow.click(button);
    }

    /** Past the screens' 500 ms guard against double taps. */
    public static void later() throws InterruptedException {
        Thread.sleep(510);
    }
}
