/*
 * Startup task that syncs the player bit-rate configuration in the background once the UI is
 * shown. A launch experiment gates it, so some users skip the sync.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = "mainProcess",
        stage = "uiShown",
        track = "background"
)
public class BitRateConfigTask extends ConditionalBootTask implements Trigger {
    /**
     * Returns false to opt out of the base task's crash catching.
     */
    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @TaskAction
    public void action() {
        run();
    }

    /**
     * Lazy, so the config object is built only when execute first calls get().
     */
    Lazy<BitRateConfig> playerConfig;

    /**
     * Runs only when the launch-improve strategy is zero or negative; for example a strategy of 1
     * skips the sync.
     */
    @Override
    public boolean canRun() {
        int strategy = ExperimentConfigs.getUserLaunchImproveStrategy(true);
        return strategy <= 0;
    }

    @Override
    public void execute() {
        this.playerConfig.get().syncBitRateConfig();
    }

    public BitRateConfigTask(Lazy<BitRateConfig> playerConfig) {
        this.playerConfig = playerConfig;
    }
}
