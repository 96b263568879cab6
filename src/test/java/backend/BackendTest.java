package backend;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests that talk to the backend stand-in: one server per test class, with fresh seed
 * data; reads the SMS log; waits for answers delivered on the main looper.
 */
public abstract class BackendTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The last code the SMS log shows for the phone. */
    public static String smsCode(String mobile) {
        String code = null;
        for (String line : SmsArea.log()) {
            if (line.contains(" SMS to " + mobile + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull("no SMS to " + mobile, code);
        return code;
    }

    /**
     * A registered user (password abc12345) whose token the app keeps, as after LoginActivity; the
     * user row, for a test to set what a job needs (isPagdUser, authStatus ...).
     */
    public static com.google.gson.JsonObject signIn(String mobile) {
        com.google.gson.JsonObject u = Store.table("user").insert(UserArea.newUser(mobile, "abc12345"));
        com.valrivia.hfmetro.utils.MySharedPreference.save("userid", UserArea.token(u),
                org.robolectric.RuntimeEnvironment.getApplication());
        return u;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
