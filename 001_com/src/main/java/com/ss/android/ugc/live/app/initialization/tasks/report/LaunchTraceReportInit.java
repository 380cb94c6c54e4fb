package com.ss.android.ugc.live.app.initialization.tasks.report;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Uploads the launch trace once boot finishes. The APM reporter is a stand-in in this build, so
 * there is nothing to upload.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background", name = "LaunchTraceReportTask")
public class LaunchTraceReportInit extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
