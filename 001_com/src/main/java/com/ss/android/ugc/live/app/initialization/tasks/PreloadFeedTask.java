/*
 * Runs on activity events with a WeakActivityContext and prefetches the feed. The task computes a
 * launch-mode bitmask from the tab service and the activity's launch intent, stores it in
 * DetailLaunchState, and then calls doPreFeed with that state's direct-to-detail flag and local
 * id. The activity context is stored just before run and cleared at the end of execute. Other
 * preload tasks name this task in runAfterTasks.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Intent;

import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.horn.annotation.TaskFilter;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;

import dagger.Lazy;

@TaskDescription(
        constrains = "mainProcess",
        name = "PreloadFeedTask",
        stage = "anyActivity",
        track = "immediate"
)
public class PreloadFeedTask extends BootTask implements ExecutableTask {
    private Lazy<PreFeedRepository> preFeedLazy;
    private Lazy<DetailLaunchState> detailConfig;
    private WeakActivityContext launchParams;
    private Lazy<TabShowService> feedConfig;
    /**
     * Set on the first resolveLaunchMode call. Every later call returns 0 instead of recomputing.
     */
    private boolean launchModeResolved;

    // Bit 0: video is shown first; bit 1: started from the launcher. Resolved only once.
    private int resolveLaunchMode() {
        // Example: a video-first tab and a launcher intent give 1 | 2 = 3. A video-first tab with
        // a non-launcher intent gives 1. Any call after the first returns 0.
        if (this.launchModeResolved) {
            return 0;
        } else {
            this.launchModeResolved = true;
            int mode = 0;
            if (this.feedConfig.get().firstShowVideo()) {
                mode = 1;
            }

            // The null checks cover a missing context or an activity that is no longer available.
            // In those cases bit 1 stays clear.
            if (this.launchParams != null && this.launchParams.activity() != null && this.isLauncherIntent(this.launchParams.activity().getIntent())) {
                mode |= 2;
            }

            return mode;
        }
    }

    @Override
    public void execute() {
        // setLaunchMode is called before doPreFeed reads directlyGoDetail and detailLocalId from
        // the same state object.
        this.detailConfig.get().setLaunchMode(this.resolveLaunchMode());
        this.preFeedLazy.get().doPreFeed(this.detailConfig.get().directlyGoDetail(), this.detailConfig.get().detailLocalId());
        // Drops the activity context after use, so the task does not hold it between runs.
        this.launchParams = null;
    }

    @TaskAction
    public void action(WeakActivityContext activityContext) {
        // Stored before run so that execute can read it.
        this.launchParams = activityContext;
        this.run();
    }

    @TaskFilter
    public static boolean filter(WeakActivityContext activityContext) {
        // Returns true for any activity except MainActivity, and false for MainActivity itself.
        return !(activityContext.activity() instanceof MainActivity);
    }

    private boolean isLauncherIntent(Intent intent) {
        // Both the LAUNCHER category and the MAIN action are required. A MAIN intent without the
        // category gives false.
        return intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intent.getAction());
    }

    public PreloadFeedTask(Lazy<PreFeedRepository> preFeedLazy, Lazy<DetailLaunchState> detailConfig, Lazy<TabShowService> feedConfig) {
        this.preFeedLazy = preFeedLazy;
        this.detailConfig = detailConfig;
        this.feedConfig = feedConfig;
    }
}
