/*
 * Does no work of its own: its execute is empty, so it only takes a slot in the uiShown stage on
 * the immediate track under the mainProcess constraint.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "uiShown", track = "immediate", constrains = "mainProcess")
public class UiShownPlaceholderTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override public void execute() {

    }

}
