/*
 * Runs JSBPermissionTask's inherited work at feedEnd on the app_home_io track under the
 * mainProcess, cn and i18n constraints. The AppContext Lazy is passed straight to the parent.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "cn", "i18n"},
    stage = "feedEnd",
    track = "app_home_io")
public class JsbPermissionInitTask extends JSBPermissionTask implements Trigger {
    public JsbPermissionInitTask(Lazy<AppContext> appContext) {
        super(appContext);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // The strategy must be strictly positive, so 0 and negative values skip it.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }
}
