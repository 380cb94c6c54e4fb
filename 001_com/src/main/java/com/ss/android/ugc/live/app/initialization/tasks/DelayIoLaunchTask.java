/*
 * Runs LoginImagePreloadTask's work at bootFinish on the delay_io track, restricted to the
 * mainProcess and cn constraints. It uses the inherited no-argument construction and execute.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

@TaskDescription(constrains = {"mainProcess", "cn"},
    stage = "bootFinish",
    track = "delay_io")
public class DelayIoLaunchTask extends LoginImagePreloadTask implements Trigger {
    @Override
    public boolean canRun() {
        // Enabled only for strategy values above 0.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }
}
