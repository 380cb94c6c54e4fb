/*
 * Declares a boot task for the app-create-end stage on the immediate track, limited by the
 * mainProcess and debug constraints. Its action delegates to the inherited run().
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "appCreateEnd", constrains = {"mainProcess", "debug"}, track = "immediate")
public class DebugInitTask extends BootTask implements Trigger {

    private Application application;

    public DebugInitTask(Application application) {
        this.application = application;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
