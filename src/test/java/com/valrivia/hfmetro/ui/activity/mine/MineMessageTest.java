/*
 * Tests MineMessage, opened from the mine tab's lay5 entry; open() returns only once the list has
 * rows, so every test starts from a loaded first page. The first test seeds eleven type 1 messages
 * plus a feedback answered through FeedBackTest.feedback, pages the system list and switches to
 * the personal tab. The second opens a message, waits for a messageRead row for the user, then
 * pulls to refresh and expects the row's title to take the read colour.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Collections;

import backend.BackendTest;
import backend.Store;

/** My messages: the system and personal tabs, paged, and a message's page, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MineMessageTest extends BackendTest {

    private static MineMessage open() throws Exception {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay5));
        MineMessage screen = AppFlow.open(main, MineMessage.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Waits for at least one row, because the list is filled asynchronously after the screen
        // opens.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void systemMessagesArePagedAndTheSecondTabHasTheUsersOwn() throws Exception {
        JsonObject user = signIn("13900000011");
        for (int i = 1; i <= 11; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 1);
            m.addProperty("title", "运营提示" + i);
            m.addProperty("content", "<p>提示</p>");
            // Each message's day is its number, so message 11 is the newest and must head the
            // list.
            m.addProperty("createTime", String.format("2025-06-%02d 08:00:00", i));
            Store.table("message").insert(m);
        }
        // answering the user's feedback sends the user a message
        FeedBackTest.feedback(user, "希望增加母婴室", Store.now(), "已在规划中");

        MineMessage screen = open();
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(11, rv.getAdapter().getItemCount()); // 10 of 13, and the footer that asks for more
        assertEquals("运营提示11", Lists.texts(rv, R.id.tv_title).get(0));
        Lists.toEnd(rv);
        // Scrolling to the end loads the second page; 13 rows means every message has arrived.
        await(() -> rv.getAdapter().getItemCount() == 13);

        AppFlow.click(screen.findViewById(R.id.tv2));
        // The tv2 tab lists only the user's own messages, here exactly the one sent when the
        // feedback was answered.
        await(() -> Lists.texts(rv, R.id.tv_title).equals(Collections.singletonList("您的反馈已回复")));
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        JsonObject user = signIn("13900000012");
        MineMessage screen = open();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The tv_9 colour marks a read title; the first row must not use it before the message is
        // opened.
        int read = screen.getColor(R.color.tv_9);
        TextView title = Lists.row(rv, 0).findViewById(R.id.tv_title);
        assertNotEquals(read, title.getCurrentTextColor());

        AppFlow.click(Lists.row(rv, 0));
        MessageDetailActivity detail = AppFlow.open(screen, MessageDetailActivity.class);
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(Lists.page(web).contains(title.getText()));
        // Marking the message read happens asynchronously, so the test waits for the messageRead
        // row instead of checking at once.
        await(() -> !Store.table("messageRead").where("userId", user.get("id").getAsString()).isEmpty());

        // The pull reloads the list from the store, and the reloaded first row must now use the
        // read colour.
        Lists.pull(screen.findViewById(R.id.swf));
        await(() -> ((TextView) Lists.row(rv, 0).findViewById(R.id.tv_title)).getCurrentTextColor() == read);
    }
}
