/*
 * Drives the metro circle from the home grid through SubwayCircleActivity into FensCircleActivity,
 * checking paging, likes, the post menu's hide and report, the detail screen with photos and
 * comments, and publishing with photos. The circle field holds the screen the current test opened:
 * circle() sets it, posts() reads that screen's adapter data, and row() scrolls a post into view
 * and returns its item view. After each test the screen is unregistered from the default EventBus.
 * Results are checked against the store tables metroQuan, metroQuanLike and metroQuanReport.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.FensBean;
import com.valrivia.hfmetro.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** The metro circle: posts, likes, hiding and reporting, a post's detail and comments, publishing with photos. */
@RunWith(RobolectricTestRunner.class)
public class FensCircleTest extends BackendTest {
    /**
     * Set by circle() or directly by the log-in test; leaveTheBus reads it after each test.
     */
    private FensCircleActivity circle;

    @After
    public void leaveTheBus() {
        EventBus.getDefault().unregister(circle); // later tests' events are not for this screen
    }

    @Test
    public void postsPageAndTakeLikes() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Twenty old posts, with seconds 10 to 29 on the same day, are added to the posts the
            // store already holds, so the total is more than one page of 20.
            Store.table("metroQuan").insert(JsonParser.parseString("{userId:'seed3',name:'老乘客',headPic:'',content:'旧帖" + i
                    + "',imgs:'',video:'',createTime:'2024-01-01 00:00:" + (10 + i) + "'}").getAsJsonObject());
        }
        signIn("13900000001");
        RecyclerView rows = circle();
        // The first page stops at 20 even though the table holds more posts.
        assertEquals(20, posts().size()); // pages of 20
        rows.scrollToPosition(19);
        // Scrolling to the twentieth row loads further pages until the list holds every post in
        // the table.
        await(() -> posts().size() == Store.table("metroQuan").all().size());

        View post = row(rows, "今天1号线的早班车很准时。");
        assertEquals("早班车", text(post, R.id.tv_name_item_rv_fens));
        // Likes are counted in metroQuanLike for post id "1", the id this test relies on for the
        // 早班车 post, before and after each tap.
        int likes = likes("1");
        AppFlow.tap(post.findViewById(R.id.iv_dianzhan_item_rv_fens));
        // The label is "点赞", two spaces and the count; the first tap adds one like and the second
        // takes it away again.
        await(() -> text(post, R.id.tv_dianzhan_item_rv_fens).equals("点赞  " + (likes + 1)));
        assertEquals(likes + 1, likes("1"));
        AppFlow.tap(post.findViewById(R.id.iv_dianzhan_item_rv_fens));
        await(() -> text(post, R.id.tv_dianzhan_item_rv_fens).equals("点赞  " + likes));
        assertEquals(likes, likes("1"));
    }

    @Test
    public void hideAndReportFromThePostsMenu() throws Exception {
        signIn("13900000002");
        RecyclerView rows = circle();
        AppFlow.tap(row(rows, "三里庵站的新壁画很好看。").findViewById(R.id.iv_close_item_rv_fens));
        AppFlow.tap(HomeFlow.dialog(circle).findViewById(R.id.tv_shield_dialog_fens_close));
        // Hiding drops the post from the loaded data; the check matches on the start of its
        // content.
        await(() -> posts().stream().noneMatch(p -> p.getContent().startsWith("三里庵")));

        AppFlow.tap(row(rows, "今天1号线的早班车很准时。").findViewById(R.id.iv_close_item_rv_fens));
        AppFlow.tap(HomeFlow.dialog(circle).findViewById(R.id.tv_report_dialog_fens_close));
        ReportActivity report = AppFlow.open(circle, ReportActivity.class);
        // The report screen shows the poster's name, the same 早班车 seen in the circle.
        assertEquals("早班车", ((TextView) report.findViewById(R.id.tv_name_act_report)).getText().toString());
        AppFlow.tap(report.findViewById(R.id.bt_act_report));
        // An empty report is refused with a toast, and the screen stays open for the text.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_act_report)).setText("广告");
        AppFlow.tap(report.findViewById(R.id.bt_act_report));
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.table("metroQuanReport").where("content", "广告").size());
    }

    @Test
    public void detailShowsPhotosAndCommentsAndTakesBoth() throws Exception {
        JsonObject user = signIn("13900000003");
        RecyclerView rows = circle();
        AppFlow.tap(row(rows, "今天1号线的早班车很准时。"));
        FensDetailActivity detail = AppFlow.open(circle, FensDetailActivity.class);
        assertEquals("早班车", ((TextView) detail.findViewById(R.id.tv_name_act_fens_detail)).getText().toString());
        RecyclerView photos = detail.findViewById(R.id.rv_img_act_fens_detail);
        // The detail grid shows this post's two photos.
        assertEquals(2, photos.getAdapter().getItemCount());
        // Layout is run first so the photo grid has child views to tap.
        AppFlow.idle();
        AppFlow.tap(photos.getChildAt(1)); // full screen
        assertTrue(HomeFlow.dialog(detail).isShowing());
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_act_fens_detail)).getAdapter();
        // The post has one comment before the test adds another.
        await(() -> comments.getData().size() == 1);

        AppFlow.tap(detail.findViewById(R.id.ll_favour_act_fens_detail));
        await(() -> !Store.table("metroQuanLike").where("userId", user.get("id").getAsString()).isEmpty());

        AppFlow.tap(detail.findViewById(R.id.ll_comment_act_fens_detail));
        CommentActivity comment = AppFlow.open(detail, CommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_act_comment)).setText("拍得真好");
        AppFlow.tap(comment.findViewById(R.id.tv_r));
        await(comment::isFinishing);
        // The comment screen's result is handed back to the detail screen, which then holds two
        // comments with the new one shown first.
        AppFlow.result(detail, comment);
        await(() -> comments.getData().size() == 2);
        RecyclerView list = detail.findViewById(R.id.rv_act_fens_detail);
        AppFlow.idle();
        assertEquals("拍得真好", text(list.getChildAt(0), R.id.tv_comment_item_rv_comment));

        AppFlow.tap(detail.findViewById(R.id.ll_favour_act_fens_detail)); // the like taken back: only a comment more
        settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail); // back to the circle
        // The circle row shows two comments once the detail screen is gone, so the detail screen's
        // changes reached the list.
        assertEquals("评论  2", text(row(rows, "今天1号线的早班车很准时。"), R.id.tv_comment_item_rv_fens));
    }

    @Test
    public void publishAPostWithPhotos() throws Exception {
        JsonObject user = signIn("13900000004");
        // Camera permission is granted and two PNGs are written where the album looks, so the
        // photo picker has pictures to return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GuardFlow.media("0.png");
        GuardFlow.media("1.png");
        RecyclerView rows = circle();
        AppFlow.tap(circle.findViewById(R.id.iv_collect_header));
        FensPublishActivity publish = AppFlow.open(circle, FensPublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_act_publish)).setText("换乘很方便");
        AppFlow.tap(publish.findViewById(R.id.iv_add));
        // The picker started by the add tap is brought up and its result passed back to the
        // publish screen.
        AppFlow.result(publish, AppFlow.open(publish, EasyPhotosActivity.class));
        // The photo list's adapter holds one item beyond the chosen photos, hence the minus one.
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.rv_act_publish)).getAdapter().getItemCount() - 1);
        AppFlow.tap(publish.findViewById(R.id.tv_r));
        await(publish::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        JsonObject post = Store.table("metroQuan").where("userId", user.get("id").getAsString()).get(0);
        assertEquals("换乘很方便", post.get("content").getAsString());
        // The photos are kept as one comma-separated string in imgs, two entries here.
        assertEquals(2, post.get("imgs").getAsString().split(",").length);
        await(() -> !posts().isEmpty() && "换乘很方便".equals(posts().get(0).getContent())); // the list is told
    }

    @Test
    public void theCircleAsksToLogInFirst() throws Exception {
        SubwayCircleActivity menu = HomeFlow.open("地铁圈", SubwayCircleActivity.class);
        AppFlow.tap(menu.findViewById(R.id.iv_fens_act_subway_circle));
        circle = AppFlow.open(menu, FensCircleActivity.class);
        // Without a sign-in, the next activity the circle screen starts is LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppFlow.started(circle).getComponent().getClassName());
    }

    /** Home grid -> 地铁圈 -> the fans' circle, its rows loaded. */
    private RecyclerView circle() throws Exception {
        SubwayCircleActivity menu = HomeFlow.open("地铁圈", SubwayCircleActivity.class);
        AppFlow.tap(menu.findViewById(R.id.iv_fens_act_subway_circle));
        circle = AppFlow.open(menu, FensCircleActivity.class);
        // Returns only after the first page is in, so callers can read posts() right away.
        await(() -> !posts().isEmpty());
        return circle.findViewById(R.id.rv_act_fens_circle);
    }

    @SuppressWarnings("unchecked")
    private List<FensBean.RowsBean> posts() {
        // Reads the adapter of whichever screen circle holds, so it must not be called before
        // circle is set.
        return ((BaseQuickAdapter<FensBean.RowsBean, ?>) ((RecyclerView) circle.findViewById(R.id.rv_act_fens_circle)).getAdapter()).getData();
    }

    /** The shown row of the post with this text. */
    private View row(RecyclerView rows, String content) {
        // Searches the loaded data, not the views, then scrolls and lays out so the row is bound;
        // a post that is not loaded yet fails with an AssertionError.
        for (int i = 0; i < posts().size(); i++) {
            if (content.equals(posts().get(i).getContent())) {
                rows.scrollToPosition(i);
                AppFlow.idle();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                assertNotNull(holder);
                return holder.itemView;
            }
        }
        throw new AssertionError("no post " + content);
    }

    private static int likes(String postId) {
        // Counts every like of the post, from any user.
        return Store.table("metroQuanLike").where("metroQuanId", postId).size();
    }
}
