/*
 * Postpones MiniAppPreloadTask's preloadOnAppReady under the mainProcess and cn constraints. When
 * it executes at settingEnd on the immediate track, it posts the preload to the main thread 90
 * seconds later. The UserLaunchImproveV2 dispatch-other check must allow it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "cn"},
    stage = "settingEnd",
    track = "immediate")
public class MiniAppDelayTask extends MiniAppPreloadTask implements Trigger {
    // Bound to the main Looper, so the delayed preload runs on the main thread whichever thread
    // calls execute.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MiniAppDelayTask(Application application, Lazy<IMiniApp> lazy, Lazy<ActivityMonitor> lazy1) {
        super(application, lazy, lazy1);
    }

    @Override
    public void execute() {
        // Nothing here removes the posted callback, so each call to execute schedules one more
        // preload.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preloadOnAppReady();
            }
        }, 90000);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // A null config or an enableDispatchOther of 0 disables the delayed preload.
        return null != config && config.enableDispatchOther != 0;
    }
}
