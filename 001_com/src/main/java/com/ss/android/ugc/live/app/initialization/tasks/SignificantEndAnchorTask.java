/*
 * Declares a named boot task, SignificantEndAnchor, at appCreateBegin on the immediate track whose
 * execute is empty; unlike every other task here, its description gives a name and no process
 * constraints.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
    name = "SignificantEndAnchor",
    stage = "appCreateBegin",
    track = "immediate"
)
public class SignificantEndAnchorTask extends BootTask implements Trigger {
    public SignificantEndAnchorTask() {

    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        //no op
    }
}
