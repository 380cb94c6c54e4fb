/*
 * Blocks a worker until canRun holds, but while it does not, lets up to maxCount callers through
 * per timeout window. A caller that finds the stamp older than the timeout either takes a free
 * pass, or restamps the time, zeroes the count and waits again. notifyWaiters makes every waiter
 * recheck canRun.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

abstract class TimedWaiter {

    abstract boolean canRun();

    private final Object lock = new Object();
    private AtomicLong lastTimeMillis;
    private AtomicInteger count;
    private int maxCount;
    private long timeoutMillis;


    final void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * An interrupt or any other exception ends await, so the task then runs regardless of canRun.
     */
    final void await() {
        try {
            while (!canRun()) {
                if (timeoutMillis > 0) {
                    long currentTime = System.currentTimeMillis();
                    long previousTime = lastTimeMillis.get();
                    if (currentTime - previousTime >= timeoutMillis) {
                        synchronized (lock) {
                            // Only a caller that still sees the stamp it read may start a new
                            // window, so concurrent waiters do not each reset it.
                            if (previousTime == lastTimeMillis.get()) {
                                int currentCount = count.get();
                                if (currentCount < maxCount) {
                                    if (count.compareAndSet(currentCount, currentCount + 1)) {
                                        break;
                                    }
                                }
                                lastTimeMillis.compareAndSet(previousTime,
                                        System.currentTimeMillis());
                                count.compareAndSet(currentCount, 0);
                            }
                            previousTime = lastTimeMillis.get();
                        }
                    }
                    synchronized (lock) {
                        long waitTime = timeoutMillis - (System.currentTimeMillis() - previousTime);
                        // The added millisecond stops a zero remainder from becoming wait(0),
                        // which would block until notified.
                        lock.wait(waitTime + 1);
                    }
                } else {
                    // With no timeout, only notifyWaiters can end the wait.
                    synchronized (lock) {
                        lock.wait();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隔一段时间，执行指定个数的任务，随后进入等待状态。直到等待被唤醒时调用 notifyWaiters
     *
     * @param loopTime  轮询时间。需和loopCount配合使用
     * @param loopCount 轮询次数。需和loopTime配合使用
     * @param unit      轮询时间单位
     */
    TimedWaiter(long loopTime, TimeUnit unit, int loopCount) {
        this.timeoutMillis = loopTime > 0 ? unit.toMillis(loopTime) : 0;
        this.maxCount = loopCount <= 0 ? 1 : loopCount;
        this.lastTimeMillis = new AtomicLong(0);
        // Because the count starts full and the stamp starts at 0, the first blocked call opens a
        // window and waits. Example: with 10 s and a count of 1, the first task waits about 10 s,
        // the next one passes, and then the cycle repeats.
        this.count = new AtomicInteger(this.maxCount);
    }
}
