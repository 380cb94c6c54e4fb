package com.ss.android.ugc.live.app.mainprocess.hook;

import android.app.Application;

/**
 * Process-wide hooks that must be in place before the plugin framework starts.
 */
public interface AppHooks2 {

    void hookBeforeMira(Application application);

    /**
     * One hook on the app's resources; every bound ResHook runs in hookBeforeMira.
     */
    interface ResHook {
        void hook(Application application);
    }
}
