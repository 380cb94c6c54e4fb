/*
 * Boot task queued on the background track at boot finish in the main process. Its action calls
 * the inherited run. The constructor takes a context and two lazy providers but keeps none of
 * them, and execute does nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(stage = "bootFinish",
        track = "background",
        constrains = "mainProcess")
public class BootFinishPlaceholderTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    /**
     * The arguments are accepted and discarded; no field holds them.
     */
    public BootFinishPlaceholderTask(Context context,
                                     Lazy<AppVersionProvider> appVersionProvider,
                                     Lazy<ExcitingAdService> excitingAdService) {
    }

    @Override
    public void execute() {
    }
}
