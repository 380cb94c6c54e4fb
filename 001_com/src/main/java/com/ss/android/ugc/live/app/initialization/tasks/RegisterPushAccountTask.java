/*
 * Declared for both the main process and other processes at the bootFinish stage on a background
 * track. Its execute registers the push account with the stored context when the push service can
 * be obtained.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = {"mainProcess", "otherProcess"},
        stage = "bootFinish",
        track = "background"
)
public class RegisterPushAccountTask extends BootTask implements ExecutableTask {
    private Context context;
    private Lazy<IPush> pushService;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Guards against both a null Lazy and a Lazy that yields null. get is called again for the
        // registration itself.
        if (pushService != null && pushService.get() != null) {
            pushService.get().registerAccount(context);
        }

    }

    public RegisterPushAccountTask(Context context, Lazy<IPush> pushService) {
        this.context = context;
        this.pushService = pushService;
    }
}
