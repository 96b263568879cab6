/*
 * Checks the ride-code tab, tab index 2 as Page3Fragment, for each sign-in stage and each city's
 * code. The user helper signs in, marks the record verified and saves the mobile as login does.
 * The opened helper marks one connectAppId signed, and UserInfoMgr.saveSelectRideCode picks the
 * city. All of this happens before page() starts the app and lets the status calls answer. A code
 * is checked by decoding the shown QR bitmap with ZXing and comparing the text with rows in the
 * backend Store. Tests that start SDK timers or a bound service leave the tab or pause the
 * activity at the end.
 */
package com.valrivia.hfmetro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.neusoft.wzqr.wzqrsdk.util.file.FileUtil;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.code.RideCodeList;
import com.valrivia.hfmetro.ui.activity.mine.BoundActivity;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendTest;
import backend.RideArea;
import backend.Store;

/** The ride-code tab: what each user sees, each city's code, switching the city. */
@RunWith(RobolectricTestRunner.class)
public class Page3FragmentTest extends BackendTest {
    /**
     * The Robolectric application, used for preferences, granted permissions and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by page(), and read by startedBy and by tests afterwards, so page() must run first.
     */
    private MainActivity main;

    /** A verified user, logged in as after LoginActivity. */
    private JsonObject user(String mobile) {
        JsonObject u = signIn(mobile);
        // authStatus 2 is set on the backend record itself, so later status calls see a verified
        // user.
        u.addProperty("authStatus", 2);
        MySharedPreference.save("userName", mobile, app);
        return u;
    }

    /** The city's payment service has signed the user (Alipay and the bank aren't here). */
    private static void opened(JsonObject u, String connectAppId) {
        // RideArea.connect gives the user's connection record for that app id. The edits change it
        // in place, with no separate save.
        JsonObject c = RideArea.connect(u, connectAppId);
        c.addProperty("openStatus", 1);
        c.addProperty("agreeStatus", "1");
    }

    /** The ride-code tab once its status calls are answered. */
    private Page3Fragment page() throws InterruptedException {
        main = AppFlow.start();
        Page3Fragment page = (Page3Fragment) AppFlow.tab(main, 2);
        // Lets the tab's pending status calls answer before any view is checked.
        settle();
        return page;
    }

