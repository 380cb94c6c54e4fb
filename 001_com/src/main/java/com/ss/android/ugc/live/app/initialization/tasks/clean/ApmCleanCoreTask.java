package com.ss.android.ugc.live.app.initialization.tasks.clean;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Clears the APM reporter's leftover files after boot. The reporter is a stand-in in this build and writes no files, so there is nothing to clear.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "delay_io", name = "ImprovedApmCleanTask")
public class ApmCleanCoreTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
