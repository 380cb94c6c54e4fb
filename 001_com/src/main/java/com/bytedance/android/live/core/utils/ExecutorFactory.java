/*
 * Builds a fixed-size executor. A global switch chooses between the unified pool builder, which
 * sets a 15 keep-alive, and a plain fixed pool. The result is passed to a hook together with a
 * label that includes the size.
 */
package com.bytedance.android.live.core.utils;

import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig.Builder;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.live.lancet.ExecutorServiceLancet.ThreadPoolHooks;

import java.util.concurrent.ExecutorService;

public class ExecutorFactory {
    static ExecutorService createFixedPool(int i) {
        ExecutorService newFixedThreadPool;
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            // Only the unified path clamps the size, so 0 or less becomes 1; the plain path
            // receives the value unchanged.
            if (i <= 0) {
                i = 1;
            }
            newFixedThreadPool = GlobalThreadPools.createThreadPool(new Builder(HSThreadPoolType.FIXED, "Fixed").setCorePoolSize(i).setKeepAliveTime(15L).build());
        } else {
            newFixedThreadPool = ThreadUtils.newFixedThreadPool(i);
        }
        // On the unified path the label shows the clamped size, so createFixedPool(0) logs "... -
        // 1".
        ThreadPoolHooks.printStackTrace("ExecutorService - newFixedThreadPool - " + i, newFixedThreadPool);
        return newFixedThreadPool;
    }
}
