package com.ss.android.ugc.live.app.initialization.tasks.report;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Applies the crash reporter's server settings once settings arrive. The reporter is a stand-in
 * in this build, so there is nothing to apply.
 */
@TaskDescription(stage = "settingEndOrError", track = "background", name = "NpthConfigTask")
public class NpthConfigAction extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
