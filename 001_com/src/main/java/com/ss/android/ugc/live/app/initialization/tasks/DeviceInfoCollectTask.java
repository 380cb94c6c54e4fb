/*
 * Samples devices for DeviceInfoTask.collectAndReport at bootFinish on the app_home_io track,
 * using a sample rate read from core settings. The task runs only while the launch-improve
 * strategy is positive.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.setting.CollectionSampleRateConfig;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import java.util.Random;

@TaskDescription(constrains = {"mainProcess"},
    stage = "bootFinish",
    track = "app_home_io")
public class DeviceInfoCollectTask extends ConditionalBootTask implements Trigger {
    private Context context;

    public DeviceInfoCollectTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        CollectionSampleRateConfig sampleRateConfig = CoreSettingKeys.COLLECTION_SAMPLE_RATE_CONFIG.getValue();
        // The rate > 0 check keeps the modulo from dividing by zero. nextInt may be negative, but
        // a negative multiple still leaves remainder 0, so about one call in rate reports. With
        // rate 100, -300 % 100 = 0 reports, while 257 % 100 = 57 skips. A null config or a rate of
        // 0 never reports.
        if (sampleRateConfig != null && sampleRateConfig.getDeviceInfoSampleRate() > 0 && new Random().nextInt() % sampleRateConfig.getDeviceInfoSampleRate() == 0) {
            DeviceInfoTask.collectAndReport(context);
        }
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }
}
