/*
 * Background task at the bootFinish stage that asks the injected preload cache to clean itself; it
 * has no run condition and keeps no state beyond that cache reference.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

@TaskDescription(
        constrains = "mainProcess",
        stage = "bootFinish",
        track = "background"
)
public class CacheCleanupTask extends BootTask implements Trigger {

    /**
     * Opts out of the base task's crash catching by returning false.
     */
    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @TaskAction
    public void action() {
        run();
    }

    private PreloadCache cleaner;

    public CacheCleanupTask(PreloadCache cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void execute() {
        cleaner.clean();
    }
}
