package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app_home_io track: tasks needed while the home screen comes up, on the io pool without
 * waiting for idle time.
 */
public class HomeIoExecutor extends WorkerPool {

    private static volatile HomeIoExecutor instance;

    public static HomeIoExecutor getInstance() {
        if (instance == null) {
            synchronized (HomeIoExecutor.class) {
                if (instance == null) {
                    instance = new HomeIoExecutor();
                }
            }
        }
        return instance;
    }

    private HomeIoExecutor() {
        super(2, GlobalThreadPools.io(), new LinkedBlockingQueue<Runnable>(), null, 15, TimeUnit.SECONDS);
    }
}
