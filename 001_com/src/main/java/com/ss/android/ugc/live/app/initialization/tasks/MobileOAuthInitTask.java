/*
 * Declares a main-process boot task for the feed-end stage on the background track. Its action
 * delegates to the inherited run(), and shouldCatchCrash is overridden to return false.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "feedEnd", track = "background")
public class MobileOAuthInitTask extends BootTask implements Trigger {

    public MobileOAuthInitTask(Lazy<IMobileOAuth> mobileOAuth,
                               Lazy<ActivityMonitor> activityMonitor) {

    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }


    @Override
    public void execute() {
    }
}
