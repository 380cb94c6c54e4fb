/*
 * Startup task that tells the account token manager the app has launched, declared for the main
 * process at the uiShown stage on the immediate track.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.account.token.AccountTokenManager;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
        constrains = "mainProcess",
        stage = "uiShown",
        track = "immediate"
)
public class AccountTokenLaunchTask extends BootTask implements Trigger {

    /**
     * Entry point for the task framework; it hands off to the inherited run().
     */
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        AccountTokenManager.onAppLaunch();
    }
}
