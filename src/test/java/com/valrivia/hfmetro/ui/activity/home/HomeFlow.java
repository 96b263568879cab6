package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.XBanner;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.fragment.Page1Fragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's path for the tests, and what its screens show. */
public final class HomeFlow {
    private HomeFlow() {
    }

    /** The program's start, then the home tab. */
    public static Page1Fragment home() throws InterruptedException {
        MainActivity main = AppFlow.start();
        return (Page1Fragment) AppFlow.tab(main, 0);
    }

    /** The home tab's grid cell with this label (on whichever page of the grid it is). */
    public static View cell(Page1Fragment home, String label) {
        ViewPager grid = (ViewPager) ((XBanner) home.getView().findViewById(R.id.banner_layout_fra_page1)).getChildAt(0);
        for (int page = 0; ; page++) {
            grid.setCurrentItem(page, false);
            AppFlow.idle();
            TextView text = AppFlow.withText(grid, label);
            if (text != null) {
                return (View) text.getParent();
            }
        }
    }

    /** From the program's start: the home tab, a tap on the grid cell, the screen it opens. */
    public static <T extends Activity> T open(String label, Class<T> type) throws InterruptedException {
        Page1Fragment home = home();
        tap(cell(home, label));
        return AppFlow.open(home.getActivity(), type);
    }



    /** The dialogs shown over this activity, in order (pages of earlier tests may still show theirs). */
    public static List<Dialog> dialogs(Activity owner) {
        List<Dialog> mine = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != owner) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == owner) {
                mine.add(d);
            }
        }
        return mine;
    }

    /** The last of them. */
    public static Dialog dialog(Activity owner) {
        List<Dialog> mine = dialogs(owner);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    /** Turns the open picker's wheels to these values (as shown) and taps 确定. */
    public static void pick(Activity owner, String... values) {
        View picker = dialog(owner).getWindow().getDecorView();
        List<NumberPicker> wheels = AppFlow.all(picker, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            String[] shown = wheels.get(i).getDisplayedValues();
            int at = shown == null ? Integer.parseInt(values[i]) : Arrays.asList(shown).indexOf(values[i]);
            assertTrue(values[i] + " is not on the wheel", shown == null || at >= 0);
            wheels.get(i).setValue(at);
        }
        AppFlow.click(AppFlow.withText(picker, "确定"));
    }

    /** The header's title. */
    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_tittle_header)).getText().toString();
    }
}
