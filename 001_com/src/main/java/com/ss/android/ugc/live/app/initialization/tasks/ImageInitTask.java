/*
 * Ensures that FrescoInitializer has set up image loading from the given context. The task runs on
 * the rapid-compute track after ABTestInitTask, with appCreateEnd as its deadline, as its
 * annotation declares.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.image.FrescoInitializer;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = "mainProcess", stage = "appCreateBegin", track = "rapid-compute", deadline = "appCreateEnd", runAfterTasks = "ABTestInitTask")
public class ImageInitTask extends BootTask implements Trigger {

    private Context context;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        FrescoInitializer.ensureInit(context);
    }

    public ImageInitTask(Context context) {
        this.context = context;
    }
}
