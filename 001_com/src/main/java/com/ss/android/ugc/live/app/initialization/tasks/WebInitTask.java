/*
 * Initializes the WebView lifecycle service in the background after settings finish, but only when
 * no positive launch-improve strategy is set.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "settingEnd", track = "background")
public class WebInitTask extends ConditionalBootTask implements Trigger {

    private Lazy<WebViewLifecycle> webService;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // A strategy of 0 or less lets this task run, and any positive value stops it.
        // PlayerPreloadTask.canRun is true for exactly those positive values, so a strategy of 0
        // runs this task and a strategy of 2 runs that one.
        final boolean hasStrategy = ExperimentConfigs.getUserLaunchImproveStrategy(true) > 0;
        return !hasStrategy;
    }

    @Override
    public void execute() {
        webService.get().init();
    }

    public WebInitTask(Lazy<WebViewLifecycle> webService) {
        this.webService = webService;
    }
}
