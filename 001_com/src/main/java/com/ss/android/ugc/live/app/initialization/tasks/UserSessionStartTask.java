/*
 * Starts the user session at appCreateBegin in the main process on the immediate track, resolving
 * IUserSession from its lazy handle only when execute runs.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
    constrains = "mainProcess",
    stage = "appCreateBegin",
    track = "immediate"
)
public class UserSessionStartTask extends BootTask implements Trigger {
    Lazy<IUserSession> userSessionLazy;

    public UserSessionStartTask(Lazy<IUserSession> userSessionLazy) {
        this.userSessionLazy = userSessionLazy;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // A Dagger Lazy returns the same object on every get() call after the first, so repeated
        // runs call start() on one session object.
        userSessionLazy.get().start();
    }
}
