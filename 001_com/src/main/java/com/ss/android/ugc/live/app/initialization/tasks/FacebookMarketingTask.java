/*
 * Boot task declared for the main process with the i18n constraint at the bootFinish stage. Its
 * execute resolves the login service from its Lazy and asks it to set up Facebook marketing with
 * the stored context. The login service is not obtained until execute runs.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = {"mainProcess", "i18n"},
        stage = "bootFinish",
        track = "immediate"
)
public class FacebookMarketingTask extends BootTask implements ExecutableTask {
    private Lazy<ILogin> loginLazy;
    private Context context;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        loginLazy.get().setupFacebookMarketing(context);
    }

    public FacebookMarketingTask(Lazy<ILogin> loginLazy, Context context) {
        this.loginLazy = loginLazy;
        this.context = context;
    }
}