    private static <T extends View> T view(Page3Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /** The text of the QR code the view shows (the code alone, read as such: a finder search misses some), or null. */
    private static String decoded(ImageView v) {
        // With no bitmap yet, the helper returns null, so callers that await a decode keep
        // waiting.
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // RGBLuminanceSource ignores alpha, so a transparent pixel (0) would read as black. Pixels
        // with alpha under 128 are turned white so the background reads as light.
        for (int i = 0; i < px.length; i++) {
            px[i] = Color.alpha(px[i]) < 128 ? Color.WHITE : px[i];
        }
        try {
            // PURE_BARCODE treats the image as the code alone and skips the finder search.
            // ISO-8859-1 maps each byte to one char, so shows() can turn the text back into the
            // exact bytes.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Map.of(DecodeHintType.CHARACTER_SET, "ISO-8859-1", DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            // Any decode failure, such as a half-drawn code, counts as no code.
            return null;
        }
    }

    /**
     * Taps a view and returns the class of the activity main started, which needs main to be set
     * by page().
     */
    private String startedBy(Page3Fragment page, int button) throws InterruptedException {
        AppFlow.click(view(page, button));
        return AppFlow.started(main).getComponent().getClassName();
    }

    @Test
    public void loggedOutTheOpenButtonLeadsToLogin() throws Exception {
        Page3Fragment page = page();
        // Logged out, the open panel is shown and its button leads to login.
        assertEquals(View.VISIBLE, view(page, R.id.rel_center1).getVisibility());
        assertEquals(LoginActivity.class.getName(), startedBy(page, R.id.btn_open));
    }

    @Test
    public void notVerifiedTheOpenButtonLeadsToRealName() throws Exception {
        // Signed in through BackendTest alone, without the verified status that user() adds.
        signIn("13900000002");
        assertEquals(RealNameActivity.class.getName(), startedBy(page(), R.id.btn_open));
    }

    @Test
    public void verifiedWithoutAPayChannelTheOpenButtonLeadsToThePayChannels() throws Exception {
        user("13900000003");
        Page3Fragment page = page();
        assertEquals(View.VISIBLE, view(page, R.id.rel_center1).getVisibility());
        assertEquals(BoundActivity.class.getName(), startedBy(page, R.id.btn_open));
    }

    @Test
    public void anUnknownTokenSendsTheUserToLogin() throws Exception {
        // A stored userid that the backend doesn't know fails the token check. The tab must then
        // start login and clear the saved token.
        MySharedPreference.save("userid", "gone", app);
        page();
        assertEquals(LoginActivity.class.getName(), AppFlow.started(main).getComponent().getClassName());
        assertEquals("", UserInfoMgr.getToken());
    }

    @Test
    public void hefeiShowsTheServersCodeRenewedOnTapAndEvery30s() throws Exception {
        JsonObject u = user("13900000004");
        u.addProperty("userQrId", "q1"); // signed with Alipay
        u.addProperty("payAgency", "0000");
        // The Hefei code path runs with the phone-state permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ImageView code = view(page(), R.id.code);
        // Each issued code adds a row to hfQr. The first code shows on opening, a tap asks for a
        // second, and 30 seconds idle on the main looper brings a third.
        await(() -> shows(code, 1));
        AppFlow.click(code);
        await(() -> shows(code, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> shows(code, 3));
    }

    /** The view shows the n-th Hefei code the server issued, the last one. */
    private static boolean shows(ImageView code, int n) {
        List<JsonObject> issued = Store.table("hfQr").all();
        String text = decoded(code);
        StringBuilder hex = new StringBuilder();
        // Each decoded byte becomes two uppercase hex digits, so the bytes 0x1A 0x2B give "1A2B".
        // A null decode gives the empty string.
        for (byte b : text == null ? new byte[0] : text.getBytes(StandardCharsets.ISO_8859_1)) {
            hex.append(String.format("%02X", b));
        }
        // The count must be exactly n, so an extra code issued too early fails the check, and the
        // shown code must be the latest row's id.
        return issued.size() == n && hex.toString().equals(issued.get(n - 1).get("id").getAsString());
    }

    @Test
    public void shanghaiShowsTheCodeTheBleServiceBuildsFromTheServersCard() throws Exception {
        JsonObject u = user("13900000005");
        // Shanghai is ride code 1 on connect app id "2". Bluetooth on, multiple advertisement, the
        // LE feature and storage permission are all set so its BLE service can build the code.
        opened(u, "2");
        UserInfoMgr.saveSelectRideCode(1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        try {
            Page3Fragment page = page();
            ImageView code = view(page, R.id.code);
            await(() -> decoded(code) != null);
            // The code's text carries the account token from the signed connection.
            assertTrue(decoded(code).contains(RideArea.connect(u, "2").get("accountToken").getAsString()));
            assertEquals("二维码对准闸机扫描口刷码进站", ((TextView) view(page, R.id.tv_tip)).getText().toString());
        } finally {
            // Pausing sits in finally so the service is unbound even when an assertion fails.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // leaving unbinds the service
        }
    }

    @Test
    public void wenzhouShowsItsSdksCodeAndLogsInAgainWhenTheServerDropsTheSession() throws Exception {
        JsonObject u = user("13900000006");
        opened(u, "3");
        // Wenzhou is ride code 2 on connect app id "3".
        UserInfoMgr.saveSelectRideCode(2);
        ImageView code = view(page(), R.id.code);
        String uid = u.get("id").getAsString();
        // The decoded text must also be a key of itpsQr, meaning a code the server issued.
        await(() -> decoded(code) != null && Store.table("itpsQr").get(decoded(code)) != null);
        Store.Table sessions = Store.table("itpsToken");
        // Removing every itpsToken row of this user makes the server forget the session the SDK
        // holds.
        sessions.where("guidUser", uid).forEach(sessions::remove);
        // the SDK logs in again: the session it keeps is one the server knows
        await(() -> sessions.get(String.valueOf(FileUtil.builder(app).readString("wzitpstoken" + uid))) != null);
        AppFlow.tab(main, 4); // leaving the tab stops the SDK's timers
    }

    @Test
    public void ningboShowsItsSdksCodeOnceAuthorised() throws Exception {
        JsonObject u = user("13900000007");
        opened(u, "5");
        // Ningbo is ride code 3 on connect app id "5". Its code text starts with "NB|HFMETRO5|",
        // the user id and a bar.
        UserInfoMgr.saveSelectRideCode(3);
        ImageView code = view(page(), R.id.code);
        await(() -> decoded(code) != null);
        assertTrue(decoded(code).startsWith("NB|HFMETRO5|" + u.get("id").getAsString() + "|"));
    }

    @Test
    public void alipayCitiesUnauthorisedByAlipayShowTheOpenPanel() throws Exception {
        JsonObject u = user("13900000008");
        JsonObject hz = RideArea.connect(u, "4"); // authorised once, which Alipay Inside no longer takes
        hz.addProperty("alipayUserId", "2088000000000001");
        hz.addProperty("accessToken", "t1");
        // Ride code 5, named on tv_city2 below. Only app id "4" has the old Alipay authorisation.
        UserInfoMgr.saveSelectRideCode(5);
        Page3Fragment page = page();
        TextView name = view(page, R.id.tv_city2);
        await(() -> name.getText().toString().equals("南京地铁乘车码"));
        // The Alipay user id from the connection is still saved, yet the tab shows the open panel
        // and its button leads to the pay channels.
        assertEquals("2088000000000001", UserInfoMgr.getAlipayUserId());
        assertEquals(View.VISIBLE, view(page, R.id.rel_center1).getVisibility());
        assertEquals("立即开通", ((TextView) view(page, R.id.btn_open)).getText().toString());
        assertEquals(BoundActivity.class.getName(), startedBy(page, R.id.btn_open));
    }

    @Test
    public void switchingTheCityListsEachCodesStatusAndShowsTheChosenOne() throws Exception {
        JsonObject u = user("13900000009");
        // Only app id "5" is signed, and that is the ride code in list row 3.
        opened(u, "5");
        Page3Fragment page = page();
        AppFlow.click(view(page, R.id.lay_cut_card1));
        RideCodeList list = AppFlow.open(main, RideCodeList.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // iv3 is gone on row 3, the signed code, and visible on row 2, the unsigned Wenzhou code.
        await(() -> rv.findViewHolderForAdapterPosition(3) != null
                && rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv3).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv3).getVisibility());
        // Choosing a row closes the list and saves its index as the selected ride code.
        AppFlow.click(rv.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(list.isFinishing());
        assertEquals(2, UserInfoMgr.getSelectRideCode());

        // Leaving the tab and coming back reloads it with the new city. Unsigned Wenzhou shows its
        // welcome text and the open panel.
        AppFlow.tab(main, 4);
        AppFlow.tab(main, 2);
        TextView city = view(page, R.id.tv_city);
        await(() -> city.getText().toString().equals("欢迎您开通\n温州轨道乘车二维码"));
        assertEquals(View.VISIBLE, view(page, R.id.rel_center1).getVisibility());
    }
}
