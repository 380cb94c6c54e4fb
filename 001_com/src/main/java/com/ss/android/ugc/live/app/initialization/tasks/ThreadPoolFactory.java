/*
 * Creates an executor service from a caller's thread factory, using the global unified pool
 * builder or a plain cached pool depending on GlobalThreadPools.useUnifiedThreadPool(). Every pool
 * it returns is first passed to the thread pool hooks. ThreadPoolInitTask calls it only when the
 * unified pool is off.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.thread.ExecutorPools;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolFactory {

    /**
     * Builds a fixed pool when the unified thread pool is enabled, else a cached pool.
     */
    static ExecutorService createCachedExecutor(ThreadFactory factory) {
        ExecutorService fixedThreadPool;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // Core size comes from ExecutorPools.CPU_CORE_POOL_SIZE and keep-alive is set to 15,
            // while the pool keeps the label Cached.
            fixedThreadPool = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(
                    HSThreadPoolType.FIXED, "Cached").setCorePoolSize(ExecutorPools.CPU_CORE_POOL_SIZE)
                    .setKeepAliveTime(15L).setThreadFactory(factory).build());
        } else {
            fixedThreadPool = ThreadUtils.newCachedThreadPool(factory);
        }
        // Runs on both branches, and the label includes the factory's toString.
        ThreadPoolHooks.printStackTrace("ExecutorService - newCachedThreadPool - " + factory,
                fixedThreadPool);
        return fixedThreadPool;
    }
}
