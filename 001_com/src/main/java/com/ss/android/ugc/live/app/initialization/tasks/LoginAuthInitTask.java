/*
 * On i18n main-process builds, runs the urgent third-party SDK setup when an activity appears,
 * unless it is one of the authorization screens the filter rejects. execute calls
 * UrgentSDKInitTask.execute directly rather than its run(). That task's own flag limits the setup
 * to one call per instance, even when many activities trigger it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Activity;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.horn.annotation.TaskFilter;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

@TaskDescription(constrains = {"mainProcess", "i18n"}, stage = "anyActivity", track = "immediate")
public class LoginAuthInitTask extends BootTask implements Trigger {

    private UrgentSDKInitTask authTask;

    @Override
    public void execute() {
        // With no delegate injected, execute does nothing.
        if (authTask != null) {
            authTask.execute();
        }
    }

    @TaskAction
    public void action(WeakActivityContext wac) {
        run();
    }

    public LoginAuthInitTask(UrgentSDKInitTask authTask
    ) {
        this.authTask = authTask;
    }

    // Skips the authorization screens.
    @TaskFilter
    public static boolean filter(WeakActivityContext wac) {
        Activity activity = wac.activity();
        if (activity != null) {
            try {
                // This filter follows the same pattern as the gift filter: string lookups avoid a
                // compile-time dependency, && stops at the first matching class, and an unresolved
                // name becomes a RuntimeException.
                return !Class.forName("com.ss.android.ugc.login.auth.AuthorizeActivity").isAssignableFrom(activity.getClass())
                       &&
                       !Class.forName("com.kakao.auth.authorization.authcode.KakaoWebViewActivity").isAssignableFrom(activity.getClass());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }
}
