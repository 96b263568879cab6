package com.valrivia.hfmetro.ui.activity.travel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
            out.add(((TextView) row(list, i).findViewById(R.id.tv_detail_item_path)).getText().toString());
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
        AppFlow.click(keyword == null ? input.findViewById(R.id.ll_my_position_act_map_input) : row(list, 0));
        back(host, request, input);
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

    /** Hands the result `done` finished with to `host`, for the request that started it. */
    public static void back(Activity host, Intent request, Activity done) {
        shadowOf(host).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppFlow.idle();
    }

    /** The list's row at this position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Texts of the views under root, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The open picker (or popup): its wheels set in order to these values, then the view with the text tapped. */
    public static void pick(String tap, int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        try { // as a turn of the wheel: its listener hears of it (the date wheels fit their ranges)
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            for (int i = 0; i < values.length; i++) {
                turn.invoke(wheels.get(i), values[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View button = withText(root, tap);
        assertNotNull("no " + tap, button);
        AppFlow.click(button);
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Past the screens' 500 ms guard against double taps. */
    public static void later() throws InterruptedException {
        Thread.sleep(510);
    }
}
