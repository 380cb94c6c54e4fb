/*
 * Declares a ttsettingEnd background task for the main process under the cn constraint. Its
 * execute is empty.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "cn"},
    stage = "ttsettingEnd",
    track = "background")
public class TtSettingEndNoopTask extends BootTask implements Trigger {
    @Override
    public void execute() {
    }

    // The setting-service Lazy is not stored, so this task never resolves it.
    public TtSettingEndNoopTask(Lazy<ISettingService> lazy) {

    }

    @TaskAction
    public void action() {
        run();
    }
}
