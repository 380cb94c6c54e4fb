/*
 * Applies three runtime optimizations at appCreateBegin on the background track in main and other
 * processes: the Dalvik LinearAlloc buffer tweak, the ART suspend timeout tweak, and starting
 * SmFakeNameHandler. They run together or not at all.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.sysoptimizer.ArtOptimizer;
import com.bytedance.sysoptimizer.DvmOptimizer;
import com.bytedance.sysoptimizer.fake.name.SmFakeNameHandler;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
    constrains = {"mainProcess", "otherProcess"},
    stage = "appCreateBegin",
    track = "background"
)
public class SysOptimizerTask extends BootTask implements Trigger {
    private Context context;

    public SysOptimizerTask(Context context) {

        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Both settings must agree: SYS_OPTIMIZER_TASK on and USE_GODZILLA off. If either check
        // fails, none of the three calls run.
        if (CoreSettingKeys.SYS_OPTIMIZER_TASK.getValue() && !QualitySettingKeys.USE_GODZILLA.getValue()) {
            DvmOptimizer.optDvmLinearAllocBuffer(context);
            ArtOptimizer.optSuspendTimeout(context);
            SmFakeNameHandler.start(context);
        }
    }
}
