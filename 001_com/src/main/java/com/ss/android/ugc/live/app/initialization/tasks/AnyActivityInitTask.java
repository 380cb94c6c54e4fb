/*
 * Registers a main-process startup task for the anyActivityOrBootFinish stage on the immediate
 * track. When it executes, it initializes the SplashAdLaunchController held behind a Dagger Lazy.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.mainprocess.SplashAdLaunchController;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
        stage = "anyActivityOrBootFinish",
        track = "immediate")
public class AnyActivityInitTask extends BootTask implements Trigger {
    // Dagger Lazy defers building the controller until execute first calls get, so the controller
    // is not created at construction.
    private Lazy<SplashAdLaunchController> mainProcessInitializer;

    @Override
    public void execute() {
        mainProcessInitializer.get().init();
    }

    // Entry point marked with @TaskAction; it delegates to the inherited run.
    @TaskAction
    public void action() {
        run();
    }

    public AnyActivityInitTask(Lazy<SplashAdLaunchController> mainProcessInitializer) {
        this.mainProcessInitializer = mainProcessInitializer;
    }
}
