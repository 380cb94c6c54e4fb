/*
 * Boot task scheduled at the start of app creation in both the main process and other processes.
 * Its action calls the inherited run, and its execute body is empty, so the application and flag
 * passed to the constructor are only stored.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "appCreateBegin",
        track = "immediate",
        name = "ABTestInitTask",
        constrains = {
                "mainProcess",
                "otherProcess"
        })
public class ABTestInitTask extends BootTask implements Trigger {
    private Application application;
    private boolean enabled;

    // Method the task framework invokes through the TaskAction annotation; it hands straight to
    // BootTask's run.
    @TaskAction
    public void action() {
        run();
    }

    public ABTestInitTask(Application application, boolean enabled) {
        this.application = application;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
    }
}
