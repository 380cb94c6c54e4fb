/*
 * Builds a one-thread executor around a caller-supplied thread factory, choosing at run time
 * between the unified global thread pool and a plain fixed pool.
 */
package com.ss.android.ugc.browser.live;

import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class ExecutorFactory {
    static ExecutorService createSerialExecutor(ThreadFactory factory) {
        ExecutorService executorService;
        // The unified branch asks for a SERIAL pool with core size 1 and a keep-alive value of 15.
        // The fallback is a fixed pool of exactly one thread.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            executorService = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single").setCorePoolSize(1).setThreadFactory(factory).setKeepAliveTime(15L).build());
        } else {
            executorService = ThreadUtils.newFixedThreadPool(1, factory);
        }

        // Before returning the executor, passes it to a hook with a label built from the factory's
        // toString.
        ThreadPoolHooks.printStackTrace("ExecutorService - newSingleThreadExecutor -" + factory, executorService);
        return executorService;
    }
}
