/*
 * Creates a one-thread executor from the given thread factory. It takes the executor from the
 * unified global pool when that pool is enabled, and from a plain fixed pool otherwise. Every
 * result is passed through a thread-pool hook before it is returned.
 */
package com.ss.android.ugc.core.image;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.ExecutorLancet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class ExecutorFactory {
    static ExecutorService createExecutor(ThreadFactory threadFactory) {
        ExecutorService executorService;
        // Both branches keep one worker, so queued tasks run one at a time.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            executorService = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, ("Single"))
                    .setCorePoolSize(1)
                    .setThreadFactory(threadFactory)
                    .setKeepAliveTime(15L)
                    .build());
        } else {
            executorService = ThreadUtils.newFixedThreadPool(1, threadFactory);
        }
        ExecutorLancet.ThreadPoolHooks.printStackTrace("ExecutorService - newSingleThreadExecutor -" + threadFactory, executorService);
        return executorService;
    }
}
