/*
 * Sets up live gift resources when an activity triggers this main-process task, except on the live
 * screens that the filter rejects.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Activity;

import com.bytedance.android.livesdkproxy.host.LiveSdkHost;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.horn.annotation.TaskFilter;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

@TaskDescription(constrains = "mainProcess", stage = "anyActivity", track = "immediate")
public class GiftActivityInitTask extends BootTask implements Trigger {

    @Override
    public void execute() {
        // Returns early only on I18N builds without IS_VIGO. Non-I18N builds, and I18N builds with
        // IS_VIGO, go on to initGiftResource.
        if (AppConfig2.IS_I18N && !AppConfig2.IS_VIGO) {
            return;
        }
        LiveSdkHost.initGiftResource();
    }

    @TaskAction
    public void action(WeakActivityContext wac) {
        run();
    }

    // Skips the live broadcast and live detail screens.
    @TaskFilter
    public static boolean filter(WeakActivityContext wac) {
        // A null activity means the weak reference holds nothing, and the task is let through.
        Activity activity = wac.activity();
        if (activity != null) {
            try {
                // Class names are resolved from strings, so these classes need not be on the
                // compile classpath. The && chain stops at the first match, so for a
                // LiveBroadcastActivity the later two names are never looked up. A name that
                // cannot be resolved comes out of the filter as an unchecked RuntimeException.
                return !Class.forName("com.bytedance.android.livesdkproxy.activity.LiveBroadcastActivity")
                        .isAssignableFrom(activity.getClass()) &&
                        !Class.forName("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity")
                                .isAssignableFrom(activity.getClass())
                        && !Class.forName("com.ss.android.ugc.live.live.ui.LiveDetailActivity")
                        .isAssignableFrom(activity.getClass());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }
}
