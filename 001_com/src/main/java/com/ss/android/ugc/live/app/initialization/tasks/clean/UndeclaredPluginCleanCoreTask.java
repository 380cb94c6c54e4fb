package com.ss.android.ugc.live.app.initialization.tasks.clean;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Removes installed plugins that the host no longer declares. The plugin framework is a stand-in in this build and installs none, so there is nothing to remove.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "delay_io", name = "ImprovedUndeclaredPluginCleanTask")
public class UndeclaredPluginCleanCoreTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
