/*
 * Each time an activity passes the filter, this task passes the app's current locale to the live
 * service, unless AppConfig2.IS_FG is set. The filter rejects a fixed set of live and wallet
 * activity classes, and their subclasses, which it looks up by name at runtime. Any other
 * activity, or a missing one, lets the task run.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Activity;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.horn.annotation.TaskFilter;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

import java.util.Locale;

@TaskDescription(stage = "anyActivity", track = "immediate", constrains = { "mainProcess" })
public class LocaleChangeTask extends BootTask implements Trigger {
    @Override
    public void execute() {
        if (!AppConfig2.IS_FG) {
            // The locale is read from the resource context when the task runs, not from the
            // activity that triggered it.
            Locale newLocale = LanguageUtil.getAppLocale(ResourceUtils.getContext());
            GraphProvider.combinationGraph().provideIHSLiveService().onLocaleChanged(newLocale);
        }
    }
    @TaskAction
    public void action(WeakActivityContext activityContext) {
        run();
    }
    // Skips the live broadcast, live detail, wallet and live shell activities
    @TaskFilter
    public static boolean filter(WeakActivityContext activityContext) {
        // A null activity lets the task run.
        Activity activity = activityContext.activity();
        if (activity != null) {
            try {
                // isAssignableFrom also matches subclasses. The checks short-circuit, so a later
                // class is looked up only when the earlier ones don't match. If any class it looks
                // up is absent, the ClassNotFoundException escapes the filter as a
                // RuntimeException.
                if (Class.forName("com.bytedance.android.livesdkproxy.activity.LiveBroadcastActivity").isAssignableFrom(activity.getClass())
                        || Class.forName("com.bytedance.android.livesdkproxy.activity.LiveBgBroadcastActivity").isAssignableFrom(activity.getClass())
                        || Class.forName("com.ss.android.ugc.live.live.ui.LiveDetailActivity").isAssignableFrom(activity.getClass())
                        || Class.forName("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity").isAssignableFrom(activity.getClass())
                        || Class.forName("com.bytedance.android.livesdkproxy.activity.LiveShellActivity").isAssignableFrom(activity.getClass())) {
                    return false;
                } else {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }
}
