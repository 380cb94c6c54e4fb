/*
 * Background task for the ttsettingEnd stage, limited to the main-process and cn constraints. Its
 * action calls the inherited run, and its execute body is empty.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "ttsettingEnd",
        track = "background",
        constrains = {
                "mainProcess",
                "cn"
        })
public class TtSettingEndTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
