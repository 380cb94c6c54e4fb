/*
 * Installs a global RxJava error handler at appCreateEnd in main and other processes.
 * RxJavaPlugins routes errors that have nowhere to be delivered into this handler, and once a
 * handler is set RxJava no longer passes them to the thread's uncaught exception handler.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import io.reactivex.plugins.RxJavaPlugins;

@TaskDescription(
    constrains = {"mainProcess", "otherProcess"},
    stage = "appCreateEnd",
    track = "immediate"
)
public class RxErrorHandlerTask extends BootTask implements Trigger {
    public RxErrorHandlerTask() {}

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Consumes undeliverable Rx errors instead of rethrowing them.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // A null throwable is replaced by an UnknownError so the stack trace read below always
            // has an object to work on.
            if (throwable == null) {
                throwable = new UnknownError("unknown error");
            }
            StackTraceElement[] copy = throwable.getStackTrace();
            if (copy != null) {
                for (StackTraceElement element : copy) {
                }
            }
        });
    }
}
