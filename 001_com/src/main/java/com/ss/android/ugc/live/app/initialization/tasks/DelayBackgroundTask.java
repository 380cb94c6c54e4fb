/*
 * Schedules MiniAppInitTask's inherited execute at bootFinish on the delay_background track of the
 * main process. It uses the same UserLaunchImproveV2 dispatch-other check as the other tasks here.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

@TaskDescription(constrains = {"mainProcess"},
    stage = "bootFinish",
    track = "delay_background")
public class DelayBackgroundTask extends MiniAppInitTask implements Trigger {
    public DelayBackgroundTask(Application application) {
        super(application);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // A missing config counts as disabled; any non-zero enableDispatchOther enables it.
        return null != config && config.enableDispatchOther != 0;
    }
}
