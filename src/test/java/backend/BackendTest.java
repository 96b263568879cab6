package backend;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the tests that talk to the backend stand-in: one server per test class, with fresh seed
 * data; reads the SMS log; waits for answers delivered on the main looper.
 */
public abstract class BackendTest {
    /** The app's requests under way (the io tasks its HTTP calls run on). */
    private static final AtomicInteger CALLS = new AtomicInteger();

    static {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "io");
            t.setDaemon(true);
            return t;
        });
        io.reactivex.Scheduler io = Schedulers.from(r -> {
            CALLS.incrementAndGet();
            pool.execute(() -> {
                try {
                    r.run();
                } finally {
                    CALLS.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
    }

    /** Each test a fresh process: no screen of an earlier test still gets the app's events. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** An installed app is signed, as on a phone (the Wenzhou SDK sends its certificate's digest). */
    @Before
    public void signedPackage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature(Files.readAllBytes(Paths.get("target/stub-tls/stub.crt")))};
    }

    /**
     * The answers to this test's requests reach this test's screens, not the next test's; then its
     * windows close, so that no late callback (an image loaded) lays them out in the next test.
     */
    @After
    public void answersDelivered() throws InterruptedException {
        settle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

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

    /** Runs the main looper until every request the app has made is answered and the answer handled. */
    public static void settle() throws InterruptedException {
        await(() -> {
            boolean none = CALLS.get() == 0; // an answer is posted to the main looper before its task ends
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return none && CALLS.get() == 0;
        });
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
