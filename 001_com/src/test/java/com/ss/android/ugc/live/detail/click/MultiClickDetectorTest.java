/*
 * Checks MultiClickDetector with a 200 ms interval: two quick taps are both accepted and counted
 * as 2, and once the main looper has run, the end callback reports a finished run of 2 and the
 * count returns to 0.
 */
package com.ss.android.ugc.live.detail.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taps on the video close together make one run (a double tap likes it); a pause ends the run. */
@RunWith(RobolectricTestRunner.class)
public class MultiClickDetectorTest {

    @Test
    public void tapsWithinTheIntervalCountAsOneRunThatEndsAfterAPause() throws Exception {
        MultiClickDetector detector = new MultiClickDetector(200);
        CountDownLatch ended = new CountDownLatch(1);
        AtomicLong endCount = new AtomicLong();
        // Calls with isClickEnd false are ignored; only the end of a run records its count and
        // opens the latch.
        detector.setClickActionEnd((clickCount, isClickEnd) -> {
            if (isClickEnd) {
                endCount.set(clickCount);
                ended.countDown();
            }
        });

        assertTrue(detector.clickActionAdd());
        assertTrue(detector.clickActionAdd());
        assertEquals(2, detector.getClickCount());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ended.await(5, TimeUnit.SECONDS));
        assertEquals(2, endCount.get());
        // The reset is polled every 10 ms for up to 5 s, not checked once right after the
        // callback.
        long deadline = System.currentTimeMillis() + 5000;
        while (detector.getClickCount() != 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(0, detector.getClickCount());
    }
}
