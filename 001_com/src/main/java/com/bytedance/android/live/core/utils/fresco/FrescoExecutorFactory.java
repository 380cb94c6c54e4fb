/*
 * Builds a fixed-size executor the same way as ExecutorFactory in the parent package. The
 * difference is that the caller's thread factory is applied to whichever pool is built, unified or
 * plain. The result is passed to the logging hook with a label naming the size and the factory.
 */
package com.bytedance.android.live.core.utils.fresco;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig.Builder;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.ExecutorServiceLancet.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public class FrescoExecutorFactory {
    static ExecutorService createFixedPool(int i, ThreadFactory threadFactory) {
        ExecutorService newFixedThreadPool;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // Only the unified path clamps a size of 0 or less up to 1; the plain path gets the
            // raw value.
            if (i <= 0) {
                i = 1;
            }
            newFixedThreadPool = GlobalThreadPools.createThreadPool(new Builder(HSThreadPoolType.FIXED, "Fixed").setCorePoolSize(i).setKeepAliveTime(15L).setThreadFactory(threadFactory).build());
        } else {
            newFixedThreadPool = ThreadUtils.newFixedThreadPool(i, threadFactory);
        }
        // The label includes the factory's toString. For a factory without an override, that is
        // its class name and hash.
        ThreadPoolHooks.printStackTrace("ExecutorService - newFixedThreadPool - " + i + " - " + threadFactory, newFixedThreadPool);
        return newFixedThreadPool;
    }
}
