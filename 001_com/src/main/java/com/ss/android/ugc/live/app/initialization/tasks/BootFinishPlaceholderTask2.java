/*
 * Declares a main-process boot task for the bootFinish stage on the background track. Its
 * constructor takes a context and a lazy settings handle without storing them, the annotated
 * action delegates to the inherited run(), and the execute override does nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
    constrains = "mainProcess",
    stage = "bootFinish",
    track = "background"
)
public class BootFinishPlaceholderTask2 extends BootTask implements Trigger {
    public BootFinishPlaceholderTask2(
        Context context,
        Lazy<ISettingService> settingServiceLazy
    ) {

    }

    /**
     * Entry point marked for the task framework; it only delegates to the inherited run().
     */
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        //no op
    }
}
