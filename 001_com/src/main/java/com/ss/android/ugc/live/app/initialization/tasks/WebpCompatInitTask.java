/*
 * Initializes WebpCompatManager with an error callback whose body is empty. The task runs on the
 * rapid-compute track in the main process, is staged at appCreateBegin with appCreateEnd as its
 * deadline, and is ordered after ABTestInitTask.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.webpcompat.IWebpErrorCallback;
import com.ss.android.ugc.webpcompat.WebpCompatManager;

@TaskDescription(
    constrains = "mainProcess",
    deadline = "appCreateEnd",
    stage = "appCreateBegin",
    track = "rapid-compute",
    runAfterTasks = {
        "ABTestInitTask"
    }
)
public class WebpCompatInitTask extends BootTask implements Trigger {
    public WebpCompatInitTask() {

    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // The callback's int and String arguments are received but not used, so WebP errors are
        // neither logged nor rethrown.
        WebpCompatManager.getInstance().init(new IWebpErrorCallback() {
            @Override
            public void onWebpError(int i, String s) {
                // ignore
            }
        });
    }
}
