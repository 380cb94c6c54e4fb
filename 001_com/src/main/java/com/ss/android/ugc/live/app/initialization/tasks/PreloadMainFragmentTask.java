/*
 * Preloads the main fragment layout, its view pager and the feed fragment layout into PreloadCache
 * on the handler-thread track, declared to run after PreloadFeedTask. canRun uses the same
 * condition as PreloadMainActivityTabTask, so the two are enabled or disabled together.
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
public class PreloadMainFragmentTask extends ConditionalBootTask implements ExecutableTask {
    private Context context;
    private PreloadCache preloader;
    private Lazy<DetailLaunchState> detailConfig;

    /**
     * Unlike its sibling preload tasks, this class does not override shouldCatchCrash, so the
     * inherited behaviour applies.
     */
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // Example: enablePreloadDraw 0 returns true even for a direct-to-detail launch.
        // enablePreloadDraw 2 with a direct launch returns false, leaving that launch to the
        // detail preload tasks.
        return config == null || config.enablePreloadDraw == 0 || !this.detailConfig.get().directlyGoDetail();
    }

    @Override
    public void execute() {
        // Runs the layout, then the view pager, then the feed fragment preload, in sequence on the
        // calling thread.
        PreloadCache.tasks.preloadMainFragmentLayout(this.context, this.preloader).run();
        PreloadCache.tasks.preloadMainFragmentViewPager(this.context, this.preloader).run();
        PreloadCache.tasks.preloadFeedFragmentLayout(this.context, this.preloader).run();
    }

    public PreloadMainFragmentTask(Context context, PreloadCache preloader, Lazy<DetailLaunchState> detailConfig) {
        this.context = context;
        this.preloader = preloader;
        this.detailConfig = detailConfig;
    }
}
