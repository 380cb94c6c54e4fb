/*
 * A ThreadPoolExecutor built from a ThreadPoolConfig that ignores shutdown requests when the
 * config is global, so a shared pool stays usable for every caller.
 */
package com.ss.android.ugc.core.thread;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ConfigurableThreadPoolExecutor extends ThreadPoolExecutor {
    private ThreadPoolConfig executorConfig;

    public void shutdown() {
        if (!this.executorConfig.isGlobal()) {
            super.shutdown();
        }
    }

    public List<Runnable> shutdownNow() {
        // A global pool keeps running and reports no drained tasks.
        if (this.executorConfig.isGlobal()) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    ConfigurableThreadPoolExecutor(ThreadPoolConfig threadPoolConfig) {
        // Keep-alive is read in seconds. ThreadPoolExecutor throws on a null queue, and that is
        // why SCHEDULED configs, whose builder leaves the queue null, are built as
        // GlobalScheduledExecutor instead.
        super(threadPoolConfig.getCorePoolSize(), threadPoolConfig.getMaximumPoolSize(), threadPoolConfig.getKeepAliveTime(), TimeUnit.SECONDS, threadPoolConfig.getWorkQueue(), threadPoolConfig.getThreadFactory(), threadPoolConfig.getRejectedExecutionHandler());
        this.executorConfig = threadPoolConfig;
        allowCoreThreadTimeOut(threadPoolConfig.isAllowCoreThreadTimeOut());
    }
}
