/*
 * Tests that drive MainActivity through the AppFlow helpers while the BackendTest server runs.
 * They check the tab pager, selecting a tab from an intent, and what a tab switch does to the
 * MyApplication singleton, the window brightness, Page3's handler and the default EventBus. They
 * also check the two-press back exit and the location-permission rationale toast. Codes records
 * EventBus codes between register and unregister. A test that stops Backend restarts it in a
 * finally block, because Backend's start and stop are static and the tests that follow need the
 * server up.
 */
package com.valrivia.hfmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.ui.activity.GuideActivity;
import com.valrivia.hfmetro.ui.fragment.Page1Fragment;
import com.valrivia.hfmetro.ui.fragment.Page3Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendTest;

/** The shell: start-up slides into the main screen, its tabs, leaving with back, the permissions it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    /**
     * Collects the code of every EventMsgBean posted while an instance is registered, in delivery
     * order, so a test can check which codes appeared or which came last.
     */
    public static class Codes {
        /**
         * Left package-private; only this test class reads it.
         */
        final List<Integer> seen = new ArrayList<>();

        /**
         * EventBus's default thread mode delivers on the posting thread, so codes are in the list
         * as soon as the post returns.
         */
        @Subscribe
        public void on(EventMsgBean event) {
            seen.add(event.getCode());
        }
    }

    @Test
    public void slidesLeadToTheMainScreenWithFiveTabs() throws Exception {
        MainActivity main = AppFlow.start();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Five pages, one per tab index 0 to 4, which later tests pass to AppFlow.tab.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(AppFlow.tab(main, 0) instanceof Page1Fragment);
    }

    @Test
    public void withoutTheServerTheSlidesStillLeadToTheMainScreen() throws Exception {
        // Every request from the guide screen now fails to connect, so the slides must reach
        // MainActivity without any server data.
        Backend.stop();
        try {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            AppFlow.open(guide, MainActivity.class);
        } finally {
            // Runs even when opening fails, so the tests that follow still have a server.
            Backend.start();
        }
    }

    @Test
    public void aRideCodeIntentSelectsTheRideCodeTab() throws Exception {
        MainActivity main = AppFlow.start();
        // onNewIntent is called directly, as the system would for a new intent. The "byCar" index
        // extra must map to page 2.
        main.onNewIntent(new Intent().putExtra("index", "byCar"));
        // Lets work that onNewIntent posted to the main looper run before the pager is read.
        AppFlow.idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void switchingTabsTellsThePagesAndSetsTheBrightness() throws Exception {
        MainActivity main = AppFlow.start();
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        // what Page3 is told, on its way to Page3's own handler
        List<Object> told = new ArrayList<>();
        // Keeps the app's own Page3 handler so the wrapper can record message.obj and then forward
        // each message, leaving Page3's behaviour unchanged.
        Handler page3 = MyApplication.getInstance().getHandler3();
        // The wrapper runs on the main looper, so AppFlow's idling delivers its messages before
        // the assertions read told.
        MyApplication.getInstance().setHandler3(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                told.add(message.obj);
                page3.handleMessage(message);
            }
        });

        // Selecting tab 2 stores 2 as the selected view, raises the window brightness to 0.9 and
        // sends "2" to Page3.
        Fragment rideCode = AppFlow.tab(main, 2);
        assertTrue(rideCode instanceof Page3Fragment);
        assertEquals(2, MyApplication.getInstance().getSelectView());
        assertEquals(0.9f, main.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals("2", told.get(told.size() - 1));

        AppFlow.tab(main, 4);
        assertEquals(4, MyApplication.getInstance().getSelectView());
        // -1 is WindowManager.LayoutParams' "no override" value, so leaving the ride-code tab
        // hands brightness back to the system. Page3 is then told "0".
        assertEquals(-1f, main.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals("0", told.get(told.size() - 1));
        // Switching to tabs 2 and 4 has posted no 1011 yet; only the return to tab 0 below posts
        // it.
        assertFalse(codes.seen.contains(1011));

        AppFlow.tab(main, 0);
        assertTrue(codes.seen.contains(1011));
        EventBus.getDefault().unregister(codes);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = AppFlow.start();
        // The first press only shows the "press again" toast and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // the second press ends the process: keep the test's JVM
        SecurityManager before = System.getSecurityManager();
        // A second press within two seconds calls System.exit. This manager turns that call into a
        // SecurityException that carries the status, so the test JVM keeps running.
        // checkPermission allows everything else, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException e) {
            // Runs only if exit was called, and then the status must be 0. Either way, finishing
            // is checked below.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Put back in finally so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDenialThatCanBeExplainedShowsWhyTheMapNeedsIt() throws Exception {
        MainActivity main = AppFlow.start();
        // Makes the app's rationale check return true for fine location, which selects the
        // explaining branch.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The fragment that RxPermissions adds to ask for permissions. Its result callback is
        // called directly with request code 42 instead of going through the system dialog.
        Fragment asker = main.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so coarse location is granted and
        // fine location is refused.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0, -1});
        assertEquals("地图功能需要定位权限", ShadowToast.getTextOfLatestToast());
    }
}
