/*
 * Preloads the mini app service against the application whenever the activity monitor's app state
 * stream emits 3. canRun allows the task only when the launch-improve V2 config is missing or its
 * enableDispatchOther is 0. Both services come in as Dagger Lazy handles: the monitor is resolved
 * at execute time, and the mini app service only on the first state 3.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.annotation.SuppressLint;
import android.app.Application;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

import dagger.Lazy;

@TaskDescription(stage = "settingEnd", track = "immediate", constrains = { "mainProcess", "cn" })
public class MiniAppPreloadTask extends ConditionalBootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    public MiniAppPreloadTask(Application application,
            Lazy<IMiniApp> miniAppService,
            Lazy<ActivityMonitor> activityMonitor) {
        this.application = application;
        this.miniAppService = miniAppService;
        this.activityMonitor = activityMonitor;
    }

    private Application application;
    private Lazy<IMiniApp> miniAppService;
    private Lazy<ActivityMonitor> activityMonitor;

    @Override protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        preloadOnAppReady();
    }

    @Override public boolean canRun() {
       UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
       // Example: enableDispatchOther of 1 blocks the task, while a null config allows it.
       return config == null || config.enableDispatchOther == 0;
    }

    // Preloads the mini app each time the app state becomes 3; errors are ignored
    @SuppressLint("CheckResult")
    void preloadOnAppReady() {
        // The returned Disposable is discarded, so the subscription lasts as long as the stream
        // does. The empty second lambda swallows any stream error.
        activityMonitor.get().appState().subscribe(status -> {
            if (status == 3) {
                miniAppService.get().preloadMiniApp(application);
            }
        }, it -> {

        });
    }
}
