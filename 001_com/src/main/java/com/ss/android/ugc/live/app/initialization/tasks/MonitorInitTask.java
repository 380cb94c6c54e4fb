/*
 * At bootFinish on the main process, hands the Lazy ActivityMonitor to the
 * ActivityBackgroundMonitor singleton. Because it passes the Lazy rather than calling get(),
 * resolving the monitor is left to the singleton.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.executor.ActivityBackgroundMonitor;

import dagger.Lazy;

@TaskDescription(stage = "bootFinish", track = "immediate", constrains = "mainProcess")
public class MonitorInitTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    private Lazy<ActivityMonitor> activityMonitor;

    public MonitorInitTask(Lazy<ActivityMonitor> activityMonitor) {
        this.activityMonitor = activityMonitor;
    }

    @Override public void execute() {
        // No get() call is made here, so this task itself never creates the ActivityMonitor.
        ActivityBackgroundMonitor.getInstance().init(activityMonitor);
    }

}
