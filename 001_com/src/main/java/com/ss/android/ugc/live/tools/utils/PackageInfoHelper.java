package com.ss.android.ugc.live.tools.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {

    /**
     * Returns what pm.getPackageInfo returns, including NameNotFoundException. The lock is
     * PackageManagerHooks.class, shared with any code that synchronizes on it.
     */
    static PackageInfo getPackageInfoSafely(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // When the switch is on, the binder call is serialized on a shared lock
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                return pm.getPackageInfo(packageName, flags);
            }
        }
    }
}
