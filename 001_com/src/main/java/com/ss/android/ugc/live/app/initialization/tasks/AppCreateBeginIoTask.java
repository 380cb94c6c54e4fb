/*
 * Runs the splash initialization inherited from SplashInitTask at the appCreateBegin stage on the
 * io track of the main process, gated by the UserLaunchImproveV2 experiment.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

@TaskDescription(constrains = {"mainProcess"},
    stage = "appCreateBegin",
    track = "io")
public class AppCreateBeginIoTask extends SplashInitTask implements Trigger {
    public AppCreateBeginIoTask(Context context) {
        super(context);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Delegates entirely to the parent's ensureSplashInit.
        ensureSplashInit();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // Runnable only when the experiment yields a config whose enableDispatchOther is non-zero.
        // A null config or a value of 0 disables it; 1 or -1 both enable it.
        return null != config && config.enableDispatchOther != 0;
    }
}
