/*
 * Lazily created single-worker WorkerPool on GlobalThreadPools.cpu(). While a CPU yield is held,
 * its CpuWaiter (10 seconds, count 1) lets at most one task through per 10 seconds. An idle worker
 * exits after 15 seconds.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * cpu线程池，当cpu空闲时才会被唤醒来做任务
 */
public class CpuIdleExecutor extends WorkerPool {

    private static CpuIdleExecutor instance;

    public static CpuIdleExecutor getInstance() {
        if (instance == null) {
            synchronized (CpuIdleExecutor.class) {
                if (instance == null) {
                    instance = new CpuIdleExecutor();
                }
            }
        }
        return instance;
    }

    private CpuIdleExecutor() {
        super(1, GlobalThreadPools.cpu(), new LinkedBlockingQueue<Runnable>(), ExecutorThrottle.getInstance().createCpuWaiter(10,
                TimeUnit.SECONDS, 1), 15, TimeUnit.SECONDS);
    }
}
