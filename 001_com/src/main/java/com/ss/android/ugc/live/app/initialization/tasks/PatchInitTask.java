/*
 * In the main and safe-mode processes, initialises the patch component with the Application and
 * then registers crash and ANR callbacks that report each event to it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.crash.CrashCallBackConstants;
import com.ss.android.ugc.live.crash.CrashHandlerManager;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "safeModeProcess"}, stage = "appCreateBegin", track = "immediate")
public class PatchInitTask extends BootTask implements HornTask {

    private Application application;

    private Lazy<IPatch> patch;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        patch.get().init(application);
        // Registered after init, so these callbacks only reach a patch whose init call has
        // returned; the integer each callback receives is ignored.
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.JAVA_CRASH, i -> {
            patch.get().onCrash(application);
        });
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.ANR, i -> {
            patch.get().onAnr(application);
        });
    }

    public PatchInitTask(Application application, Lazy<IPatch> patch) {
        this.application = application;
        this.patch = patch;
    }
}
