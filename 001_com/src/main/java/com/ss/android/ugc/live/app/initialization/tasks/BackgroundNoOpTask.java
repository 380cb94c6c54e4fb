/*
 * Scheduled on the background track at the start of app creation, yet execute does nothing and the
 * constructor ignores its Application argument, so running it has no effect of its own.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "appCreateBegin", track = "background")
public class BackgroundNoOpTask extends BootTask implements HornTask {
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {

    }

    public BackgroundNoOpTask(Application application) {
    }
}
