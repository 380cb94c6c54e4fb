/*
 * Initializes splash support through SplashHelper at appCreateBegin in the main process, as a
 * conditional task. canRun allows it only when the launch-improve experiment config is absent or
 * its enableDispatchOther is 0. execute then runs the init on the global IO pool when the launch
 * optimization setting enables splash-task dispatch, and inline on the calling thread otherwise.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;
import com.ss.android.ugc.live.splash.SplashHelper;

@TaskDescription(
    constrains = "mainProcess",
    stage = "appCreateBegin",
    track = "immediate"
)
public class SplashInitTask extends ConditionalBootTask implements Trigger {
    private Context context;

    public SplashInitTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    void ensureSplashInit() {
        SplashHelper.ensureInit(context);
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config userLaunchImproveV2Config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // Example: a config with enableDispatchOther set to 1 makes canRun false; a null config or
        // a value of 0 makes it true.
        return userLaunchImproveV2Config == null ||  userLaunchImproveV2Config.enableDispatchOther == 0;
    }

    @Override
    public void execute() {
        // A null LAUNCH_OPT_CONFIG value falls through to the inline path instead of throwing,
        // because the null check short-circuits before the getter call.
        if (CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue() != null && CoreSettingKeys.LAUNCH_OPT_CONFIG.getValue().getEnableDispatchSplashTask()) {
            GlobalThreadPools.io().execute(() -> ensureSplashInit());
        } else {
            ensureSplashInit();
        }
    }
}
