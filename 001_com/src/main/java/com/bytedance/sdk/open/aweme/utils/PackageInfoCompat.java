/*
 * Looks up PackageInfo directly, or, when ReflectionCache.enableSyncBinder() returns true, while
 * holding the PackageManagerHooks class lock, so such lookups exclude each other and any other
 * code locking that class. NameNotFoundException reaches the caller.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoCompat {

    static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {

        if (!ReflectionCache.enableSyncBinder()) {
            return pm.getPackageInfo(packageName, flags);
        } else {
            synchronized (PackageManagerHooks.class) {
                return pm.getPackageInfo(packageName, flags);
            }
        }

    }
}
