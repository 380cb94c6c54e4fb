/*
 * Builds the single-worker executor that EventLogger queues its reports on, with the
 * implementation chosen by GlobalThreadPools.useUnifiedThreadPool(). Both paths use the given
 * thread factory and one worker, so tasks run one at a time in submission order.
 */
package com.ss.android.ugc.core.analytics;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

class ExecutorFactory {
    static ExecutorService createSingleThreadExecutor(ThreadFactory factory){
        ExecutorService executor;
        // The unified path requests a SERIAL pool with core size 1 and a keep-alive of 15; the
        // other path makes a fixed pool of one thread.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single")
                    .setCorePoolSize(1)
                    .setThreadFactory(factory)
                    .setKeepAliveTime(15L)
                    .build();
            executor = GlobalThreadPools.createThreadPool(config);
        } else {
            executor = ThreadUtils.newFixedThreadPool(1, factory);
        }
        ThreadPoolHooks.printStackTrace("ExecutorService - newSingleThreadExecutor -" + factory, executor);
        return executor;
    }
}
