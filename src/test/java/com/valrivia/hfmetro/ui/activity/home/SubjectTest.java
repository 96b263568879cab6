/*
 * Robolectric tests drive the themed-activity screens while seeding and reading the Store tables
 * behind them. Each test reaches its screen through `list()` or `detail()`, acts on it, then uses
 * `await` to poll until the asynchronous load or request shows up in the UI or in Store. `list()`
 * opens the activity list and waits for its first rows. `detail()` builds on `list()` by tapping
 * the row whose title matches. `activities()` reads the list's adapter data, so counts cover every
 * loaded row and not only the visible ones.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.Lists;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.SubjectActivityBean;
import com.valrivia.hfmetro.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendTest;
import backend.Store;

/** Themed activities: the paged list, an activity's page and state, signing up, sending an entry. */
@RunWith(RobolectricTestRunner.class)
public class SubjectTest extends BackendTest {

    @Test
    public void activitiesPageThrough() throws Exception {
        // Twenty type-1 rows with createTime seconds 10 to 29, so each row has its own timestamp.
        for (int i = 0; i < 20; i++) {
            Store.table("activity").insert(JsonParser.parseString("{type:1,title:'往期活动" + i + "',listPic:'',content:'',"
                    + "createTime:'2024-01-01 00:00:" + (10 + i) + "'}").getAsJsonObject());
        }
        SubjectActivity list = list();
        // The table now holds more than 20 rows, so exactly 20 on first load shows that the list
        // fetches a page of 20.
        assertEquals(20, activities(list).size());
        ((RecyclerView) list.findViewById(R.id.rv_act_subject)).scrollToPosition(19);
        // Scrolling to the last loaded row triggers the next page, and the wait ends only once
        // every Store row is in the adapter.
        await(() -> activities(list).size() == Store.table("activity").all().size());
        // Even with all pages loaded, the first row is an activity that was already in the table,
        // not one of the inserted ones.
        assertEquals("我与地铁的故事", activities(list).get(0).getTitle());
    }

    @Test
    public void signUpToAnActivity() throws Exception {
        JsonObject user = signIn("13700000001");
        SubjectDetailActivity detail = detail("地铁开放日");
        // The page's web content comes from the activity's own content field, so this checks the
        // detail loaded the right record.
        assertTrue(Lists.page(detail.findViewById(R.id.webview)).contains("车辆段"));
        TextView button = detail.findViewById(R.id.tv_upload_act_subject_detail);
        // The button label depends on the user's sign-up state, which arrives asynchronously, so
        // tapping before it settles would hit the wrong action.
        await(() -> "我要报名".contentEquals(button.getText()));
        AppFlow.tap(button);
        await(() -> "已报名".contentEquals(button.getText()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row proves the tap sent one sign-up request for this user.
        assertEquals(1, Store.table("activitySignUp").where("userId", user.get("id").getAsString()).size());

        // A freshly opened page must show the signed-up state again, so the state comes back from
        // the server and not from the first screen.
        TextView again = detail("地铁开放日").findViewById(R.id.tv_upload_act_subject_detail);
        await(() -> "已报名".contentEquals(again.getText()));
        assertFalse(again.isClickable());
    }

    @Test
    public void signingUpAsksToLogInFirst() throws Exception {
        // No `signIn` here, so the tap runs as a logged-out user.
        SubjectDetailActivity detail = detail("地铁开放日");
        TextView button = detail.findViewById(R.id.tv_upload_act_subject_detail);
        await(() -> "我要报名".contentEquals(button.getText()));
        AppFlow.tap(button);
        assertEquals(LoginActivity.class.getName(), AppFlow.started(detail).getComponent().getClassName());
    }

    @Test
    public void sendAnEntryWithPhotosAndAVideo() throws Exception {
        JsonObject user = signIn("13700000002");
        // The camera permission lets the recording screen open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Two pictures are made available for the photo picker, which is why the entry later holds
        // two images.
        GuardFlow.media("0.png");
        GuardFlow.media("1.png");
        SubjectDetailActivity detail = detail("我与地铁的故事");
        TextView button = detail.findViewById(R.id.tv_upload_act_subject_detail);
        await(() -> "我要上传".contentEquals(button.getText()));
        AppFlow.tap(button);
        SubjectUploadActivity upload = AppFlow.open(detail, SubjectUploadActivity.class);
        ((EditText) upload.findViewById(R.id.et_act_subject_upload)).setText("每天坐地铁上班");
        AppFlow.tap(upload.findViewById(R.id.iv_add));
        // The picker's result is handed back to the upload screen, which adds the pictures to its
        // form.
        AppFlow.result(upload, AppFlow.open(upload, EasyPhotosActivity.class));
        AppFlow.tap(upload.findViewById(R.id.iv_video_act_subject_upload));
        AppFlow.tap(HomeFlow.dialog(upload).findViewById(R.id.tv_take_dialog_video));
        VideoActivity video = AppFlow.open(upload, VideoActivity.class);
        AppFlow.tap(video.findViewById(R.id.jcameraview)); // records
        assertTrue(video.isFinishing());
        // The finished recording's result is handed back so the form holds a video path.
        AppFlow.result(upload, video);

        AppFlow.tap(upload.findViewById(R.id.bt_upload_act_subject_upload));
        // The upload screen closes only after the server accepts the entry.
        await(upload::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject entry = Store.table("activitySignUp").where("userId", user.get("id").getAsString()).get(0);
        assertEquals("每天坐地铁上班", entry.get("content").getAsString());
        // Images are stored as one comma-joined string, so two uploads split into two parts.
        assertEquals(2, entry.get("imgs").getAsString().split(",").length);
        assertTrue(entry.get("video").getAsString().endsWith(".mp4"));
    }

    /** Home grid -> 地铁圈 -> themed activities, its rows loaded. */
    private static SubjectActivity list() throws Exception {
        SubwayCircleActivity menu = HomeFlow.open("地铁圈", SubwayCircleActivity.class);
        AppFlow.tap(menu.findViewById(R.id.iv_activity_act_subway_circle));
        SubjectActivity list = AppFlow.open(menu, SubjectActivity.class);
        // Waits for the first page so callers can find rows right away.
        await(() -> !activities(list).isEmpty());
        return list;
    }

    /** The activity's page, opened from the list. */
    private static SubjectDetailActivity detail(String title) throws Exception {
        SubjectActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rv_act_subject);
        // Lets the RecyclerView lay out its children first; only laid-out rows are searched, so
        // the title must be on screen.
        AppFlow.idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title_item_rv_subject)).getText())) {
                AppFlow.tap(rows.getChildAt(i));
            }
        }
        SubjectDetailActivity detail = AppFlow.open(list, SubjectDetailActivity.class);
        // Checks that the page opened for the tapped row shows the expected title.
        assertEquals(title, HomeFlow.title(detail));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<SubjectActivityBean.RowsBean> activities(SubjectActivity list) {
        // Casts the adapter to `BaseQuickAdapter` to reach its backing list, which holds every
        // loaded row, including ones scrolled off screen.
        return ((BaseQuickAdapter<SubjectActivityBean.RowsBean, ?>) ((RecyclerView) list.findViewById(R.id.rv_act_subject)).getAdapter()).getData();
    }
}
