/*
 * Gives TaskManager its executor early in app creation, in both the main and other processes. With
 * the unified thread pool on, it reuses the global IO pool. Otherwise it builds a pool through
 * ThreadPoolFactory with a SimpleThreadFactory labelled for application background threads.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.common.utility.concurrent.SimpleThreadFactory;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "appCreateBegin", track = "immediate", constrains = { "mainProcess","otherProcess" })
public class ThreadPoolInitTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override public void execute() {
        TaskManager.TaskManagerConfig config = GlobalThreadPools.useUnifiedThreadPool() ? new TaskManager.TaskManagerConfig().setExecutor(GlobalThreadPools.io())
                : new TaskManager.TaskManagerConfig()
                .setExecutor(
                        ThreadPoolFactory.createCachedExecutor(new SimpleThreadFactory("application background threads", true)));
        // The ternary above settles the executor before init receives the config.
        TaskManager.inst().init(config);
    }

}
