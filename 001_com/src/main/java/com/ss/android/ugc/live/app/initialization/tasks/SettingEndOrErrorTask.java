/*
 * Declares a background task for the settingEndOrError stage with no constraint list and an empty
 * execute, so it does no work of its own.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "settingEndOrError", track = "background")
public class SettingEndOrErrorTask extends BootTask implements Trigger {
    @Override
    public void execute() {
    }

    /**
     * The Application argument is discarded.
     */
    public SettingEndOrErrorTask(Application application) {

    }

    @TaskAction
    public void action() {
        run();
    }
}
