/*
 * A boot task that runs on the background track once boot finishes, under the mainProcess
 * constraint. It stores whether ToolUtils sees this process as the main one, and other code reads
 * that answer through isMainProcess.
 */
package com.ss.android.ugc.live.app.initialization.tasks.startup;

import android.content.Context;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

/**
 * Confirms after boot that the main-process tasks really ran in the main process.
 */
@TaskDescription(constrains = "mainProcess", stage = "bootFinish", track = "background")
public class ProcessCheckTask extends BootTask implements Trigger {
    /**
     * Boxed so null can mean "not yet run". Volatile so a value written on the task thread is seen
     * by readers on other threads.
     */
    private static volatile Boolean mainProcess;

    private final Context context;

    public ProcessCheckTask(Context context) {
        this.context = context;
    }

    /**
     * Null until the task has run.
     */
    public static Boolean isMainProcess() {
        return mainProcess;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        mainProcess = ToolUtils.isMainProcess(context);
    }
}
