/*
 * Declares a main-process bootFinish task on the background track with an empty execute, so
 * running it does no work of its own.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
        stage = "bootFinish",
        track = "background")
public class BootFinishSettingTask extends BootTask implements Trigger {
    @Override
    public void execute() {

    }

    // Neither the context nor the setting-service Lazy is kept, so the Lazy is never resolved
    // here.
    public BootFinishSettingTask(Context context, Lazy<ISettingService> serviceLazy) {

    }

    @TaskAction
    public void action() {
        run();
    }
}
