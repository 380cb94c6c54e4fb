/*
 * Initializes the IM component in the background on the main process. Its annotation orders it
 * after the SignificantEndAnchor and npth tasks, and canRun always allows it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "appCreateBegin", track = "background", runAfterTasks = {"SignificantEndAnchor", "npth"})
public class IMInitTask extends ConditionalBootTask implements Trigger {
    private Lazy<IM> im;
    final protected Lazy<AppVersionProvider> appSettings;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void execute() {
        // The Lazy defers building the IM object until this call, so its construction also happens
        // on the background track rather than when the task is injected.
        im.get().init();
    }

    public IMInitTask(Lazy<IM> im, Lazy<AppVersionProvider> appSettings) {
        this.im = im;
        this.appSettings = appSettings;
    }
}
