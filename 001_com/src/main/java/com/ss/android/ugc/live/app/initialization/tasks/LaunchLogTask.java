/*
 * Turns on launch logging in the main process at the stage named for any activity or boot
 * finishing. It gives LaunchLogManager a sink that sends each launch-log map as a "launch_log" V3
 * event, then enables the manager.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.launchlog.LaunchLogManager;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = "mainProcess", stage = "anyActivityOrBootFinish", track = "immediate")
public class LaunchLogTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        LaunchLogManager.inst(GlobalContext.getContext()).setLaunchLogConfig(map -> EventLogger.onEventV3("launch_log", map));
        // The manager is enabled only after its sink is set, so it is never on without the
        // EventLogger callback in place.
        LaunchLogManager.inst(GlobalContext.getContext()).setEnable(true);
    }
}
