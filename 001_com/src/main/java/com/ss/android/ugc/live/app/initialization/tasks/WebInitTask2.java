/*
 * Initializes the WebViewLifecycle at bootFinish on the delay_background track of the main
 * process, only while the launch-improve strategy experiment returns a positive value.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
    stage = "bootFinish",
    track = "delay_background")
public class WebInitTask2 extends ConditionalBootTask implements Trigger {
    // Dagger's Lazy postpones building the WebViewLifecycle until execute calls get; later get
    // calls return that same instance.
    private Lazy<WebViewLifecycle> webInitializer;

    public WebInitTask2(Lazy<WebViewLifecycle> webInitializer) {
        this.webInitializer = webInitializer;
    }

    @Override
    public void execute() {
        webInitializer.get().init();
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        // A value of 1 enables the task; 0 or a negative value leaves it off.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true).intValue() > 0;
    }
}
