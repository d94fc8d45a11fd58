/*
 * Polls a condition from the test thread: each round runs the main looper's due tasks, checks,
 * then sleeps 20 ms; the test fails once about 10 s have passed.
 */
package testsupport;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for work that ends on the main thread (a Retrofit call on an io thread whose result is
 * observed on the main thread): runs the main looper's due tasks and sleeps until the condition
 * holds, failing after about ten seconds.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds on the last
            // round still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                fail("interrupted while waiting");
            }
        }
    }
}
