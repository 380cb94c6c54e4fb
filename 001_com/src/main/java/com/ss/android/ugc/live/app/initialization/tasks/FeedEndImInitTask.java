/*
 * Wraps IMInitTask as a main-process feedEnd task on the delay_io track, ordered after the
 * SignificantEndAnchor and npth tasks.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
        stage = "feedEnd",
        track = "delay_io",
        runAfterTasks = {"SignificantEndAnchor", "npth"})
public class FeedEndImInitTask extends IMInitTask implements Trigger {
    @Override
    public boolean canRun() {
        return false;
    }

    public FeedEndImInitTask(Lazy<IM> lazy, Lazy<AppVersionProvider> lazy1) {
        super(lazy, lazy1);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }
}
