package com.ss.android.ugc.live.app.initialization.tasks.report;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Starts the quality-statistics reporter after the AB test values are loaded. The reporter is a
 * stand-in in this build, so the task does nothing.
 */
@TaskDescription(constrains = "mainProcess", stage = "appCreateBegin", track = "rapid-compute",
        runAfterTasks = "ABTestInitTask", name = "QualityStatTask")
public class QualityStatAction extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
