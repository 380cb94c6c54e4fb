/*
 * Builds the executor used for the repository's database work. When GlobalThreadPools reports the
 * unified pool switch on, it asks for a serial pool with one core thread and a keep-alive of 15.
 * Otherwise it makes a fixed pool of one thread. Both branches ask for a single worker thread.
 */
package com.ss.android.ugc.circle.post.pictext.repository;

import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.threadpool.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;

public class ExecutorFactory {

    static ExecutorService createExecutor() {
        ExecutorService executorService;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            executorService = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "Single")
                    .setCorePoolSize(1)
                    .setKeepAliveTime(15L)
                    .build());
        } else {
            executorService = ThreadUtils.newFixedThreadPool(1);
        }
        ThreadPoolHooks.printStackTrace("ExecutorService - newSingleThreadExecutor", executorService);
        return executorService;
    }
}
