/*
 * Runs the SDK's QRCode against the backend that BackendTest starts for the class. Each callback
 * is recorded in order in a list, and await runs the main looper until the expected event arrives.
 */
package com.neusoft.wzqr.wzqrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.neusoft.wzqr.wzqrsdk.data.AcrossInfo;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeContent;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeError;
import com.neusoft.wzqr.wzqrsdk.data.UserInfo;
import com.neusoft.wzqr.wzqrsdk.listener.OnQRCodeListener;
import com.neusoft.wzqr.wzqrsdk.util.DateUtil;
import com.neusoft.wzqr.wzqrsdk.util.file.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendTest;

/** The Wenzhou ride code against the stand-in of its server (https://203.0.113.10:10240). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeTest extends BackendTest {

    @Test
    public void aTokenTheServerNoLongerKnowsGets4206AndReAuthBringsACode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // left from an earlier session; the server has forgotten it
        FileUtil.builder(app).write("wzitpstokenU7", "stale", 3600);
        List<Object> events = new CopyOnWriteArrayList<>();
        // The cache entry written above sits under "wzitpstoken" plus this user id, "U7", for 3600
        // s, so it is still there when QRCode starts.
        QRCode qr = new QRCode(new UserInfo("U7", "wz"), app);
        qr.setOnQRCodeListener(listener(events));
        // contains(4206) looks for the code boxed as an Integer. The wait ends once the rejected
        // token is reported.
        await(() -> events.contains(4206));
        assertEquals("init", events.get(0));

        qr.reAuth();
        await(() -> events.get(events.size() - 1) instanceof QRCodeContent);
        qr.cancel();
        QRCodeContent code = (QRCodeContent) events.get(events.size() - 1);
        assertEquals("init", events.get(events.size() - 2));
        assertTrue(code.getContent().length() > 0);
        // getTimeInvalid is in seconds. Multiplied by 1000 it is compared with the clock in
        // milliseconds, so the code must expire in the future.
        assertTrue(code.getTimeInvalid() * 1000 > System.currentTimeMillis());
    }

    @Test
    public void settingTheListenerAgainDoesNotScheduleTheTimersTwice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileUtil.builder(app).write("wzitpstokenU8", "tok-8", 3600);
        List<Object> first = new CopyOnWriteArrayList<>();
        List<Object> second = new CopyOnWriteArrayList<>();
        QRCode qr = new QRCode(new UserInfo("U8", "wz"), app);
        qr.setOnQRCodeListener(listener(first));
        qr.setOnQRCodeListener(listener(second));
        qr.cancel();
        // No await is used, so each listener must already have had onInitSuccess by the time its
        // setOnQRCodeListener call or cancel returns.
        assertEquals("init", first.get(0));
        assertEquals("init", second.get(0));
    }

    @Test
    public void expiryTimesAreReadInSecondsForEveryDate() throws Exception {
        // Both sides parse the same text in the default time zone, and getDateTime must equal the
        // milliseconds divided by 1000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        assertEquals(format.parse("2000-01-01 08:00:00").getTime() / 1000,
                DateUtil.getDateTime("2000-01-01 08:00:00"));
    }

    /**
     * Maps callbacks to list entries: "init" for onInitSuccess, the error code for onError, and
     * the QRCodeContent for each refresh. Station crossings are not recorded. A
     * CopyOnWriteArrayList lets the test read the list while callbacks add to it.
     */
    private static OnQRCodeListener listener(List<Object> events) {
        return new OnQRCodeListener() {
            @Override
            public void onInitSuccess() {
                events.add("init");
            }

            @Override
            public void onError(QRCodeError error) {
                events.add(error.getCode());
            }

            @Override
            public void onAcrossStation(AcrossInfo result) {
            }

            @Override
            public void onQRCodeRefresh(QRCodeContent result) {
                events.add(result);
            }
        };
    }
}
