/*
 * Waiter that lets tasks through while no CPU yield is held; IO yields do not affect it.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import java.util.concurrent.TimeUnit;

class CpuWaiter extends TimedWaiter {


    @Override
    boolean canRun() {
        return !ExecutorThrottle.getInstance().hasCpuYield();
    }

    CpuWaiter(long loopTime, TimeUnit unit, int loopCount) {
        super(loopTime, unit, loopCount);
    }
}
