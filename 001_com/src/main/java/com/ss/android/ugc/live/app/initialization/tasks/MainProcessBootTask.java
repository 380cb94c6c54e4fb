/*
 * Declares a main-process bootFinish background task with an empty execute, so running it has no
 * effect of its own.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = {"mainProcess"},
    stage = "bootFinish",
    track = "background")
public class MainProcessBootTask extends BootTask implements Trigger {
    @Override
    public void execute() {
    }

    // The context argument is discarded; the task holds no state.
    public MainProcessBootTask(Context context) {

    }

    @TaskAction
    public void action() {
        run();
    }
}
