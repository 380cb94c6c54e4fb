/*
 * Declares a feedEnd background task in the main process whose execute is empty and which answers
 * false to shouldCatchCrash.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
    stage = "feedEnd",
    track = "background")
public class FeedEndBackgroundNoopTask extends BootTask implements Trigger {

    // The OAuth, activity-monitor and user-center Lazies are accepted but not stored, so none of
    // them is resolved.
    public FeedEndBackgroundNoopTask(Lazy<IMobileOAuth> lazy, Lazy<ActivityMonitor> activityMonitorLazy, Lazy<IUserCenter> lazy1) {

    }

    // Empty body: running this task performs no work.
    @Override
    public void execute() {
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }
}
