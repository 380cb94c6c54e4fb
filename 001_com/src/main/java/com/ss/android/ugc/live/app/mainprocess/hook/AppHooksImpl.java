/*
 * Keeps the injected ResHook set plus a flag, checked under the instance lock, that makes
 * hookBeforeMira run once.
 */
package com.ss.android.ugc.live.app.mainprocess.hook;

import android.app.Application;

import java.util.Set;

/**
 * Runs each bound ResHook once; a second call does nothing.
 */
public class AppHooksImpl implements AppHooks2 {
    private final Set<ResHook> resHooks;
    private boolean hooked;

    public AppHooksImpl(Set<ResHook> resHooks) {
        this.resHooks = resHooks;
    }

    @Override
    public synchronized void hookBeforeMira(Application application) {
        if (hooked) {
            return;
        }
        // The flag is set before any hook runs. So if a hook throws, later calls still do nothing,
        // and a null set also counts as done.
        hooked = true;
        if (resHooks == null) {
            return;
        }
        for (ResHook hook : resHooks) {
            hook.hook(application);
        }
    }
}
