/*
 * Lazily created single-worker WorkerPool on the background pool. Its CpuWaiter, built with 20
 * seconds and a count of 1, lets tasks run freely while no CPU yield is held. Otherwise it lets at
 * most one task through per 20 seconds. An idle worker exits after 15 seconds.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池，当cpu未被让出时才会执行任务
 */
public class BackgroundIdleExecutor extends WorkerPool {

    private static BackgroundIdleExecutor instance;

    public static BackgroundIdleExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundIdleExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundIdleExecutor();
                }
            }
        }
        return instance;
    }

    private BackgroundIdleExecutor() {
        super(1, GlobalThreadPools.background(), new LinkedBlockingQueue<Runnable>(), ExecutorThrottle.getInstance().createCpuWaiter(20,
                TimeUnit.SECONDS, 1), 15, TimeUnit.SECONDS);
    }


}
