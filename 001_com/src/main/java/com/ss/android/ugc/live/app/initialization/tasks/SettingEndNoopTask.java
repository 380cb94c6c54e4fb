/*
 * Declares a settingEnd background task for the main process under the i18n constraint. Its
 * execute is empty, so it does no work of its own.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = {"mainProcess", "i18n"},
    stage = "settingEnd",
    track = "background")
public class SettingEndNoopTask extends BootTask implements Trigger {
    @Override
    public void execute() {
    }

    @TaskAction
    public void action() {
        run();
    }
}
