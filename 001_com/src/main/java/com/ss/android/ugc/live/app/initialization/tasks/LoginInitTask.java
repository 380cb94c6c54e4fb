/*
 * Calls init on the login service in the main process under the anyActivityOrBootFinish stage,
 * resolving the Lazy only inside execute, so constructing the task creates nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"}, stage = "anyActivityOrBootFinish", track = "immediate")
public class LoginInitTask extends BootTask implements HornTask {
    private Lazy<ILogin> loginService;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        loginService.get().init();
    }

    public LoginInitTask(Lazy<ILogin> loginService) {
        this.loginService = loginService;
    }
}
