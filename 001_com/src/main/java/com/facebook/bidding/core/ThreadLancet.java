/*
 * Builds the executor behind SharedExecutor. A global switch picks one of two thread-pool
 * factories, and every pool created here is then handed to a hook with a fixed label.
 */
package com.facebook.bidding.core;

import com.ss.android.ugc.core.thread.ExecutorPools;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;

public class ThreadLancet {

    private ThreadLancet() {
    }

    static ExecutorService newCachedThreadPool() {
        ExecutorService service;
        // When the unified pool is enabled, the pool is a FIXED-type pool named Cached, with
        // ExecutorPools.CPU_CORE_POOL_SIZE core threads and a keep-alive value of 15. Otherwise a
        // plain cached pool from ThreadUtils is used.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            service = GlobalThreadPools.createThreadPool(
                    new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "Cached")
                            .setCorePoolSize(ExecutorPools.CPU_CORE_POOL_SIZE)
                            .setKeepAliveTime(15L)
                            .build());
        } else {
            service = ThreadUtils.newCachedThreadPool();
        }
        // This runs after either branch, so both kinds of pool reach the hook under the same
        // label.
        ThreadPoolHooks.printStackTrace("ExecutorService - newCachedThreadPool", service);
        return service;
    }
}
