/*
 * Robolectric tests of the apology-letter list and a letter's page, reached from the mine tab
 * without signing in. `open()` starts the main screen, taps the entry on tab 4 and waits until the
 * list has rows. The tests then seed letters, page through the list and open its first row.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;
import backend.Store;

/** Apology letters, open to all: the paged list and a letter. */
@RunWith(RobolectricTestRunner.class)
public class ApologyLetterTest extends BackendTest {

    private static ApologyLetter open() throws Exception {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay8));
        ApologyLetter screen = AppFlow.open(main, ApologyLetter.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void lettersArePagedNewestFirst() throws Exception {
        // Ten letters dated July 1 to 10, on top of the two letters Store already holds.
        for (int i = 1; i <= 10; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("title", "延误致歉" + i);
            l.addProperty("content", "<p>致歉</p>");
            l.addProperty("createTime", String.format("2025-07-%02d 09:00:00", i));
            Store.table("apologyLetter").insert(l);
        }
        ApologyLetter screen = open();
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(11, rv.getAdapter().getItemCount()); // 10 of 12, and the footer that asks for more
        // The letter with the latest date, July 10, comes first.
        assertEquals("延误致歉10", Lists.texts(rv, R.id.tv_title).get(0));
        Lists.toEnd(rv);
        // Scrolling to the end loads the second page, after which the adapter holds 12 items.
        await(() -> rv.getAdapter().getItemCount() == 12);
        Lists.toEnd(rv);
        // The last row is the oldest letter Store already held.
        assertEquals("关于1号线设备故障致歉信", Lists.texts(rv, R.id.tv_title).get(Lists.texts(rv, R.id.tv_title).size() - 1));
    }

    @Test
    public void aLetterOpensWithItsText() throws Exception {
        ApologyLetter screen = open();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Reads the first row's title so the letter's header can be compared with it.
        String title = Lists.texts(rv, R.id.tv_title).get(0);
        AppFlow.click(Lists.row(rv, 0));
        ApologyLetterDetail letter = AppFlow.open(screen, ApologyLetterDetail.class);
        TextView header = letter.findViewById(R.id.tv_tittle_header);
        await(() -> header.getText().toString().equals(title));
        WebView web = letter.findViewById(R.id.webview);
        // The letter's HTML is loaded as data into the web view, so its text is found in the last
        // `loadDataWithBaseURL` call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("致歉"));
    }
}
