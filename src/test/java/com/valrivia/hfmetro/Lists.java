package com.valrivia.hfmetro;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What a list screen shows and the gestures on it: the rows' texts, pull to refresh, scrolling to the end; a page's HTML. */
public final class Lists {
    private Lists() {
    }

    /** The text of view `id` in each row on screen, top to bottom. */
    public static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Row i on screen. */
    public static View row(RecyclerView rv, int i) {
        layout(rv);
        return rv.getChildAt(i);
    }

    /** The finger pulls the list down: the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout swf) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swf)).onRefresh();
    }

    /** The list is scrolled to its last row (a "load more" footer comes into view). */
    public static void toEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        AppFlow.idle();
    }

    /** A layout pass now (the test's looper runs no frames). */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The page the web view was sent to, as the server gives it. */
    public static String page(WebView web) throws Exception {
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
