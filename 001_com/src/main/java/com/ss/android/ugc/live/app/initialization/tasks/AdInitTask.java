/*
 * Declares a boot task for the main process at the bootFinish stage on the background track. Its
 * scheduler-facing action entry point defers to the base run(), and the constructor keeps an
 * injected context and a Lazy GestureGuideService.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background")
public class AdInitTask extends BootTask implements Trigger {

    private Context context;
    private Lazy<GestureGuideService> adManager;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }

    public AdInitTask(Context context, Lazy<GestureGuideService> adManager) {
        this.context = context;
        this.adManager = adManager;
    }
}
