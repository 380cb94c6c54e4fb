/*
 * Builds a fixed-size executor, taking it either from the global pool factory or from a plain
 * fixed pool depending on a global switch. It then passes the executor and a description string to
 * a hook that records the pool's creation.
 */
package com.ss.android.ugc.live.download2;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolFactory {
    static ExecutorService createFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        ExecutorService executorService;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // Only the unified path clamps the count, so a request for 0 or -3 threads gets one
            // core thread there, while the other branch passes the count through unchanged.
            if (nThreads <= 0) {
                nThreads = 1;
            }

            executorService = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Fixed")
                    .setCorePoolSize(nThreads)
                    .setKeepAliveTime(15)
                    .setThreadFactory(threadFactory)
                    .build());
        } else {
            executorService = ThreadUtils.newFixedThreadPool(nThreads, threadFactory);
        }

        ThreadPoolHooks.printStackTrace("ExecutorService - newFixedThreadPool - " + nThreads + " - " + threadFactory, executorService);

        return executorService;
    }
}
