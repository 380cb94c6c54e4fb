package com.ss.android.ugc.live.app.initialization.tasks.startup;

import android.content.Context;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Reads the current process name once after boot and keeps it for later lookups.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background")
public class ProcessNameTask extends BootTask implements Trigger {
    private static volatile String processName;

    private final Context context;

    public ProcessNameTask(Context context) {
        this.context = context;
    }

    /**
     * Null until the task has run.
     */
    public static String getProcessName() {
        return processName;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        processName = ToolUtils.getCurProcessName(context);
    }
}
