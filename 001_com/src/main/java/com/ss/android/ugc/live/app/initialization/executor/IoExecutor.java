/*
 * Lazily created single-worker WorkerPool on GlobalThreadPools.io(). Its CpuAndIoWaiter (10
 * seconds, count 1) runs tasks freely only while neither a CPU yield nor an IO yield is held. An
 * idle worker exits after 15 seconds.
 */
package com.ss.android.ugc.live.app.initialization.executor;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * io线程池，当cpu和io都空闲时才会被唤醒来做任务
 */
public class IoExecutor extends WorkerPool {

    private static IoExecutor instance;

    public static IoExecutor getInstance() {
        if (instance == null) {
            synchronized (IoExecutor.class) {
                if (instance == null) {
                    instance = new IoExecutor();
                }
            }
        }
        return instance;
    }

    private IoExecutor() {
        super(1, GlobalThreadPools.io(), new LinkedBlockingQueue<Runnable>(), ExecutorThrottle.getInstance().createCpuAndIoWaiter(10,
                TimeUnit.SECONDS, 1), 15, TimeUnit.SECONDS);
    }


}
