/*
 * Runs MiniAppInitTask's inherited initialization in non-main processes, at appCreateEnd on the
 * immediate track. It requires a UserLaunchImproveV2 config with a non-zero enableDispatchOther.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

@TaskDescription(constrains = {"otherProcess"},
    stage = "appCreateEnd",
    track = "immediate")
public class OtherProcessAppCreateTask extends MiniAppInitTask implements Trigger {
    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // A null config disables the task here just as the same check does in the main-process
        // tasks.
        return null != config && config.enableDispatchOther != 0;
    }

    public OtherProcessAppCreateTask(Application application) {
        super(application);
    }
}
