/*
 * Installs the AppHooks2 pre-hooks on the application at the appCreateBegin stage in the main
 * process, on the immediate track. The hook object is held lazily, so it is only built when
 * execute first calls get().
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;

import dagger.Lazy;

@TaskDescription(
    constrains = "mainProcess",
    stage = "appCreateBegin",
    track = "immediate"
)
public class MiraHookTask extends BootTask implements Trigger {

    private Application application;

    private Lazy<AppHooks2> hookLazy;

    public MiraHookTask(Application application, Lazy<AppHooks2> hookLazy) {
        this.application = application;
        this.hookLazy = hookLazy;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Passes the same Application given to the constructor; get() resolves the AppHooks2
        // instance on this first use.
        hookLazy.get().hookBeforeMira(application);
    }
}
