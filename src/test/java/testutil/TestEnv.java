package testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.CmsStubServer;

/** Starts the CMS stand-in server once per JVM and waits on the main looper for asynchronous work. */
public final class TestEnv {
    private static final String RESET_KEY = "cms.stub.reset";
    private static final String STOP_KEY = "cms.stub.stop";

    private TestEnv() {
    }

    /** Robolectric loads classes once per sandbox, so the running server is found through a JVM-wide property. */
    public static synchronized void startServer() {
        Object reset = System.getProperties().get(RESET_KEY);
        // If the server is already running, its state is reset instead of binding the port again.
        if (reset instanceof Runnable) {
            ((Runnable) reset).run();
            return;
        }
        // The port is fixed, and stubs/data is resolved against the working directory.
        CmsStubServer server = CmsStubServer.start(8766, Paths.get("stubs/data"));
        // Stored as Runnable because java.lang.Runnable is shared by every sandbox's class loader,
        // while CmsStubServer is loaded again in each sandbox.
        System.getProperties().put(RESET_KEY, (Runnable) server::reset);
        System.getProperties().put(STOP_KEY, (Runnable) server::stop);
    }

    /** Stops the server so that requests fail; the next startServer starts it again. */
    public static synchronized void stopServer() {
        Object stop = System.getProperties().remove(STOP_KEY);
        // Reset is removed too, so the next startServer starts a new server instead of resetting a
        // stopped one.
        System.getProperties().remove(RESET_KEY);
        if (stop instanceof Runnable) {
            ((Runnable) stop).run();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        // The limit is 5 s of real time. Each round advances simulated time by 50 ms, then sleeps
        // 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is tested after idling and before the deadline check, so it always
            // gets at least one chance.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
