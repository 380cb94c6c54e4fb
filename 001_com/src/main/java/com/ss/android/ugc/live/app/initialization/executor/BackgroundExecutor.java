/*
 * Lazily created single-worker WorkerPool that queues tasks without bound. It runs them one at a
 * time on GlobalThreadPools.background(), and each task is gated by BackgroundWaiter's instance.
 * The worker exits after 15 idle seconds.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池
 */
public class BackgroundExecutor extends WorkerPool {

    private static BackgroundExecutor instance;

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    private BackgroundExecutor() {
        super(1, GlobalThreadPools.background(), new LinkedBlockingQueue<Runnable>(), BackgroundWaiter
                .getInstance(), 15, TimeUnit.SECONDS);
    }
}
