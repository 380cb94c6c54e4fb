/*
 * Looks up the process's ActivityThread object by reflection and caches it. A failed lookup
 * returns null and leaves the cache empty, so the next call tries again.
 */
package com.ss.android.ugc.live.app.mainprocess.hook;

import java.lang.reflect.Method;

public final class ActivityThreadHook {
    private static Object sCurrentActivityThread;

    private ActivityThreadHook() {
    }

    /**
     * Synchronized so that concurrent first calls cannot both run the reflection.
     */
    public static synchronized Object currentActivityThread() {
        if (sCurrentActivityThread == null) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                sCurrentActivityThread = method.invoke(null);
            } catch (Throwable ignored) {
                return null;
            }
        }
        return sCurrentActivityThread;
    }
}
