/*
 * Stores the device CPU model in preferences once, in the background after the feed ends, and is
 * skipped when the launch-improve experiment strategy is positive.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.text.TextUtils;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.config.PreferenceKeys;
import com.ss.android.ugc.core.utils.SystemInfo;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

@TaskDescription(
        constrains = "mainProcess",
        stage = "feedEnd",
        track = "background"
)
public class CpuModelTask extends ConditionalBootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }
    /**
     * A strategy of 0 or below runs the task; for example 2 skips it.
     */
    @Override
    public boolean canRun() {
        int strategy = ExperimentConfigs.getUserLaunchImproveStrategy(true);
        return strategy <= 0;
    }

    @Override
    public void execute() {
        // The lookup happens only while the stored value is null or empty; if getCpuModel returns
        // empty, the next run tries again.
        if (TextUtils.isEmpty(PreferenceKeys.CPU_MODEL.getValue())) {
            PreferenceKeys.CPU_MODEL.setValue(SystemInfo.getCpuModel());
        }
    }
}
