/*
 * Declares a main-process bootFinish task on the background track whose execute is empty, so
 * running it does no work of its own.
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

@TaskDescription(constrains = {"mainProcess"},
        stage = "bootFinish",
        track = "background")
public class BootFinishBackgroundNoopTask extends BootTask implements Trigger {
    @Override
    public void execute() {
    }

    // The context, version provider and ad service are accepted but not stored. Neither Lazy is
    // ever resolved by this class.
    public BootFinishBackgroundNoopTask(Context context, Lazy<AppVersionProvider> lazy, Lazy<ExcitingAdService> serviceLazy) {
    }

    @TaskAction
    public void action() {
        run();
    }
}
