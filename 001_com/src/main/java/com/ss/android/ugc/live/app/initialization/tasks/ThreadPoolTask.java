/*
 * When the unified thread pool is enabled, redirects background work onto GlobalThreadPools at
 * appCreateBegin in main and other processes. ThreadPlus and TTExecutors get the IO pool, and
 * RxJava's IO and computation schedulers are replaced by schedulers built from the IO and CPU
 * pools.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@TaskDescription(
    constrains = {"mainProcess", "otherProcess"},
    stage = "appCreateBegin",
    track = "immediate"
)
public class ThreadPoolTask extends BootTask implements Trigger {

    public ThreadPoolTask() {
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            applyUnifiedThreadPool();
        }
    }

    private void applyUnifiedThreadPool() {
        ThreadPlus.setExecutorService(GlobalThreadPools.io());
        TTExecutors.setNormalThreadPool(GlobalThreadPools.io());
        // These handlers affect Schedulers.io() and Schedulers.computation() lookups made after
        // this point. The incoming scheduler argument is ignored, and a new Schedulers.from
        // wrapper is built each time a handler is invoked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(GlobalThreadPools.io()));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.from(GlobalThreadPools.cpu()));
    }
}
