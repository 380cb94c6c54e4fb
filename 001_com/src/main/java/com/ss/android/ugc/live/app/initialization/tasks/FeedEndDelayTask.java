/*
 * Runs CpuModelTask's inherited work at the feedEnd stage on the delay_io track of the main
 * process.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

@TaskDescription(constrains = {"mainProcess"},
    stage = "feedEnd",
    track = "delay_io")
public class FeedEndDelayTask extends CpuModelTask implements Trigger {

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // Only a strategy value greater than 0 enables it; 0 leaves the task disabled.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }
}
