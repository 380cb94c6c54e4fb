package com.ss.android.ugc.live.app.initialization.tasks.startup;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Reports the cold-start timing to the APM reporter. The reporter is a stand-in in this build, so nothing is sent.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background")
public class ColdStartTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
