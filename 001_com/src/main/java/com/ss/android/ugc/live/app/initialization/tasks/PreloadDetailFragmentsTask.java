/*
 * Preloads the detail fragments' layout and two sets of drawables into PreloadCache on the
 * handler-thread track, declared to run after PreloadFeedTask. canRun uses the same check as
 * PreloadDetailActivityTask. It passes only for a non-null launch config with enablePreloadDraw
 * exactly 2 and a direct-to-detail launch.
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
public class PreloadDetailFragmentsTask extends ConditionalBootTask implements ExecutableTask {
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
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // The Lazy DetailLaunchState is resolved only after the config is non-null and
        // enablePreloadDraw equals 2. Values 0, 1 or any other number return false first.
        return config != null && config.enablePreloadDraw == 2 && this.detailConfig.get().directlyGoDetail();
    }

    @Override
    public void execute() {
        // The three preloads run in this order on the calling thread, sharing one context and
        // cache. If one throws, the later ones are not reached.
        PreloadCache.tasks.preloadDetailFragmentsLayout(this.context, this.preloader).run();
        PreloadCache.tasks.preloadDetailFragmentsDrawable(this.context, this.preloader).run();
        PreloadCache.tasks.preloadDetailFragmentDrawable(this.context, this.preloader).run();
    }

    public PreloadDetailFragmentsTask(Context context, PreloadCache preloader, Lazy<DetailLaunchState> detailConfig) {
        this.context = context;
        this.preloader = preloader;
        this.detailConfig = detailConfig;
    }
}
