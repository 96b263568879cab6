/*
 * Opens the ride-code help from a main tab's help entry, checks that both lists load, then taps
 * the first entry of the second list and follows it into a WebViewActivity. The loaded URL is also
 * fetched directly and its text checked, so the test covers both the link the app builds and the
 * page the backend serves for it.
 */
package com.valrivia.hfmetro.ui.activity.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendTest;

/** The ride-code help: two lists of entries, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class UseHelp2Test extends BackendTest {

    @Test
    public void helpListsBothKindsAndOpensAnEntrysPage() throws Exception {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 2).getView().findViewById(R.id.tv_help));
        UseHelp2 help = AppFlow.open(main, UseHelp2.class);
        RecyclerView rv1 = help.findViewById(R.id.rv1), rv2 = help.findViewById(R.id.rv2);
        // Waiting for position 1 in both lists makes sure each has at least two rows bound before
        // any row is read.
        await(() -> rv1.findViewHolderForAdapterPosition(1) != null && rv2.findViewHolderForAdapterPosition(1) != null);
        assertEquals("乘车码无法刷新怎么办", ((TextView) rv1.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv1)).getText().toString());
        assertEquals(2, rv2.getAdapter().getItemCount());

        AppFlow.click(rv2.findViewHolderForAdapterPosition(0).itemView);
        WebViewActivity page = AppFlow.open(help, WebViewActivity.class);
        assertEquals("扣费规则", ((TextView) page.findViewById(R.id.tv_tittle_header)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/page/help.html?id=3"));
        // The shadowed WebView only records the last URL it was given and does not fetch it, so
        // the page is read here through a plain URL stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("按里程分段计价"));
        }
    }
}
