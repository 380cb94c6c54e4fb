/*
 * Background task at bootFinish whose execute does nothing; the Context it receives is discarded,
 * so it holds no state and its work is empty.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
        constrains = "mainProcess",
        stage = "bootFinish",
        track = "background"
)
public class NoOpTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    public NoOpTask(Context context) {
    }

    @Override
    public void execute() {

    }
}
