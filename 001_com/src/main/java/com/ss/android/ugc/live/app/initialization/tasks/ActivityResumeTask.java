/*
 * Outside I18N builds, and only in the main process once an activity exists, hooks a static
 * onResume(Context) method, found by class name through reflection, into the activity monitor's
 * stream, so that each resume event calls it with the resumed activity. The work happens directly
 * in action rather than through run(), and execute is empty.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

import dagger.Lazy;

import java.lang.reflect.Method;

@TaskDescription(constrains = {"mainProcess"}, stage = "anyActivity", track = "immediate")
public class ActivityResumeTask extends BootTask implements HornTask {
    private Lazy<ActivityMonitor> activityMonitor;

    @Override
    public void execute() {
    }

    public ActivityResumeTask(Lazy<ActivityMonitor> activityMonitor) {
        this.activityMonitor = activityMonitor;
    }

    @TaskAction
    public void action(WeakActivityContext activityContext) {
        if (!AppInfo.I18N) {
            try {
                // The lookup and the subscription share one try, so if the class or method cannot
                // be found nothing is subscribed and the exception is dropped; invoke passes null
                // as the receiver, which requires onResume to be static.
                Method onResume = Class.forName("com.e9where.analysis.sdk.ApiAgent").getMethod("onResume", Context.class);
                activityMonitor.get().activityStatus().filter(ActivityEvent::isResume).subscribe(event -> {
                    if (onResume != null) {
                        onResume.invoke(null, event.activity.get());
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }
}
