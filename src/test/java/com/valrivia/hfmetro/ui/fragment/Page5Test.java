/*
 * Tests the mine tab, tab index 4, with native graphics so that drawables render real pixels. The
 * header is checked for name and avatar by the centre colour that centre() reads. Menu rows are
 * tapped through tap(), which replaces the fragment's antiShake so every tap gets past the guard.
 * The started intent's class is checked before and after sign-in. The hotline test drives the
 * confirm popup, the RxPermissions fragment and the call intent that follows.
 */
package com.valrivia.hfmetro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.code.RecordActivity;
import com.valrivia.hfmetro.ui.activity.home.FindLostActivity;
import com.valrivia.hfmetro.ui.activity.mine.AboutUs;
import com.valrivia.hfmetro.ui.activity.mine.ApologyLetter;
import com.valrivia.hfmetro.ui.activity.mine.BoundActivity;
import com.valrivia.hfmetro.ui.activity.mine.FeedBack;
import com.valrivia.hfmetro.ui.activity.mine.MineInvoice;
import com.valrivia.hfmetro.ui.activity.mine.MineMessage;
import com.valrivia.hfmetro.ui.activity.mine.MineOrder;
import com.valrivia.hfmetro.ui.activity.mine.RealNameActivity;
import com.valrivia.hfmetro.ui.activity.mine.SetActivity;
import com.valrivia.hfmetro.ui.activity.mine.TravelRemindActivity;
import com.valrivia.hfmetro.ui.activity.mine.UserInforActivity;
import com.valrivia.hfmetro.ui.activity.travel.MyCollectActivity;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.click.AntiShake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendTest;

/** The mine tab: the profile header, the menu rows and the hotline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Page5Test extends BackendTest {

    /** The centre colour of what the image view shows, 0 while it shows nothing. */
    private static int centre(ImageView view) {
        Drawable d = view.getDrawable();
        if (d == null) {
            return 0;
        }
        // The drawable is drawn into a 64 by 64 ARGB bitmap, and the pixel at (32, 32) is taken. A
        // transparent centre also reads as 0.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 64, 64);
        d.draw(new Canvas(b));
        return b.getPixel(32, 32);
    }

    @Test
    public void theHeaderShowsTheSignedInUser() throws Exception {
        JsonObject user = signIn("13900000005");
        user.addProperty("name", "小合");
        user.addProperty("headPic", "http://files.metro.example/hfmetro-file/img/head5.png");
        MainActivity main = AppFlow.start();
        View page = AppFlow.tab(main, 4).getView();
        TextView name = page.findViewById(R.id.tv_name);
        await(() -> name.getText().toString().equals("小合"));
        ImageView head = page.findViewById(R.id.iv_head);
        // The first wait is for any picture. The second is for the server's picture, whose colour
        // has alpha 0xff and the rest taken from the name's hashCode.
        await(() -> centre(head) != 0);
        await(() -> centre(head) == (0xff000000 | "head5.png".hashCode())); // the server's picture of that name
        // Signing in also stores the user's mobile in the preferences.
        assertEquals("13900000005", MySharedPreference.get("mobile", "", main));
    }

    @Test
    public void signedOutTheHeaderShowsTheDefaultAvatar() throws Exception {
        MainActivity main = AppFlow.start();
        View page = AppFlow.tab(main, 4).getView();
        ImageView head = page.findViewById(R.id.iv_head);
        Bitmap placeholder = BitmapFactory.decodeResource(main.getResources(), R.mipmap.weidenglu_touxiang);
        // Only the placeholder's centre pixel is compared, so scaling to the view's size doesn't
        // matter.
        int avatar = placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2);
        await(() -> centre(head) == avatar);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A tap on a row of the page (after the half second its tap guard asks for). */
    private static Intent tap(MainActivity main, Page5Fragment page, int row) throws InterruptedException {
        // A fresh AntiShake has no last tap recorded, so rows tapped back to back aren't dropped
        // as repeats.
        page.antiShake = new AntiShake();
        AppFlow.click(page.getView().findViewById(row));
        return AppFlow.started(main);
    }

    @Test
    public void eachMenuRowOpensItsScreenOrAsksToLogIn() throws Exception {
        MainActivity main = AppFlow.start();
        Page5Fragment page = (Page5Fragment) AppFlow.tab(main, 4);
        // Rows and screens pair up by index. The first ten rows need a login, and the last four
        // open without one.
        int[] rows = {R.id.lay_mine, R.id.lay_renz, R.id.lay1, R.id.lay_zuji, R.id.lay3, R.id.lay5, R.id.lay4,
                R.id.lay7, R.id.lay_order, R.id.lay_pay, R.id.lay2, R.id.lay8, R.id.lay9, R.id.lay11};
        Class<?>[] screens = {UserInforActivity.class, RealNameActivity.class, MyCollectActivity.class,
                RecordActivity.class, TravelRemindActivity.class, MineMessage.class, MineInvoice.class, FeedBack.class,
                MineOrder.class, BoundActivity.class, FindLostActivity.class, ApologyLetter.class, SetActivity.class,
                AboutUs.class};
        int needLogin = 10; // the first ten rows
        for (int i = 0; i < rows.length; i++) {
            // Signed out, the first ten rows start LoginActivity instead of their screen.
            Class<?> shown = i < needLogin ? LoginActivity.class : screens[i];
            assertEquals(shown.getName(), tap(main, page, rows[i]).getComponent().getClassName());
        }
        signIn("13900000006");
        for (int i = 0; i < rows.length; i++) {
            Intent intent = tap(main, page, rows[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        page.antiShake = new AntiShake();
        AppFlow.click(page.getView().findViewById(R.id.lay_zuji));
        // The footprint row opens RecordActivity with the int extra "type" set to 2.
        assertEquals(2, AppFlow.started(main).getIntExtra("type", 0));
    }

    @Test
    public void theHotlineIsDialledOnceCallingIsAllowed() throws Exception {
        MainActivity main = AppFlow.start();
        Page5Fragment page = (Page5Fragment) AppFlow.tab(main, 4);
        // Runs the same flow twice, first denying and then granting the permission.
        for (boolean allow : new boolean[]{false, true}) {
            AppFlow.click(page.getView().findViewById(R.id.lay10));
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            // Confirming the popup asks for CALL_PHONE before anything is dialled.
            AppFlow.click(popup.getContentView().findViewById(R.id.tv_ok));
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(main).clearNextStartedActivities(); // the system's permission dialog
            // RxPermissions asks through a child fragment tagged "RxPermissions". Its result is
            // fed directly, with 0 for granted and -1 for denied.
            Fragment asker = page.getChildFragmentManager().findFragmentByTag("RxPermissions");
            asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE}, new int[]{allow ? 0 : -1});
            AppFlow.idle();
            // A grant starts ACTION_CALL on the tel: URI, and a denial starts nothing.
            Intent call = shadowOf(main).getNextStartedActivity();
            if (allow) {
                assertEquals(Intent.ACTION_CALL, call.getAction());
                assertEquals("tel:000-00000000", call.getDataString());
            } else {
                assertNull(call);
            }
        }
    }
}
