/*
 * Initialises the app updater in the main process at the start of app creation, resolving the Lazy
 * only when execute runs.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"}, stage = "appCreateBegin", track = "immediate")
public class AppUpdateInitTask extends BootTask implements HornTask {
    Lazy<IAppUpdater> appUpdater;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        appUpdater.get().init();
    }

    // Returns false to BootTask's crash-catching query, where the other tasks here keep the
    // inherited answer.
    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    public AppUpdateInitTask(Lazy<IAppUpdater> appUpdater) {
        this.appUpdater = appUpdater;
    }
}
