/*
 * Subscribes to the activity lifecycle stream from the injected ActivityMonitor and turns each
 * event into analytics and red-badge calls. Resume and pause go to EventLogger and RedBadgeHelper
 * for that activity, and resume also marks an active user in the i18n build. In the i18n build,
 * destroying MainActivity reports an app quit. The monitor sits behind a Lazy, so it is first
 * resolved when execute runs. Stream errors go to IgnoreActivityErrorConsumer, which drops them.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Activity;

import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.redbadge.RedBadgeHelper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.main.MainActivity;

import dagger.Lazy;

import io.reactivex.functions.Consumer;

@TaskDescription(
        constrains = "mainProcess",
        stage = "appCreateBegin",
        track = "immediate"
)
public class ActivityStatusTask extends BootTask implements ExecutableTask {
    private Lazy<ActivityMonitor> activityMonitorLazy;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // The returned Disposable is not kept, so this listener stays subscribed for as long as
        // the stream keeps emitting.
        this.activityMonitorLazy.get().activityStatus().subscribe(new Consumer<ActivityEvent>() {
            @Override
            public void accept(ActivityEvent event) throws Exception {
                Activity activity = event.activity.get();
                // Only one branch runs per event, checked in the order resume, destroy, pause. Any
                // other event kind passes through without effect.
                if (event.isResume()) {
                    if (AppConfig2.IS_I18N) {
                        AppLog.activeUser(activity);
                    }

                    EventLogger.onResume(activity);
                    RedBadgeHelper.inst(activity).onResume();
                } else if (event.isDestroy()) {
                    // App quit is reported only when the destroyed activity is MainActivity.
                    // Destroying any other screen does nothing here.
                    if (AppConfig2.IS_I18N && activity instanceof MainActivity) {
                        AppLog.onAppQuit();
                    }
                } else if (event.isPause()) {
                    EventLogger.onPause(activity);
                    RedBadgeHelper.inst(activity).onPause();
                }

            }
        }, IgnoreActivityErrorConsumer.INSTANCE);
    }

    public ActivityStatusTask(Lazy<ActivityMonitor> activityMonitorLazy) {
        this.activityMonitorLazy = activityMonitorLazy;
    }
}
