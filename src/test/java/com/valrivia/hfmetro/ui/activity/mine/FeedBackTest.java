/*
 * Drives the feedback screen under Robolectric on top of BackendTest. Each test signs a user in,
 * opens the screen from the mine tab through open(), and types and taps send through send(). It
 * then checks the toasts, whether the screen is finishing, and the rows that sent() reads back
 * from the store's feedBack table. The static feedback() helper seeds rows straight into that
 * table and, when given a reply, answers them through NewsArea; MineMessageTest reuses it to
 * produce a reply message. The last test pages the list and follows a row to its answer page.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.utils.click.AntiShake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import backend.BackendTest;
import backend.NewsArea;
import backend.Store;

/** Feedback: sending it, the list of mine, and the answer's page. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends BackendTest {

    /**
     * Starts the main activity, taps the lay7 entry on the tab at index 4 and returns the FeedBack
     * activity that tap started; every test here signs in before calling it.
     */
    private static FeedBack open() throws Exception {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay7));
        return AppFlow.open(main, FeedBack.class);
    }

    /**
     * The user id is compared as a string, so only this user's feedback is returned, whatever
     * other tests have left in the table.
     */
    private static List<JsonObject> sent(JsonObject user) {
        return Store.table("feedBack").where("userId", user.get("id").getAsString());
    }

    /** A feedback of the user's, written at createTime; the operator answers it when reply is given. */
    static void feedback(JsonObject user, String content, String createTime, String reply) {
        // The row is stored with an empty reply whatever reply is passed, and the answer is
        // applied only afterwards; NewsArea.answer needs the id that the insert puts on f, so the
        // insert must come first.
        JsonObject f = new JsonObject();
        f.addProperty("userId", user.get("id").getAsString());
        f.addProperty("content", content);
        f.addProperty("reply", "");
        f.addProperty("createTime", createTime);
        Store.table("feedBack").insert(f);
        if (reply != null) {
            NewsArea.answer(f.get("id").getAsString(), reply);
        }
    }

    /**
     * Setting a new AntiShake before each tap gives every send a fresh guard, so a second send in
     * the same test, as in the empty-then-overlong case, is not dropped as a repeat tap.
     */
    private static void send(FeedBack screen, String text) {
        ((EditText) screen.findViewById(R.id.ed)).setText(text);
        screen.antiShake = new AntiShake(); // half a second after the last tap
        AppFlow.click(screen.findViewById(R.id.btn));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        JsonObject user = signIn("13900000021");
        FeedBack screen = open();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13900000021");
        send(screen, "换乘通道指示牌太小");
        // The screen finishes only once the send has gone through, so waiting for that orders the
        // toast and store checks after the request.
        await(screen::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("换乘通道指示牌太小", sent(user).get(0).get("content").getAsString());
        assertEquals("13900000021", sent(user).get(0).get("linkWay").getAsString());
    }

    @Test
    public void emptyOrOverlongFeedbackIsNotSent() throws Exception {
        JsonObject user = signIn("13900000022");
        FeedBack screen = open();
        send(screen, "");
        assertEquals("请输入您对我们的建议", ShadowToast.getTextOfLatestToast());
        // 801 characters is one more than the 800 the refusal toast names, so this is the shortest
        // text that must be turned away.
        send(screen, String.join("", Collections.nCopies(801, "慢")));
        assertEquals("请输入800字以内建议", ShadowToast.getTextOfLatestToast());
        // Pending work is run first, so an empty table means nothing was sent rather than that a
        // request is still on its way.
        AppFlow.idle();
        assertTrue(sent(user).isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void myFeedbackIsListedAndOpensItsAnswer() throws Exception {
        JsonObject user = signIn("13900000023");
        // The answered feedback gets the current time and the eleven others a fixed older time, so
        // the answered one sorts to the top; twelve rows in all fill more than one page.
        feedback(user, "早高峰加密班次", Store.now(), "工作日早高峰已加开列车");
        for (int i = 1; i <= 11; i++) { // older ones: 12 in all, two pages
            feedback(user, "建议" + i, "2025-06-01 08:00:00", null);
        }

        FeedBack screen = open();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Waits on the title at index 0 rather than a count, because the first page arrives
        // asynchronously and must be ordered newest first.
        await(() -> Lists.texts(rv, R.id.tv1).indexOf("早高峰加密班次") == 0);
        AppFlow.click(Lists.row(rv, 0));
        // Tapping the row opens QuestionResultActivity, whose header carries the feedback text and
        // whose web page carries the reply.
        QuestionResultActivity answer = AppFlow.open(screen, QuestionResultActivity.class);
        assertEquals("早高峰加密班次", ((TextView) answer.findViewById(R.id.tv_tittle_header)).getText().toString());
        WebView web = answer.findViewById(R.id.webview);
        assertTrue(Lists.page(web).contains("工作日早高峰已加开列车"));
        // Scrolling to the end asks for the next page; the count reaching 12 shows that both
        // pages, holding every seeded row, were loaded.
        Lists.toEnd(rv);
        await(() -> rv.getAdapter().getItemCount() == 12);
    }
}
