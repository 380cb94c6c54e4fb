/*
 * Boot task declared for the main process with the cn constraint at the appCreateEnd stage on the
 * immediate track. Its execute resolves the patch service from its Lazy only then and calls
 * waitForHotfixReady on it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = {"mainProcess", "cn"},
        stage = "appCreateEnd",
        track = "immediate"
)
public class HotfixWaitTask extends BootTask implements ExecutableTask {
    private Lazy<IPatch> patchLazy;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        patchLazy.get().waitForHotfixReady();
    }

    public HotfixWaitTask(Lazy<IPatch> patchLazy) {
        this.patchLazy = patchLazy;
    }
}
