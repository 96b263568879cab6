/*
 * Drives two cells of the home grid: 更多, whose list's first row opens a parcel-tracking web page,
 * and 规章, whose two rows each open a web page with its own title and text. Each test starts from
 * the home tab, taps a cell or row, takes the WebViewActivity that the tap started, and checks its
 * header title and the text the web view loaded.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;

/** The home grid's info screens: more services (express tracking) and the rules. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends BackendTest {

    @Test
    public void moreListsTheServicesAndOpensExpressTracking() throws Exception {
        MoreActivity more = HomeFlow.open("更多", MoreActivity.class);
        RecyclerView rows = more.findViewById(R.id.rv_act_more);
        // The rows arrive after a load, so the test waits for exactly four children before reading
        // the label of row 1.
        await(() -> rows.getChildCount() == 4);
        assertEquals("公交换乘", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item_rv_more)).getText().toString());
        AppFlow.tap(rows.getChildAt(0));
        WebViewActivity web = AppFlow.open(more, WebViewActivity.class);
        // The tapped row passes its page choice as the int extra type; 0 is what a missing extra
        // reads as, so an absent extra fails here.
        assertEquals(4, web.getIntent().getIntExtra("type", 0));
        assertEquals("快递查询", HomeFlow.title(web));
        assertTrue(Lists.page(web.findViewById(R.id.webview)).contains("快递单号"));
    }

    @Test
    public void rulesOpenTheMetroAndPassengerRules() throws Exception {
        RuleActivity rules = HomeFlow.open("规章", RuleActivity.class);
        AppFlow.tap(rules.findViewById(R.id.ll_subway_act_rule));
        WebViewActivity web = AppFlow.open(rules, WebViewActivity.class);
        assertEquals("地铁规章", HomeFlow.title(web));
        assertTrue(Lists.page(web.findViewById(R.id.webview)).contains("禁止携带易燃易爆物品"));

        // The rules screen is still under the first web page, so its second row is tapped on it,
        // and the next started activity is read again.
        AppFlow.tap(rules.findViewById(R.id.ll_passenger_act_rule));
        web = AppFlow.open(rules, WebViewActivity.class);
        assertEquals("乘客守则", HomeFlow.title(web));
        assertTrue(Lists.page(web.findViewById(R.id.webview)).contains("先下后上"));
    }
}
