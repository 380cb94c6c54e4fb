/*
 * A ScheduledThreadPoolExecutor configured from a ThreadPoolConfig, where shutdown and shutdownNow
 * do nothing if the config is global, as in ConfigurableThreadPoolExecutor.
 */
package com.ss.android.ugc.core.thread;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GlobalScheduledExecutor extends ScheduledThreadPoolExecutor {
    private ThreadPoolConfig executorConfig;

    public void shutdown() {
        if (!this.executorConfig.isGlobal()) {
            super.shutdown();
        }
    }

    public List<Runnable> shutdownNow() {
        if (this.executorConfig.isGlobal()) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    GlobalScheduledExecutor(ThreadPoolConfig threadPoolConfig) {
        // The config's work queue is not passed, because the scheduled executor keeps its own
        // delay queue and the null queue is never used.
        super(threadPoolConfig.getCorePoolSize(), threadPoolConfig.getThreadFactory(), threadPoolConfig.getRejectedExecutionHandler());
        this.executorConfig = threadPoolConfig;
        // The builder keeps this at 1 or more, which matches the forced core size of 1, so
        // setMaximumPoolSize does not throw.
        setMaximumPoolSize(threadPoolConfig.getMaximumPoolSize());
        setKeepAliveTime(threadPoolConfig.getKeepAliveTime(), TimeUnit.SECONDS);
        allowCoreThreadTimeOut(threadPoolConfig.isAllowCoreThreadTimeOut());
    }
}
