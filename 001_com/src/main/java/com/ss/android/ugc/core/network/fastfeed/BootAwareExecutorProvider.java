/*
 * Supplies an after-feed executor that passes each submitted task to the boot service and finally
 * runs it on one shared SsHttpExecutor.
 */
package com.ss.android.ugc.core.network.fastfeed;

import com.bytedance.frameworks.baselib.network.http.retrofit.SsHttpExecutor;
import com.ss.android.ugc.core.depend.launch.BootService;

import java.util.concurrent.Executor;

public class BootAwareExecutorProvider implements AfterFeedExecutorProvider {
    private final Executor feedExecutor;
    private final Executor httpExecutor = new SsHttpExecutor();

    @Override // com.ss.android.ugc.core.network.fastfeed.AfterFeedExecutorProvider
    public Executor afterFeedExecutor() {
        return this.feedExecutor;
    }

    public BootAwareExecutorProvider(BootService bootService) {
        // Runs tasks on the HTTP executor once boot has finished, or immediately as a fallback
        this.feedExecutor = runnable -> bootService.tryDelayAfterBootFinish(event -> httpExecutor.execute(runnable), "immediate",
                () -> httpExecutor.execute(runnable));
    }
}
