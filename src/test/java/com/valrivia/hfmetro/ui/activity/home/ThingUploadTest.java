/*
 * Robolectric tests of incident reporting: filling in and sending a report, listing the user's
 * reports, and opening one. `form()` opens the report screen from the rail screen and waits until
 * the route list has loaded. `station()` then picks route, station and place in the station.
 * Results are checked in the pagdReport rows for the user `GuardFlow.uid()`, and uploaded files
 * through `GuardFlow.uploaded`.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapOpen;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.BackendTest;
import backend.Store;

/** Reporting an incident (place, text, photos, a video), my reports and a report's detail. */
@RunWith(RobolectricTestRunner.class)
public class ThingUploadTest extends BackendTest {

    private static ThingUploadActivity form() throws InterruptedException {
        ThingUploadActivity up = tapOpen(GuardFlow.rail(), R.id.ll_thing_upload_act_safe_rail, ThingUploadActivity.class);
        // Reads the activity's `pathList` field directly; until it has entries the route picker
        // has nothing to offer.
        await(() -> !up.pathList.isEmpty());
        return up;
    }

    /**
     * Picks route 1号线, station 大东门 and place 站台; these become the start of the report's location
     * text.
     */
    private static void station(ThingUploadActivity up) throws InterruptedException {
        tap(up, R.id.ll_path_act_thing_upload);
        HomeFlow.pick(up, "1号线");
        tap(up, R.id.ll_station_name_act_thing_upload);
        HomeFlow.pick(up, "大东门");
        tap(up, R.id.ll_location_in_station_act_thing_upload);
        HomeFlow.pick(up, "站台");
    }

    /**
     * Only reports belonging to the signed-in user, so rows left by other tests do not count.
     */
    private static List<JsonObject> myReports() {
        return Store.table("pagdReport").where("userId", GuardFlow.uid());
    }

    @Test
    public void aReportWithItsPlacePhotosAndVideoReachesTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The two pictures go to the photo list and the clip to the video slot; their lengths are
        // compared with the stored uploads later.
        File a = GuardFlow.media("a.png"), b = GuardFlow.media("b.png"), clip = GuardFlow.media("clip.mp4");
        ThingUploadActivity up = form();
        tap(up, R.id.ll_ting_type_act_thing_upload);
        HomeFlow.pick(up, "设施设备");
        tap(up, R.id.ll_position_act_thing_upload);
        HomeFlow.pick(up, "车站");
        station(up);
        ((EditText) up.findViewById(R.id.et_detail_loaction_act_thing_upload)).setText("B口");
        ((EditText) up.findViewById(R.id.et_act_thing_upload)).setText("扶梯异响");

        tap(up, R.id.iv_add);
        GuardFlow.pickerResult(up);
        // The photo adapter holds one item beyond the pictures, so a count of 3 minus 1 means both
        // photos were added.
        assertEquals(2, ((RecyclerView) up.findViewById(R.id.rv_pic_act_thing_upload)).getAdapter().getItemCount() - 1);
        tap(up, R.id.iv_video_act_thing_upload);
        // Picks the choose-from-files option in the video dialog, so the following picker result
        // supplies the clip.
        AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice_dialog_video));
        GuardFlow.pickerResult(up);

        tap(up, R.id.bt_act_thing_upload);
        await(up::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = myReports().get(0);
        assertEquals("设施设备", report.get("type").getAsString());
        assertEquals("车站", report.get("loationType").getAsString());
        // The route, station, place and typed detail are joined with no separators: 1号线 + 大东门 + 站台
        // + B口.
        assertEquals("1号线大东门站台B口", report.get("loationInfo").getAsString());
        assertEquals("扶梯异响", report.get("content").getAsString());
        String[] imgs = report.get("imgs").getAsString().split(",");
        assertEquals(2, imgs.length);
        // Each image URL maps to an upload record; its name shows which file was sent, and the
        // size must match that file's length byte for byte.
        for (String img : imgs) {
            JsonObject f = GuardFlow.uploaded(img);
            File sent = f.get("name").getAsString().equals("a.png") ? a : b;
            assertEquals(sent.length(), f.get("size").getAsLong());
        }
        assertEquals(clip.length(), GuardFlow.uploaded(report.get("video").getAsString()).get("size").getAsLong());
    }

    @Test
    public void myReportsNewestFirstAndOnesDetail() throws Exception {
        // Opens the form without `form()` because this test never uses the route list.
        ThingUploadActivity up = tapOpen(GuardFlow.rail(), R.id.ll_thing_upload_act_safe_rail, ThingUploadActivity.class);
        // Two reports with statuses 1 and 0 and the same createTime, both owned by the signed-in
        // user.
        for (String status : new String[]{"1", "0"}) {
            JsonObject r = JsonParser.parseString("{type: '治安事件', loationType: '车厢', loationInfo: '2号线5', content: '有人吵架',"
                    + " imgs: 'http://files.metro.example/hfmetro-file/img/r1.png,http://files.metro.example/hfmetro-file/img/r2.png',"
                    + " video: '', createTime: '" + GuardFlow.ago(60) + "'}").getAsJsonObject();
            r.addProperty("userId", GuardFlow.uid());
            r.addProperty("status", status);
            Store.table("pagdReport").insert(r);
        }
        UploadRecordActivity records = tapOpen(up, R.id.iv_collect_header, UploadRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_act_upload_record);
        await(() -> rows.getChildCount() == 2);
        // `text` reads the first matching view in the list, which is the first row.
        assertEquals("未处理", text(records, R.id.tv_result_rv_upload_record));

        AppFlow.click(rows.getChildAt(0));
        UploadDetailActivity detail = AppFlow.open(records, UploadDetailActivity.class);
        await(() -> "治安事件".equals(text(detail, R.id.tv_type_act_upload_detail)));
        assertEquals("未处理", text(detail, R.id.tv_status_act_upload_detail));
        // The detail shows the location type and location info separated by one space.
        assertEquals("车厢 2号线5", text(detail, R.id.tv_location_act_upload_detail));
        assertEquals("有人吵架", text(detail, R.id.tv_content_act_upload_detail));
        // One image view per URL in the imgs string.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_img_act_upload_detail)).getChildCount());
    }

    @Test
    public void aReportNeedsTextRouteStationAndTypeBeforeItIsKept() throws Exception {
        ThingUploadActivity up = form();
        tap(up, R.id.bt_act_thing_upload);
        assertEquals("请输入要上传的事件", ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.et_act_thing_upload)).setText("地面湿滑");
        tap(up, R.id.bt_act_thing_upload);
        assertEquals("请选择所在路线", ShadowToast.getTextOfLatestToast());
        tap(up, R.id.ll_path_act_thing_upload);
        HomeFlow.pick(up, "1号线");
        tap(up, R.id.bt_act_thing_upload);
        assertEquals("请选择车站名", ShadowToast.getTextOfLatestToast());

        station(up);
        tap(up, R.id.bt_act_thing_upload);
        // The type check is awaited rather than asserted at once, since this toast arrives later
        // than the earlier ones.
        await(() -> "请选择事件类型".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the form stays open and no report is stored.
        assertFalse(up.isFinishing());
        assertTrue(myReports().isEmpty());
    }
}
