/*
 * Runs the base player task after the UI is shown, on the delayed background track, gated by the
 * launch-improve strategy.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "uiShown", track = "delay_background")
public class PlayerPreloadTask extends BasePlayerTask implements Trigger {

    @Override
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // Returns true only for a strategy above 0, which is the exact complement of
        // WebInitTask.canRun. When both read the same value, exactly one of the two tasks runs; a
        // value of 0 or less leaves this task out.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0;
    }

    public PlayerPreloadTask(Lazy<BitRateConfig> bitRateConfig) {
        super(bitRateConfig);
    }
}
