/*
 * Waiter that lets tasks through only while ExecutorThrottle holds neither a CPU yield nor an IO
 * yield. ExecutorThrottle wakes it once both counts are zero.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.concurrent.TimeUnit;

class CpuAndIoWaiter extends TimedWaiter {

    @Override
    boolean canRun() {
        return !ExecutorThrottle.getInstance().hasCpuYield() && !ExecutorThrottle.getInstance()
                .hasIoYield();
    }

    CpuAndIoWaiter(long loopTime, TimeUnit unit, int loopCount) {
        super(loopTime, unit, loopCount);
    }
}
