/*
 * In the main process at the start of app creation, hands the Application to CrashErrorInitializer
 * so that its custom crash error setup runs; action triggers this through run(), as most of the
 * tasks here do.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.crash2.CrashErrorInitializer;

@TaskDescription(constrains = {"mainProcess"}, stage = "appCreateBegin", track = "immediate")
public class CustomCrashInitTask extends BootTask implements HornTask {
    private Application application;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        CrashErrorInitializer.initCustomCrashError(application);
    }

    public CustomCrashInitTask(Application application) {
        this.application = application;
    }
}
