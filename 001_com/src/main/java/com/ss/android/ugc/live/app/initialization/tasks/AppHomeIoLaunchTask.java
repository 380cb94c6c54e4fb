/*
 * Reuses AotCompileTask's work as a bootFinish task on the app_home_io track of the main process,
 * enabled by the launch-improve strategy experiment.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
    stage = "bootFinish",
    track = "app_home_io")
public class AppHomeIoLaunchTask extends AotCompileTask implements Trigger {
    public AppHomeIoLaunchTask(Context context, Lazy<AppContext> lazy) {
        super(context, lazy);
    }

    @Override
    public void execute() {
        // Calls the inherited realExecute directly instead of the parent's execute.
        realExecute();
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // Only strictly positive strategy values enable it: 1 runs, while 0 or -1 skip.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }
}
