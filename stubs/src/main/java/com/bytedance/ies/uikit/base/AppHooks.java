// Stand-in for the uikit library's app hooks (not served by any registry).
package com.bytedance.ies.uikit.base;

import android.content.Context;

public final class AppHooks {
    private static InitHook initHook;
    private static AppBackgroundHook appBackgroundHook;
    private static int startedActivities;

    private AppHooks() {
    }

    public interface InitHook {
        void tryInit(Context context);
    }

    public interface AppBackgroundHook {
        void onAppBackgoundSwitch(boolean backgroundSwitch);
    }

    public static void setInitHook(InitHook hook) {
        initHook = hook;
    }

    static InitHook getInitHook() {
        return initHook;
    }

    public static void setAppBackgroundHook(AppBackgroundHook hook) {
        appBackgroundHook = hook;
    }

    static void onActivityStarted() {
        startedActivities++;
        if (startedActivities == 1 && appBackgroundHook != null) {
            appBackgroundHook.onAppBackgoundSwitch(false);
        }
    }

    static void onActivityStopped() {
        if (startedActivities > 0) {
            startedActivities--;
            if (startedActivities == 0 && appBackgroundHook != null) {
                appBackgroundHook.onAppBackgoundSwitch(true);
            }
        }
    }
}
