/*
 * Checks ExecutorThrottle's shared instance: after CPU and IO yields are requested, a CPU waiter
 * and a CPU-and-IO waiter each block on their own thread. Waking the CPU must release only the CPU
 * waiter; the combined waiter stays blocked until IO is woken as well.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import org.junit.Test;

/** Boot tasks wait while the home screen holds the CPU or IO, and run once it gives them back. */
public class ExecutorThrottleTest {

    @Test
    public void yieldsHoldWaitersUntilTheirResourcesAreAwake() throws Exception {
        ExecutorThrottle throttle = ExecutorThrottle.getInstance();
        CpuWaiter cpuWaiter = throttle.createCpuWaiter(60, SECONDS, 1);
        CpuAndIoWaiter bothWaiter = throttle.createCpuAndIoWaiter(60, SECONDS, 1);
        throttle.requestCpuYield();
        throttle.requestIoYield();
        CountDownLatch cpuRan = new CountDownLatch(1);
        CountDownLatch bothRan = new CountDownLatch(1);
        new Thread(() -> { cpuWaiter.await(); cpuRan.countDown(); }).start();
        new Thread(() -> { bothWaiter.await(); bothRan.countDown(); }).start();

        // Silence for 300 ms is taken as still blocked; the 5 s waits after each wake leave room
        // for thread scheduling.
        assertFalse(cpuRan.await(300, MILLISECONDS));
        throttle.requestCpuAwake();
        assertTrue(cpuRan.await(5, SECONDS));
        assertFalse(bothRan.await(300, MILLISECONDS));
        throttle.requestIoAwake();
        assertTrue(bothRan.await(5, SECONDS));
    }
}
