/*
 * Declares a boot task limited to the main process of cn builds, fired immediately at the
 * settingEnd stage. Its action entry point defers to the base run().
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = {"mainProcess", "cn"}, stage = "settingEnd", track = "immediate")
public class CnSettingTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
