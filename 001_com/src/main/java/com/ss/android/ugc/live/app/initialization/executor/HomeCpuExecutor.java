package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app_home_cpu track: tasks needed while the home screen comes up, on the cpu pool without
 * waiting for idle time.
 */
public class HomeCpuExecutor extends WorkerPool {

    private static volatile HomeCpuExecutor instance;

    public static HomeCpuExecutor getInstance() {
        if (instance == null) {
            synchronized (HomeCpuExecutor.class) {
                if (instance == null) {
                    instance = new HomeCpuExecutor();
                }
            }
        }
        return instance;
    }

    private HomeCpuExecutor() {
        super(2, GlobalThreadPools.cpu(), new LinkedBlockingQueue<Runnable>(), null, 15, TimeUnit.SECONDS);
    }
}
