/*
 * One StandInServer serves each subclass's tests: it starts before the first test and stops after
 * the last, held in the shared static field. await polls a condition, running the main looper 50
 * ms at a time so that posted results arrive, and fails with AssertionError after 15 s of wall
 * time.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Tests that talk to the stand-in server: it serves each test class, and the main looper is run
 * while a test waits for what the app or the SDK delivers there.
 */
public abstract class ServerSupport {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT, StandInServer.MESSAGES);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one that is already true returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
