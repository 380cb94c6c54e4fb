/*
 * Wraps PackageManager.getPackageInfo so lookups can be serialized when a flag asks for it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoCompat {
    /**
     * With enableSyncBinder on, callers lock on PackageManagerHooks.class and do one lookup at a
     * time; otherwise there is no lock. NameNotFoundException passes through.
     */
    static PackageInfo getPackageInfoSafely(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(packageName, flags);
        }
        synchronized (PackageManagerHooks.class) {
            return pm.getPackageInfo(packageName, flags);
        }
    }
}
