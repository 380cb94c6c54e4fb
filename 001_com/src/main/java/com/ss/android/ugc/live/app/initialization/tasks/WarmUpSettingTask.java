/*
 * Warms up settings at the attachBaseContext stage in the main process on the background track. It
 * builds the warm-up runnable from PreloadCache.PreloadTasks using the stored context and preload
 * cache, then runs it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

@TaskDescription(
    constrains = "mainProcess",
    stage = "attachBaseContext",
    track = "background"
)
public class WarmUpSettingTask extends BootTask implements Trigger {
    private Context context;
    private PreloadCache launchConfig;

    public WarmUpSettingTask(
        Context context,
        PreloadCache launchConfig
    ) {
        this.context = context;
        this.launchConfig = launchConfig;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // run() is called directly, so the warm-up executes synchronously inside execute rather
        // than on another executor.
        PreloadCache.PreloadTasks.warmUpSetting(context, launchConfig).run();
    }
}
