package com.ss.android.ugc.live.app.initialization.tasks.clean;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Clears leftovers of the video editor after boot. The editing engine is a stand-in in this build; its work folder also holds drafts, which must survive, so nothing is deleted here.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "delay_io", name = "ImprovedVideoEditCleanTask")
public class VideoEditCleanCoreTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
