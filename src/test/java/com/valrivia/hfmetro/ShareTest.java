/*
 * Opens the mine tab's share popup and taps its WeChat entry. With WeChat missing from the test
 * environment, a toast asks the user to install it first.
 */
package com.valrivia.hfmetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendTest;

/** Sharing the app from the mine tab's share popup, through MainActivity's handler. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends BackendTest {

    @Test
    public void wechatShareAsksForWechatWhereItIsMissing() throws Exception {
        MainActivity main = AppFlow.start();
        // Taken from the popup shown last after the share row is clicked.
        View popup = sharePopup(main);
        AppFlow.click(popup.findViewById(R.id.lay1));
        assertEquals("您尚未安装微信，请安装之后再分享！", ShadowToast.getTextOfLatestToast());
    }

    private static View sharePopup(MainActivity main) {
        // Tab 4 is the mine tab. Its lay6 row is what opens the share popup.
        Fragment mine = AppFlow.tab(main, 4);
        AppFlow.click(mine.getView().findViewById(R.id.lay6));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }
}
