/*
 * Checks three things about the SDK's FileUtil cache. It returns what it stored, it drops an entry
 * once its lifetime in seconds has passed, and its xor-encoded bytes decode back to the original.
 */
package com.neusoft.wzqr.wzqrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.neusoft.wzqr.wzqrsdk.util.Algorithm;
import com.neusoft.wzqr.wzqrsdk.util.file.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's on-disk cache: the login token lives a week, cached codes are stored xor-chained. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Test
    public void tokenIsReadBackUntilItsLifetimeHasPassed() throws Exception {
        FileUtil cache = FileUtil.builder(RuntimeEnvironment.getApplication());
        // 60 * 60 * 24 * 7 is 604800 seconds, one week.
        cache.write("wzitpstokenU1", "tok-1", 60 * 60 * 24 * 7);
        assertEquals("tok-1", cache.readString("wzitpstokenU1"));

        cache.write("wzitpstokenU2", "tok-2", 0);
        // A lifetime of 0 expires at write time, and the 5 ms sleep makes sure the clock has moved
        // past it.
        Thread.sleep(5);
        assertNull(cache.readString("wzitpstokenU2"));
        // an expired entry is deleted, not only hidden
        cache.write("probe", "x");
        assertNull(cache.readBytes("wzitpstokenU2"));
    }

    @Test
    public void cachedBytesComeBackAsWritten() {
        FileUtil cache = FileUtil.builder(RuntimeEnvironment.getApplication());
        byte[] json = "[{\"Content\":\"abc\"}]".getBytes();
        // xor gets a copy, so json itself stays unchanged whatever xor does to its argument.
        cache.write("ucity-qr-jsonU1", Algorithm.xor(json.clone()));
        assertEquals("[{\"Content\":\"abc\"}]",
                new String(Algorithm.xorDislocation(cache.readBytes("ucity-qr-jsonU1"))));

        // clearAuth removes the named entry, so the next read finds nothing.
        cache.clearAuth("ucity-qr-jsonU1");
        assertNull(cache.readBytes("ucity-qr-jsonU1"));
    }
}
