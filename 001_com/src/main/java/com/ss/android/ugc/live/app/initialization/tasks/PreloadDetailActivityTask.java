/*
 * Preloads the detail activity layout into the shared PreloadCache on the handler-thread track,
 * declared to run after PreloadFeedTask. canRun is true only when the launch experiment config
 * exists, its enablePreloadDraw is exactly 2, and the detail launch state goes directly to detail.
 * The main-side tasks' canRun is never true together with this one.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;

import dagger.Lazy;

@TaskDescription(
        constrains = "mainProcess",
        stage = "appCreateEnd",
        runAfterTasks = "PreloadFeedTask",
        track = "handler-thread"
)
public class PreloadDetailActivityTask extends ConditionalBootTask implements ExecutableTask {
    private Context context;
    private PreloadCache preloader;
    private Lazy<DetailLaunchState> detailConfig;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // The returned task is run at once on the current thread rather than being scheduled
        // elsewhere.
        PreloadCache.tasks.preloadDetailActivityLayout(this.context, this.preloader).run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // Example: enablePreloadDraw 2 with directlyGoDetail true gives true. With
        // enablePreloadDraw 1, or a null config, the result is false, and short-circuiting means
        // detailConfig is never resolved. PreloadMainActivityTabTask also returns false for
        // enablePreloadDraw 1 with a direct launch, so neither side preloads.
        return config != null && config.enablePreloadDraw == 2 && this.detailConfig.get().directlyGoDetail();
    }

    public PreloadDetailActivityTask(Context context, PreloadCache preloader, Lazy<DetailLaunchState> detailConfig) {
        this.context = context;
        this.preloader = preloader;
        this.detailConfig = detailConfig;
    }
}
