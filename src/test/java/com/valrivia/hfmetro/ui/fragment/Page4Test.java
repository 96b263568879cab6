/*
 * Tests the news tab, tab index 3. openNews starts the app, keeps the tab's root view and its news
 * list in fields, and waits for the first load. titles reads the tv11 text of each row through
 * Lists. Rows come from the backend's news table, and tests add rows to Store to exercise paging
 * and search. NewsDetail pages are read from their WebView through Lists.page.
 */
package com.valrivia.hfmetro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.news.NewsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The news tab: carousel, categories, the news list (search, refresh, more pages) and the news page. */
@RunWith(RobolectricTestRunner.class)
public class Page4Test extends BackendTest {
    /**
     * These three fields are set by openNews, which each test calls first.
     */
    private MainActivity main;
    private View page;
    private RecyclerView news;

    private void openNews() throws Exception {
        main = AppFlow.start();
        page = AppFlow.tab(main, 3).getView();
        news = page.findViewById(R.id.rv);
        // The list fills after a backend call, so the first load is awaited.
        await(() -> news.getAdapter().getItemCount() > 0);
    }

    private List<String> titles() {
        return Lists.texts(news, R.id.tv11);
    }

    /** The news page NewsDetail loads, as the server gives it. */
    private static String shown(NewsDetail detail) throws Exception {
        WebView web = detail.findViewById(R.id.webview);
        return Lists.page(web);
    }

    @Test
    public void theCarouselOpensItsNews() throws Exception {
        openNews();
        // The banner's first child holds the slides, and its first child is the slide on screen.
        ViewGroup slides = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner_ad_fra_page1)).getChildAt(0);
        AppFlow.click(slides.getChildAt(0)); // the first slide, on screen
        assertTrue(shown(AppFlow.open(main, NewsDetail.class)).contains("3号线全线开通运营"));
    }

    @Test
    public void theFirstCategoryIsSelectedAndEachTabListsItsNews() throws Exception {
        openNews();
        RecyclerView tabs = page.findViewById(R.id.rv1);
        assertEquals(Arrays.asList("地铁要闻", "运营公告", "便民服务"), Lists.texts(tabs, R.id.tv1));
        // view1 marks the selected category: visible under it and invisible under the others.
        assertEquals(View.VISIBLE, Lists.row(tabs, 0).findViewById(R.id.view1).getVisibility());
        assertEquals(Arrays.asList("地铁客流创新高", "3号线全线开通运营"), titles());

        AppFlow.click(Lists.row(tabs, 1));
        // The list reloads after the category call answers, so the old category's title going away
        // marks the reload.
        await(() -> !titles().contains("3号线全线开通运营"));
        assertEquals(View.INVISIBLE, Lists.row(tabs, 0).findViewById(R.id.view1).getVisibility());
        assertEquals(View.VISIBLE, Lists.row(tabs, 1).findViewById(R.id.view1).getVisibility());
        assertEquals(Arrays.asList("大东门站C口临时封闭", "春节期间运营时间调整"), titles());

        AppFlow.click(Lists.row(news, 0));
        assertTrue(shown(AppFlow.open(main, NewsDetail.class)).contains("因施工需要，C口封闭至3月底"));
    }

    @Test
    public void typingSearchesTitlesAndClearingListsAllAgain() throws Exception {
        openNews();
        EditText search = page.findViewById(R.id.ed1);
        // Typing alone starts the search, with no submit, and the cancel area shows while the box
        // has text.
        search.setText("客流");
        await(() -> titles().size() == 1);
        assertEquals("地铁客流创新高", titles().get(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_cancel).getVisibility());

        AppFlow.click(page.findViewById(R.id.lay_cancel)); // its binding takes the tap on the cancel area
        await(() -> titles().size() == 2);
        // Cancelling empties the box, hides the cancel area and lists every title again.
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.lay_cancel).getVisibility());
    }

    @Test
    public void pullingReloadsAndScrollingLoadsTheNextPageUntilTheTotal() throws Exception {
        openNews();
        RecyclerView tabs = page.findViewById(R.id.rv1);
        AppFlow.click(Lists.row(tabs, 2));
        await(() -> titles().contains("失物招领服务指南"));
        // Twelve items are added to category 3, whose list already holds two. createTime grows
        // with i, so item 12 is the newest.
        for (int i = 1; i <= 12; i++) { // no picture, or (the second newest) two
            JsonObject n = new JsonObject();
            n.addProperty("newsCategoryId", 3);
            n.addProperty("title", "便民快讯" + i);
            n.addProperty("listPic", i != 11 ? "" : "http://files.metro.example/hfmetro-file/img/a.png,http://files.metro.example/hfmetro-file/img/b.png");
            n.addProperty("content", "<p>快讯</p>");
            n.addProperty("createTime", String.format("2025-05-%02d 08:00:00", 10 + i));
            Store.table("news").insert(n);
        }
        // Pulling the refresh layout reloads the first page.
        Lists.pull(page.findViewById(R.id.swf));
        await(() -> news.getAdapter().getItemCount() == 11); // a page of 10, and the footer that asks for more
        assertEquals("便民快讯12", titles().get(0));
        // Item 12, with no picture, uses lay1. Item 11, with two pictures, uses lay3.
        assertEquals(View.VISIBLE, Lists.row(news, 0).findViewById(R.id.lay1).getVisibility());
        assertEquals(View.VISIBLE, Lists.row(news, 1).findViewById(R.id.lay3).getVisibility());

        // Scrolling to the end asks for the next page, which brings the last 4 of the 14 items.
        Lists.toEnd(news);
        await(() -> news.getAdapter().getItemCount() == 14); // 14 of 14: no footer
        Lists.toEnd(news);
        assertEquals("乘车码支持银联支付", titles().get(titles().size() - 1));
        // The oldest item, last in the list, is drawn with the lay2 layout.
        assertEquals(View.VISIBLE, Lists.row(news, news.getChildCount() - 1).findViewById(R.id.lay2).getVisibility());

        // a search starts again from its first page
        ((EditText) page.findViewById(R.id.ed1)).setText("快讯");
        // "快讯" matches all twelve new titles, so the search shows a first page of 10 plus the
        // footer, 11 in all.
        await(() -> news.getAdapter().getItemCount() == 11);
    }
}
