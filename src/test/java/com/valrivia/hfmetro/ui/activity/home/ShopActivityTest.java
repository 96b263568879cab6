/*
 * Tests the goods shop opened from the home tab against the mallItem, mallCart and mallItemCollec
 * tables: the banner and the listed goods, the search screen's price and sales sorts and its
 * collect toggle, the detail's cart and buy-now popups, and the login prompts when nobody is
 * signed in. Lists are compared by goods id, mapped back from each row's shown name through the
 * store, and showsIds waits for the wanted order but, if it never comes, fails with the two id
 * lists side by side.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.ShopFlow.popup;
import static com.valrivia.hfmetro.AppFlow.row;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ShopFlow;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.home.shop.ShopDetail;
import com.valrivia.hfmetro.ui.activity.home.shop.SureOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The goods shop from the home tab: banner and goods, search with sorting and collecting, goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends BackendTest {

    @Test
    public void shopShowsTheBannerAndTheGoodsAndABannerOpensItsGoods() throws Exception {
        ShopActivity shop = ShopFlow.shop();
        RecyclerView rv = shop.findViewById(R.id.rv);
        assertEquals("地铁线路图帆布包", text(row(rv, 0), R.id.tv1));
        assertEquals("￥ 39.0", text(row(rv, 0), R.id.tv2));
        assertEquals(4, rv.getAdapter().getItemCount());

        // The banner's first child is its ViewPager; once both ads are loaded, the second page is
        // shown and tapped, starting the detail of goods 3.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner_ad_fra_page1)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        banner.setCurrentItem(1, false);
        tap(banner.getChildAt(1));
        assertEquals("3", AppFlow.started(shop).getStringExtra("id"));
    }

    @Test
    public void searchFindsByNameSortsByPriceAndSalesAndCollects() throws Exception {
        JsonObject u = signIn("13800000001");
        ShopFlow.order(u, 4, "2024-05-01 10:00:00"); // two of goods 1 sold
        ShopActivity shop = ShopFlow.shop();
        tap(shop.findViewById(R.id.lay_search));
        ShopSearch search = AppFlow.open(shop, ShopSearch.class);
        RecyclerView rv = search.findViewById(R.id.rv);
        // With no query the search lists all four goods in store order.
        showsIds(rv, "1", "2", "3", "4");

        // The first tap on the price header sorts high to low and a second tap reverses it.
        tap(search.findViewById(R.id.lay2));
        showsIds(rv, "4", "1", "3", "2"); // price high to low
        tap(search.findViewById(R.id.lay2));
        showsIds(rv, "2", "3", "1", "4");
        // The two units sold in the seeded order are what put goods 1 first under the sales sort.
        tap(search.findViewById(R.id.tv3));
        showsIds(rv, "1", "2", "3", "4"); // best selling first, then as listed

        ((EditText) search.findViewById(R.id.ed1)).setText("徽章");
        // Searching 徽章 leaves goods 2; its collect button then adds and removes a single
        // mallItemCollec row, with the heart icon following.
        tap(search.findViewById(R.id.iv_search));
        showsIds(rv, "2");
        tap(row(rv, 0).findViewById(R.id.lay_shouc));
        await(() -> Store.table("mallItemCollec").all().size() == 1 && collected(rv));
        tap(row(rv, 0).findViewById(R.id.lay_shouc));
        await(() -> Store.table("mallItemCollec").all().isEmpty() && !collected(rv));
    }

    @Test
    public void detailShowsTheGoodsAddsToTheCartAndBuysNow() throws Exception {
        JsonObject u = signIn("13800000002");
        ShopActivity shop = ShopFlow.shop();
        tap(row(shop.findViewById(R.id.rv), 3));
        ShopDetail detail = AppFlow.open(shop, ShopDetail.class);
        // The detail's fields are read from its window's decor view, and the name is awaited
        // because the detail loads after a call.
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("纪念乘车卡套装"));
        assertEquals("￥ 88.0", text(detail.getWindow().getDecorView(), R.id.tv_fee));
        assertEquals("已售 0", text(detail.getWindow().getDecorView(), R.id.tv_sale));
        ViewPager images = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_ad_fra_page1)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());

        // The popup's count starts at 1 and each tv_add adds one, so two taps give 3 and a price
        // of 3 × 88.0 = 264.0.
        tap(detail.findViewById(R.id.tv_add));
        AppFlow.click(popup().findViewById(R.id.tv_add));
        AppFlow.click(popup().findViewById(R.id.tv_add));
        assertEquals("3", text(popup(), R.id.tv_num));
        assertEquals("￥264.0", text(popup(), R.id.tv_price));
        AppFlow.click(popup().findViewById(R.id.btn));
        ShopFlow.awaitToast("添加成功");
        // The cart row belongs to the signed-in user and holds the count 3.
        JsonObject line = Store.table("mallCart").all().get(0);
        assertEquals(u.get("id").getAsInt(), line.get("userId").getAsInt());
        assertEquals(3, line.get("num").getAsInt());

        // Buy now is confirmed straight away, starting the order screen with the goods id, a count
        // of 1 and from 0.
        tap(detail.findViewById(R.id.tv_now));
        AppFlow.click(popup().findViewById(R.id.btn));
        Intent buy = AppFlow.started(detail);
        assertEquals(SureOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("4", buy.getStringExtra("id"));
        assertEquals(1, buy.getIntExtra("num", 0));
        assertEquals(0, buy.getIntExtra("from", -1));
    }

    @Test
    public void loggedOutTheCartAndBuyingAskForLogin() throws Exception {
        // Not signed in: the header icon and the detail's add button each start login, and no cart
        // row is written.
        ShopActivity shop = ShopFlow.shop();
        tap(shop.findViewById(R.id.iv_collect_header));
        assertEquals(LoginActivity.class.getName(), AppFlow.started(shop).getComponent().getClassName());
        tap(row(shop.findViewById(R.id.rv), 0));
        ShopDetail detail = AppFlow.open(shop, ShopDetail.class);
        tap(detail.findViewById(R.id.tv_add));
        assertEquals(LoginActivity.class.getName(), AppFlow.started(detail).getComponent().getClassName());
        assertTrue(Store.table("mallCart").all().isEmpty());
    }

    /** Waits for the list to show these goods, in order. */
    private static void showsIds(RecyclerView rv, String... want) throws InterruptedException {
        // When await gives up, its AssertionError is replaced by assertEquals, whose message shows
        // the wanted and the actual id lists.
        try {
            await(() -> ids(rv).equals(List.of(want)));
        } catch (AssertionError e) {
            assertEquals(List.of(want), ids(rv));
        }
    }

    private static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        // Each row's name is matched against every stored goods item, so a name shared by two
        // items would add both ids.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String name = text(row(rv, i), R.id.tv1);
            for (JsonObject g : Store.table("mallItem").all()) {
                if (g.get("name").getAsString().equals(name)) {
                    ids.add(g.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** The first row shows the collected heart. */
    private static boolean collected(RecyclerView rv) {
        ImageView heart = row(rv, 0).findViewById(R.id.iv_shoucang);
        // The heart counts as collected when its drawable was created from the icon_dd_soucang3x1
        // resource.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_dd_soucang3x1;
    }
}
