/*
 * Memory-report variant for when getUserLaunchImproveStrategy(true) is above 0, the complement of
 * the base class's canRun(). It starts sampling with no initial pause.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import android.content.Context;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "delay_background")
public class DelayedMemoryReportTask extends MemoryReportTask implements Trigger {
    @Override
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0;
    }

    public DelayedMemoryReportTask(final Context context) {
        // A pause of 0 makes the first sample fire at once instead of after the base class's
        // random wait.
        super(context, 0);
    }
}
