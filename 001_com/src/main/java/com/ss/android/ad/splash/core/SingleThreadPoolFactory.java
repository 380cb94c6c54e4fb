/*
 * Creates a single-thread executor. When the global switch selects the unified thread pool, it
 * builds a serial pool from a config; otherwise it uses a fixed pool of one thread. Either way,
 * the result goes to a hook before it is returned.
 */
package com.ss.android.ad.splash.core;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;

/**
 * This class is used to return a {@link ExecutorService}.
 */
public class SingleThreadPoolFactory {
    static ExecutorService createSingleThreadExecutor() {
        ExecutorService result;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // SERIAL type with a core size of 1 keeps tasks in order on one thread, matching the
            // fixed-pool branch. The keep-alive unit is set by the builder.
            ThreadPoolConfig config = new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single")
                    .setCorePoolSize(1)
                    .setKeepAliveTime(15L)
                    .build();
            result = GlobalThreadPools.createThreadPool(config);
        } else {
            result = ThreadUtils.newFixedThreadPool(1);
        }
        // Placed after the branch so the hook sees the executor from either path.
        ThreadPoolHooks.printStackTrace("ExecutorService - newSingleThreadExecutor", result);
        return result;
    }
}
